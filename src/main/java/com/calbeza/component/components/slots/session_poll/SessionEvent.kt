package com.calbeza.component.components.slots.session_poll

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One event of the slots session poll: a warning, a balance or clock update, or the session end.
 * The fields keep the server's JSON names.
 */
@Parcelize
class SessionEvent(
    val uuid: String = "",
    val name: String = "",
    val id: Int = 0,
    val session: Session? = null
) : Parcelable {

    @Parcelize
    class Session(
        val elapsed_minutes: Int? = null,
        val remaining_minutes: Int? = null,
        val remaining_seconds: Int? = null,
        val total_staked: Double? = null,
        val total_returned: Double? = null,
        val balance: Double? = null
    ) : Parcelable

    enum class EventTypes(val type: String) {
        SessionActivityWarning("SessionActivityWarning"),
        BalanceLimitWarning("BalanceLimitWarning"),
        SessionExpiringWarning("SessionExpiringWarning"),
        SessionEndedWarning("SessionEndedWarning"),
        NoGameSessionWarning("NoGameSessionWarning"),
        UpdateBalance("UpdateBalance"),
        UpdateClock("UpdateClock")
    }
}
