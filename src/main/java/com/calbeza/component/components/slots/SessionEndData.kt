/*
 * A Gson model of the session end reply, with the totals nested under "session". Every field
 * defaults to null, so an amount the server omits is null, not zero.
 */
package com.calbeza.component.components.slots

import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The totals of a slots session that has ended.
 */
@Parcelize
open class SessionEndData(
    @SerializedName("session")
    val sessionDataPayload: SessionDataPayload? = null
) : BaseFeed(), Parcelable {

    /**
     * `totalReturn` maps to the JSON key "total_returned". The amounts stay as parsed Doubles,
     * with no formatting applied.
     */
    @Parcelize
    class SessionDataPayload(
        @SerializedName("total_staked")
        val totalStaked: Double? = null,
        @SerializedName("total_returned")
        val totalReturn: Double? = null,
        @SerializedName("balance")
        val balance: Double? = null
    ) : Parcelable
}
