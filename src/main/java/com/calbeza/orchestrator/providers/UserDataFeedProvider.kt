package com.calbeza.orchestrator.providers

import android.os.Bundle
import com.calbeza.component.components.currency_formatter.CurrencyFormatDictionary
import com.calbeza.component.components.currency_formatter.CurrencyFormatEvent
import com.calbeza.component.components.currency_formatter.CurrencyFormatter
import com.calbeza.component.feeds.DataFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.interfaces.CompletionReceiver
import com.calbeza.component.interfaces.ResultReceiverWithSuccess
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.interfaces.UserDataProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.error.RequestErrorHandler
import com.calbeza.orchestrator.feeds.CurrencyFormattingConfigFeed
import com.calbeza.orchestrator.feeds.UnreadMessageCountFeed
import com.calbeza.orchestrator.feeds.UserBalancesFeed
import com.calbeza.orchestrator.feeds.UserDetailsFeed
import app.eventbus.EventSubscriber

/**
 * Requests the logged-in user's data through the user-data feeds, and keeps the currency format
 * and the unread message count from their last answers. The balances go to the user profile, a
 * refusal to the request error handler (an ended session logs out), and the balances request's
 * receiver hears whether they came.
 */
class UserDataFeedProvider : UIEventProvider(), UserDataProvider {

    private var currencyFormatDictionary: CurrencyFormatDictionary? = null

    private var unreadMessages: Int = 0

    init {
        register()
    }

    override fun requestUserBalances(receiver: ResultReceiverWithSuccess) = UserBalancesFeed.sendRequestMessage(receiver)

    override fun requestUserDetails(receiver: CompletionReceiver) = UserDetailsFeed.sendRequestMessage(receiver)

    override fun requestUnreadMessages() = UnreadMessageCountFeed.sendRequestMessage()

    /**
     * Asks for the format once, the first time it is wanted; null until the answer arrives.
     */
    override fun getCurrencyFormatDictionary(): CurrencyFormatDictionary? {
        if (currencyFormatDictionary == null) {
            CurrencyFormattingConfigFeed.sendRequestMessage()
        }
        return currencyFormatDictionary
    }

    override val unreadMessageCount: Int
        get() = unreadMessages

    /**
     * The symbol of the currency in the last currency format, or null before it arrives.
     */
    override val currencySymbol: String?
        get() = currencyFormatDictionary?.currencyCode?.let { runCatching { java.util.Currency.getInstance(it).symbol }.getOrNull() }

    override fun isShutdownRequired(): Boolean = true

    override fun isAppInForeground(): Boolean = true

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            with(getUiEvent()) {
                when (uiEventType) {
                    // The feeds post their answers in a bundle; the bars hear that the format came.
                    UIEventMessageType.CURRENCY_FORMATTING_CONFIG_API ->
                        (dataObject as? Bundle)?.let { FeedData.fromBundle<CurrencyFormattingConfigFeed>(it) }?.let {
                            val symbol = it.currencySymbol ?: ""
                            currencyFormatDictionary = CurrencyFormatDictionary(it.currencyCode,
                                if (it.symbolBeforeAmount) symbol + CurrencyFormatter.PLACEHOLDER else CurrencyFormatter.PLACEHOLDER + symbol,
                                it.decimalSeparator, it.groupSeparator, it.decimalPlaces)
                            CurrencyFormatEvent(UIEventMessageType.CURRENCY_FORMAT_UPDATED)
                        }
                    UIEventMessageType.UNREAD_MESSAGES_API ->
                        (dataObject as? Bundle)?.let { FeedData.fromBundle<UnreadMessageCountFeed>(it) }?.let { unreadMessages = it.count }
                    // The next player's count is unknown until its answer comes.
                    UIEventMessageType.AUTH_LOGGED_OUT -> unreadMessages = 0
                    // A refused count logs a logged-in player out, as a refused balance does.
                    UIEventMessageType.UNREAD_MESSAGES_API_FAILURE ->
                        if (AppDep.dep.authenticationProvider.isAuthenticated) RequestErrorHandler.handleRequestError(dataObject as? Bundle, null)
                    UIEventMessageType.USER_BALANCES_API, UIEventMessageType.USER_BALANCES_API_FAILURE ->
                        (dataObject as? Bundle)?.let { data ->
                            val success = uiEventType == UIEventMessageType.USER_BALANCES_API
                            if (success) FeedData.fromBundle<DataFeed>(data)?.let { AppDep.getDep().getUserProfileProvider().setBalances(it) }
                            // A refused session logs a logged-in player out; a logged-out player's
                            // session request asks for the login itself.
                            else if (AppDep.dep.authenticationProvider.isAuthenticated) RequestErrorHandler.handleRequestError(data, null)
                            data.getParcelable<ResultReceiverWithSuccess>(UserBalancesFeed.UserBalancesConstants.RESULT_RECEIVER_KEY)?.onComplete(success)
                        }
                    else -> {}
                }
                super.handleIncomingEvents(this)
            }
        }
    }

    @EventSubscriber
    fun onEventMessage(event: UIEvent) {
        when (event.uiEventType) {
            UIEventMessageType.CURRENCY_FORMATTING_CONFIG_API, UIEventMessageType.UNREAD_MESSAGES_API, UIEventMessageType.UNREAD_MESSAGES_API_FAILURE, UIEventMessageType.AUTH_LOGGED_OUT,
            UIEventMessageType.USER_DETAILS_API, UIEventMessageType.USER_DETAILS_API_FAILURE,
            UIEventMessageType.USER_BALANCES_API, UIEventMessageType.USER_BALANCES_API_FAILURE -> addToUIEventQueue(event)
            else -> {}
        }
    }
}
