/*
 * Keeps the reality-check dialog's win/loss figures as display strings. setUpWinLoss blanks the
 * three strings and, when the manager's current check has winLoss set, asks for new figures. The
 * reply comes in through onEventMessage, waits in the UI event queue and is read in
 * handleIncomingEvents, where updateWinLoss formats both amounts and the header. Until that reply
 * is handled, the getters return empty strings.
 */
package com.calbeza.component.components.reality_check_dialog

import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.R
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Fetches the player's win/loss for the reality-check dialog and holds it as display text.
 */
class RealityCheckProviderImpl : BaseProvider(), RealityCheckWinLossView {

    private var gamingAmount = ""
    private var sportsAmount = ""
    private var winLossHeader = ""

    init {
        register()
    }

    override fun getGamingAmount(): String = gamingAmount

    override fun setGamingAmount(gamingAmount: String) {
        this.gamingAmount = gamingAmount
    }

    override fun getSportsAmount(): String = sportsAmount

    override fun setSportsAmount(sportsAmount: String) {
        this.sportsAmount = sportsAmount
    }

    override fun getWinLossHeader(): String = winLossHeader

    override fun setWinLossHeader(winLossHeader: String) {
        this.winLossHeader = winLossHeader
    }

    /**
     * Clears the last figures and asks the server for new ones when the checks show win/loss.
     */
    override fun setUpWinLoss() {
        // All three are blanked before the request, so the dialog never shows figures from an
        // earlier check. They stay blank when winLoss is false or there is no manager.
        gamingAmount = ""
        sportsAmount = ""
        winLossHeader = ""
        val manager = AppDepComponent.getComponentDep().getRealityCheckManager()
        // A null manager or null check counts as win/loss off, so no request is sent.
        if (manager?.getRealityCheck()?.winLoss == true) {
            AppDepComponent.getComponentDep().contentProviderInterface.requestRealityCheckWinLoss()
        }
    }

    override fun handleIncomingEvents() {
        // Drains the whole queue; every event, matched or not, is still passed on to the base
        // handler.
        while (hasUIEvents()) {
            val event = getUiEvent()
            // A payload of any other type is skipped without error.
            if (event.uiEventType == UIEventMessageType.REALITY_CHECK_WIN_LOSS_API) {
                (event.dataObject as? RealityCheckBaseFeed)?.let { updateWinLoss(it) }
            }
            super.handleIncomingEvents(event)
        }
    }

    private fun updateWinLoss(feed: RealityCheckBaseFeed) {
        val formatter = AppDepComponent.getComponentDep().currencyFormatterProvider
        // A missing amount is formatted as 0.0, so the dialog shows a zero figure rather than a
        // blank.
        gamingAmount = formatter.getFormattedAmount(feed.gamingWinLoss ?: 0.0)
        sportsAmount = formatter.getFormattedAmount(feed.sportsWinLoss ?: 0.0)
        winLossHeader = AppDepComponent.getComponentDep().appContext.getString(R.string.play_rc_win_loss_header)
        RealityCheckEventMessage(UIEventMessageType.REALITY_CHECK_WIN_LOSS_UPDATED)
    }

    override fun isShutdownRequired(): Boolean = true

    @EventSubscriber
    fun onEventMessage(event: EventDispatcher<*>) {
        addToUIEventQueue(event)
    }
}
