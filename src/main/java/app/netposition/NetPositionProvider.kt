/*
 * Tracks the net position amount and session duration of the current game session and announces
 * changes to the rest of the app. The event-bus callbacks only queue messages, and
 * handleIncomingEvents later drains that queue. For each message type it starts or stops polling
 * through the content provider, records the config flag, or stores fresh values from a
 * NET_POSITION_API answer and announces them. Starting or stopping polling first resets both
 * values to their defaults. State lives in private fields read by the NetPositionProvider2
 * getters. While polling, a net position announcement may be posted to the main looper 2.5 seconds
 * late.
 */
package app.netposition

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.control.ControlEvent
import app.eventbus.EventSubscriber
import app.webview.events.WebviewFragmentNavigator
import banner.IncentiveBannerToken
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.members_menu.GenericEventMessage
import com.calbeza.component.components.gameinfo.GameInfoEvent
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.GameplayStatusEvent
import com.calbeza.component.uiEvents.UIEventMessageType

class NetPositionProvider : BaseProvider(), NetPositionProvider2 {

    private var isNetPositionRequired = false

    override fun isNetPositionRequired() = isNetPositionRequired

    private var isPolling = false
    override fun isPolling() = isPolling

    /**
     * Set only when handling NET_POSITION_FROM_GAME_PROVIDER. It is cleared only by a later
     * NET_POSITION_API message that carries a net position, so a message with only a duration
     * leaves it pending.
     */
    private var publishNextAtOnce = false

    private var startsImmediately = true
    override fun getStartsImmediately() = startsImmediately


    private var sessionDuration = 0
    override fun getSessionDuration() = sessionDuration

    override fun getSessionDurationText() : String {
        // Returns "0" when the session header provider or its text is null.
        return AppDepComponent.getComponentDep().getSessionHeaderProvider()?.durationText ?: "0"
    }

    private var netPositionAmount = DEFAULT_NET_POSITION_AMOUNT
    override fun getNetPositionAmount() = netPositionAmount

    override fun getNetPositionText() = AppDepComponent.getComponentDep().getCurrencyFormatterProvider().getFormattedAmount(getNetPositionAmount())


    private val handler: Handler

    init {
        register()
        // Bound to the main looper, so delayed announcements run on the main thread whatever
        // thread handles the events.
        handler = Handler(Looper.getMainLooper())
    }

    override fun isShutdownRequired() = true

    override fun handleIncomingEvents() {
        // Drains every queued event in turn, and each one is also passed to the base class at the
        // end of the loop body.
        while(hasUIEvents()){
            val eventMessage = this.getUiEvent()

            when (eventMessage.uiEventType) {
                UIEventMessageType.GAMEPLAY_PRESENT_SCREEN -> {
                    // A payload that is not a Bundle leaves this true, so polling starts.
                    startsImmediately = true
                    // a bundle without a game dictionary disables the immediate start
                    (eventMessage.dataObject as? Bundle)?.let { bundle ->
                        startsImmediately = bundle.getParcelable<GameDictionary>("GAME_DICTIONARY_KEY")?.startsImmediately ?: false
                    }
                    if(startsImmediately){startEventPolling()}
                }
                // This goes through stopEventPolling, so it also clears the net-position-required
                // flag.
                UIEventMessageType.GAMEPLAY_IS_FINISHED, UIEventMessageType.REPLACE_GAME_DETAIL -> stopEventPolling()
                // The message's own flag replaces the stored one, and it stays until the next
                // stopEventPolling.
                UIEventMessageType.NET_POSITION_GAME_CONFIG_API -> isNetPositionRequired = (eventMessage as DataObjectEventDispatcher<*>).isNetPositionRequired()
                UIEventMessageType.NET_POSITION_FROM_GAME_PROVIDER -> {
                    // Setting publishNextAtOnce makes the answer to this request publish at once instead
                    // of after UPDATE_DELAY_MS.
                    publishNextAtOnce = true
                    requestNetPosition()
                }
                UIEventMessageType.NET_POSITION_API -> {
                    // If the message is not a DataObjectEventDispatcher or carries no data, this
                    // message changes nothing.
                    val data = (eventMessage as? DataObjectEventDispatcher<NetPositionData>)?.data
                    data?.let { data ->
                        data.sessionDuration?.let {
                            // Each field is applied only when present, and the session time
                            // announcement is sent right away with no delay.
                            setSessionDuration(it)
                            updateSessionDuration()
                        }
                        data.netPosition?.let {
                            setNetPositionAmount(it)

                            // Example: while polling with no pending request, an answer of 12.5 is
                            // stored now, but NET_POSITION_DATA_UPDATED is posted 2500 ms later.
                            // After a NET_POSITION_FROM_GAME_PROVIDER request, or when not
                            // polling, it is sent at once.
                            if(isPolling && !publishNextAtOnce) {
                                handler.postDelayed({
                                    updateNetPosition()
                                }, UPDATE_DELAY_MS)
                            }else{
                                updateNetPosition()
                            }
                            publishNextAtOnce = false
                        }
                    }
                }
				UIEventMessageType.SWITCH_GAME -> {
					WebviewFragmentNavigator(UIEventMessageType.CLOSE_GAME_PLAY_WEBVIEW_FRAGMENT)
					// Setting this before launching lets the newly presented game start polling on
					// its GAMEPLAY_PRESENT_SCREEN.
					startsImmediately = true
					launchGame((eventMessage as DataObjectEventDispatcher<String>).redirectGameToken)
				}
				UIEventMessageType.MINI_GAME_ENDED -> {
					// The flag is cleared before stopping, so a later present-screen bundle
					// decides whether polling resumes.
					startsImmediately = false
					stopEventPolling()
				}
				UIEventMessageType.MINI_GAME_STARTED -> {
					startsImmediately = true
					startEventPolling()
				}
                else -> {}
            }
            // Runs for every event, including types not matched above, after the local handling.
            super.handleIncomingEvents(eventMessage)
        }
    }

