package com.calbeza.component.components.offers

import com.google.gson.annotations.SerializedName

/**
 * The kind of promotion behind an offer. The feeds and the requests carry it as its type number.
 */
enum class PromotionType(val type: Int) {
    @SerializedName("0") Unknown(0),
    @SerializedName("1") FreeSpins(1)
}
