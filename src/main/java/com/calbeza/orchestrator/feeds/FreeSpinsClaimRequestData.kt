/*
 * Request body for a free-spins claim, which Gson writes as product_id and offer_type.
 */
package com.calbeza.orchestrator.feeds

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FreeSpinsClaimRequestData(
    @SerializedName("product_id") val productId: Int? = null,
    @SerializedName("offer_type") val offerType: Int? = null,
) : Parcelable
