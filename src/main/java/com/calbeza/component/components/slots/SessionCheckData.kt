/*
 * A Gson model of the session check reply. Each of the three flags defaults to false, so a flag
 * that is missing reads as false. `restrictedTimeData` is null when its key is absent.
 */
package com.calbeza.component.components.slots

import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The answer of the slots session check: which dialog the player sees before a session starts.
 */
@Parcelize
open class SessionCheckData(
    @SerializedName("show_start_session")
    val showStartSession: Boolean = false,
    @SerializedName("show_responsible_gambling")
    val showResponsibleGambling: Boolean = false,
    @SerializedName("show_restricted_time")
    val showRestrictedTime: Boolean = false,
    @SerializedName("restricted_time")
    val restrictedTimeData: RestrictedTimeData? = null
) : BaseFeed(), Parcelable {

    /**
     * Both strings are kept exactly as sent and may be null. showGameSessionRestrictedDialog takes
     * non-null strings, so callers must resolve nulls before passing them.
     */
    @Parcelize
    class RestrictedTimeData(
        @SerializedName("next_playable_date")
        val nextPlayableDate: String? = null,
        @SerializedName("restriction")
        val restriction: String? = null
    ) : Parcelable
}