	/**
	 * Uses the game dictionary for the token when one exists. Otherwise it presents an
	 * IncentiveBannerToken built from the same token, and the false argument goes unchanged to
	 * presentGame.
	 */
	private fun launchGame(gameToken: String?) {
		val gameDetailFromToken = AppDepComponent.getComponentDep().gamesDictionaryProvider.getGameDictionaryFromToken(gameToken)
				?: IncentiveBannerToken(gameToken)
		AppDepComponent.getComponentDep().orchestratorInterface.getGamePlayManagerInterface().presentGame(gameDetailFromToken, false)

	}




	/**
	 * The order is to mark polling, then zero the values and build the reset event, then ask the
	 * content provider to poll. Answers therefore arrive against zeroed state.
	 */
	private fun startEventPolling(){
        isPolling = true
        setInitialValues()
        AppDepComponent.getComponentDep().getContentProviderInterface().netPositionStartPolling()
    }

    /**
     * This also clears isNetPositionRequired, so a new NET_POSITION_GAME_CONFIG_API message is
     * needed to set it again.
     */
    override fun stopEventPolling(){
        isNetPositionRequired = false
        isPolling = false
        setInitialValues()
        AppDepComponent.getComponentDep().getContentProviderInterface().netPositionStopPolling()
    }

    private fun requestNetPosition(){
        AppDepComponent.getComponentDep().getContentProviderInterface().requestNetPosition()
    }

    @EventSubscriber
    fun onEventMessage(dataObject: DataObjectEventDispatcher<*>) { addToUIEventQueue(dataObject) }

    @EventSubscriber
    fun onEventMessage(genericEventMessage: GenericEventMessage<*>) { addToUIEventQueue(genericEventMessage) }

    @EventSubscriber
    fun onEventMessage(gameInfoMessage: GameInfoEvent<*>) { addToUIEventQueue(gameInfoMessage) }

    @EventSubscriber
    fun onEventMessage(gamPlayMessage: GameplayStatusEvent<*>) { addToUIEventQueue(gamPlayMessage) }

    @EventSubscriber
    fun onEventMessage(controlEvent: ControlEvent) { addToUIEventQueue(controlEvent) }

    override fun setNetPositionAmount(amount: Double) {
        netPositionAmount = amount
    }

    override fun setSessionDuration(duration: Int) {
        sessionDuration = duration
    }

    override fun setStartsImmediately(start: Boolean) {
        startsImmediately = start
    }

    companion object {
        const val NET_POSITION_REQUIRED_KEY = "NET_POSITION_REQUIRED_KEY"
        const val CHECK_OFFERS_KEY = "CHECK_OFFERS_KEY"
        const val RELOAD_GAME_KEY = "RELOAD_GAME_KEY"
	    const val GAME_TOKEN = "GAME_TOKEN"

        private const val DEFAULT_NET_POSITION_AMOUNT = 0.0
        private const val DEFAULT_SESSION_DURATION = 0
        private const val DEFAULT_STARTS_IMMEDIATELY = true
        /**
         * Delay before a polled net position update is announced, which is 2.5 seconds.
         */
        private const val UPDATE_DELAY_MS = 2500L
    }

    /**
     * Zeroes duration and amount but leaves startsImmediately and publishNextAtOnce as they are.
     */
    private fun setInitialValues(){
        setSessionDuration(DEFAULT_SESSION_DURATION)
        setNetPositionAmount(DEFAULT_NET_POSITION_AMOUNT)
        GenericEventMessage(UIEventMessageType.NET_POSITION_RESET)
    }

    /**
     * Both only build an event of their type and pass no values, so listeners have to read them
     * through the getters.
     */
    private fun updateNetPosition(){GenericEventMessage(UIEventMessageType.NET_POSITION_DATA_UPDATED)}
    private fun updateSessionDuration() {GenericEventMessage(UIEventMessageType.NET_POSITION_SESSION_TIME_UPDATED)}
}
