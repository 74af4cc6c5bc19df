package com.calbeza.component.components.promo_header

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Settles the promo row on one pod after a fling.
 */
class PromoSnapHelper : LinearSnapHelper()
