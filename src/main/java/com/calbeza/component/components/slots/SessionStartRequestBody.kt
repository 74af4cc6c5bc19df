package com.calbeza.component.components.slots

import com.google.gson.annotations.SerializedName

/**
 * The request body that starts a slots session with the player's limits.
 */
class SessionStartRequestBody(
    @SerializedName("session_length")
    val sessionLength: Int,
    @SerializedName("session_activity")
    val sessionActivity: Int,
    @SerializedName("transfer_amount")
    val transferAmount: String,
    @SerializedName("time_restriction")
    val timeRestriction: Int,
    @SerializedName("product_id")
    val productId: Int
)
