package com.calbeza.component.components.promo_header

/**
 * The home page feed names a promotion pod PromotionsPagePod; it is the PromoPod row.
 */
typealias PromotionsPagePod = PromoPod
