/*
 * Wraps a list of PromoPod items as a single AdapterItem.
 */
package com.calbeza.component.components.promo_header

import com.calbeza.component.adapter_framework.AdapterItem

data class PromoHeaderDisplayableItem(
    val promotionsPagePodList: List<PromoPod>
) : AdapterItem
