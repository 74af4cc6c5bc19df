/*
 * Builds the texts for the reality-check dialog from string resources. The update methods format
 * their input into fields that callers can read but only these methods can write. The session and
 * interval texts come from counts that the caller passes in. The win/loss texts and the visibility
 * of their block come from the dependency component's reality check provider.
 */
package com.calbeza.component.components.reality_check_dialog

import android.view.View
import com.calbeza.component.AppDepComponent
import com.calbeza.component.R
import com.calbeza.component.providers.DialogModelProvider
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * What the reality-check dialog shows: the time logged in, the check interval and, when the market
 * shows it, the win/loss since login.
 */
class RealityCheckDialogModel : DialogModelProvider() {

    var sessionMessageText: String = ""
        private set
    var realityCheckMessageText: String = ""
        private set
    /**
     * Read from resources on every access.
     */
    val responsibleGamblingButtonText: String
        get() = context.getString(R.string.play_rc_responsible_gambling)

    /**
     * Stays GONE until updateWinLoss finds a header.
     */
    var linearLayoutWinLossVisibility: Int = View.GONE
        private set
    var sessionMessageMarginBottom: Int = 0
        private set
    var winLossHeaderText: String = ""
        private set
    var winLossSportsAmountText: String = ""
        private set
    var winLossGamingAmountText: String = ""
        private set

    /**
     * Looked up on every access, so the text always comes from the component's current app
     * context.
     */
    private val context
        get() = AppDepComponent.getComponentDep().appContext

    fun updateSessionMessage(loggedInDurationSecs: Int) {
        val secs = loggedInDurationSecs.toLong()
        // Example: 3725 seconds gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, so
        // "01:02:05". Hours are not capped, so 90000 seconds gives "25:00:00". Locale.US keeps the
        // digits ASCII.
        val duration = String.format(
            Locale.US, "%02d:%02d:%02d",
            TimeUnit.SECONDS.toHours(secs),
            TimeUnit.SECONDS.toMinutes(secs) % 60,
            secs % 60
        )
        sessionMessageText = context.getString(R.string.play_rc_session_message, duration)
    }

    fun updateRealityCheckMessage(intervalSec: Int) {
        // Integer division into minutes: 90 seconds shows 1, and anything under 60 shows 0.
        realityCheckMessageText = context.getString(R.string.play_rc_reality_check_message, intervalSec / 60)
    }

    /**
     * Takes the figures the win/loss provider holds; without a header there is nothing to show.
     */
    fun updateWinLoss() {
        // A null provider leaves all three texts empty and the block hidden.
        val winLoss = AppDepComponent.getComponentDep().getRealityCheckProvider()
        winLossHeaderText = winLoss?.winLossHeader ?: ""
        winLossGamingAmountText = winLoss?.gamingAmount ?: ""
        winLossSportsAmountText = winLoss?.sportsAmount ?: ""
        linearLayoutWinLossVisibility = if (winLossHeaderText.isEmpty()) View.GONE else View.VISIBLE
    }
}
