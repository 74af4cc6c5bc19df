/*
 * Turns app-wide auth, home page, gameplay, feature, currency and bottom-navbar events into
 * NavBarUpdate events, and works out which session header the current market should show. The
 * subscriber methods only put incoming events on the queue that BaseProvider keeps.
 * handleIncomingEvents later drains that queue, maps each message type to a NavBarUpdate.Event and
 * sends it wrapped in a NavBarEvent. Every dependency is read through AppDepComponent when it is
 * used, so each call sees the current component state.
 */
package com.calbeza.component.components.navigation

import android.os.Bundle
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.currency_formatter.CurrencyFormatEvent
import com.calbeza.component.components.members_menu.MembersMenuEvent
import com.calbeza.component.components.members_menu.ResultEventMessage
import com.calbeza.component.components.session_header.SessionHeaderBaseFragment
import com.calbeza.component.components.session_header.SessionHeaderDkFragment
import com.calbeza.component.components.session_header.SessionHeaderFragment
import com.calbeza.component.components.session_header.SessionHeaderFragment2
import com.calbeza.component.components.session_header.SessionHeaderRowFragment
import com.calbeza.component.components.session_header.SessionHeaderRsFragment
import com.calbeza.component.components.session_header.SessionHeaderType
import com.calbeza.component.components.session_header.RegulatoryHeaderFragment
import com.calbeza.component.components.session_header.UsaSessionHeaderFragment
import com.calbeza.component.enums.AppMarket
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.BottomNavbarEvents
import com.calbeza.component.uiEvents.FeaturesUpdatedEvents
import com.calbeza.component.uiEvents.GameplayStatusEvent
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType
import app.uievent.UiEventMessage
import homepage.EventMessage

class NavBarProvider : BaseProvider() {

    enum class NavBarState(val value: Int) {
        LOGGED_OUT                  (0),
        BUSY                        (1),
        LOGGED_IN                   (2)
    }

    enum class MembersBalanceVisibility {
        INVISIBLE,
        LOAD_FROM_SETTINGS
    }

    /**
     * Loops while hasUIEvents() reports queued entries and takes one per pass. Auth-finished,
     * logged-out, home-page and gameplay-finished messages all become INITIALISE. Message types
     * with no matching branch send no nav bar event.
     */
    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val uiEvent = getUiEvent()
            val uiEventType = uiEvent.uiEventType
            when (uiEventType) {
                UIEventMessageType.AUTH_SESSION_REQUEST_STARTED -> {
                    sendUIEvent(NavBarUpdate.Event.DISPLAY_PROGRESS_INDICATOR)
                }
                UIEventMessageType.AUTH_SESSION_REQUEST_FINISHED,
                UIEventMessageType.AUTH_LOGGED_OUT,
                UIEventMessageType.HOME_PAGE_UPDATE,
                UIEventMessageType.GAMEPLAY_IS_FINISHED -> {
                    sendUIEvent(NavBarUpdate.Event.INITIALISE)
                }
                UIEventMessageType.ENABLED_FEATURES_UPDATED -> {
                    sendUIEvent(NavBarUpdate.Event.ENABLED_FEATURES_UPDATED)
                }
                UIEventMessageType.CURRENCY_FORMAT_UPDATED -> {
                    sendUIEvent(NavBarUpdate.Event.CURRENCY_FORMAT_UPDATED)
                }
                UIEventMessageType.BOTTOM_NAVBAR_SHOW_OFFERS_PAGE -> {
                    // The payload must be a String or null, or the cast throws; it becomes the url
                    // of the update.
                    sendUIEvent(NavBarUpdate.Event.SHOW_OFFERS_PAGE, uiEvent.dataObject as String?)
                }
                UIEventMessageType.BOTTOM_NAVBAR_SELECT_FEATURED_TAB -> {
                    sendUIEvent(NavBarUpdate.Event.SELECT_FEATURED_TAB)
                }
                UIEventMessageType.BOTTOM_NAVBAR_SELECT_GAMES_TAB -> {
                    sendUIEvent(NavBarUpdate.Event.SELECT_GAMES_TAB)
                }
                UIEventMessageType.BOTTOM_NAVBAR_SELECT_FAVOURITES_TAB -> {
                    sendUIEvent(NavBarUpdate.Event.SELECT_FAVOURITES_TAB)
                }
                UIEventMessageType.BOTTOM_NAVBAR_SELECT_OFFERS_TAB -> {
                    sendUIEvent(NavBarUpdate.Event.SELECT_OFFERS_TAB)
                }
                UIEventMessageType.BOTTOM_NAVBAR_SELECT_ROOMS_TAB -> {
                    sendUIEvent(NavBarUpdate.Event.SELECT_ROOMS_TAB)
                }
                UIEventMessageType.BOTTOM_NAVBAR_SELECT_SEARCH_TAB -> {
                    sendUIEvent(NavBarUpdate.Event.SELECT_SEARCH_TAB)
                }
                UIEventMessageType.MEMBERS_DROPDOWN_REMOVED -> {
                    // The flag is cleared before the event goes out, so anything that reads it
                    // while handling MEMBERS_DROPDOWN_REMOVED already sees false.
                    isDropdownMenuExpanded = false
                    sendUIEvent(NavBarUpdate.Event.MEMBERS_DROPDOWN_REMOVED)
                }
                else -> {
                }
            }

            // Every event taken from the queue, matched or not, is passed on to the base overload.
            super.handleIncomingEvents(uiEvent)
        }
    }

    /**
     * Inside this class it is only ever set back to false, when the members dropdown is removed.
     */
    var isDropdownMenuExpanded = false

    init {
        // Runs when the instance is built, so registration happens once per instance.
        register()
    }

    @JvmOverloads
    fun sendUIEvent(event: NavBarUpdate.Event, url: String? = null) {
        NavBarEvent(NavBarUpdate(event, url))
    }

    @EventSubscriber
    fun onEventMessage(event: GameplayStatusEvent<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: UIEventDispatcher<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: BottomNavbarEvents<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: EventMessage<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: CurrencyFormatEvent<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun handleFeaturesUpdated(event: FeaturesUpdatedEvents<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun handleAuthEvent(event: UiEventMessage) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun handleMembersDropDownRemoval(event: ResultEventMessage) {
        addToUIEventQueue(event)
    }

    /**
     * Read fresh on each call, never cached.
     */
    fun isUserAuthenticated() = AppDepComponent.getComponentDep().userConstantsInterface.isUserAuthenticated

    fun onButtonLoginClicked() {
        navBarProviderInterface.onButtonLoginClicked()
    }

    fun onButtonJoinClicked() {
        // Builds a MembersMenuEvent, whereas login goes through the orchestrator's nav bar
        // interface.
        MembersMenuEvent(UIEventMessageType.MEMBERS_SHOW_JOIN)
    }

    /**
     * The first matching branch picks a (header type, fragment tag) pair, and (null, null) means
     * hide. Example: with SlotsGamingSession disabled and only Denmark header info available, if
     * shouldShowSessionHeader() is false the Denmark branch fails, no later market matches, and
     * SESSION_HEADER_HIDE is sent.
     */
    fun showSessionHeader() {
        when {
            // When the feature is disabled only the market checks run, and the slots-session
            // branch is never reached.
            !isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.SlotsGamingSession) -> {
                when {
                    // Markets are tried in order. Sweden, Denmark and Serbia also need
                    // shouldShowSessionHeader(), while the US, Netherlands and Ontario branches do
                    // not.
                    contentProviderInterface.isHeaderInfoAvailable(AppMarket.Sweden) && sessionHeaderProvider.shouldShowSessionHeader() -> {
                        SessionHeaderType.SWEDEN_HEADER to RegulatoryHeaderFragment.TAG
                    }
                    contentProviderInterface.isHeaderInfoAvailable(AppMarket.Denmark) && sessionHeaderProvider.shouldShowSessionHeader() -> {
                        SessionHeaderType.DENMARK_HEADER to SessionHeaderDkFragment.TAG
                    }
                    // Either New Jersey or Pennsylvania header info selects the same US header.
                    contentProviderInterface.isHeaderInfoAvailable(AppMarket.NewJersey) || contentProviderInterface.isHeaderInfoAvailable(AppMarket.Pennsylvania) -> {
                        SessionHeaderType.USA_HEADER to UsaSessionHeaderFragment.TAG
                    }
                    contentProviderInterface.isHeaderInfoAvailable(AppMarket.Netherlands) -> {
                        // Netherlands and Ontario use the same fragment tag but pass different
                        // header types.
                        SessionHeaderType.NAV_BAR_NL to SessionHeaderFragment2.TAG
                    }
                    contentProviderInterface.isHeaderInfoAvailable(AppMarket.Ontario) -> {
                        SessionHeaderType.ONTARIO to SessionHeaderFragment2.TAG
                    }
                    contentProviderInterface.isHeaderInfoAvailable(AppMarket.Serbia) && sessionHeaderProvider.shouldShowSessionHeader() -> {
                        SessionHeaderType.SERBIA_HEADER to SessionHeaderRsFragment.TAG
                    }
                    // ROW also needs an authenticated user or a client country code equal to
                    // MALTA_COUNTRY_CODE.
                    contentProviderInterface.isHeaderInfoAvailable(AppMarket.ROW) && (isUserAuthenticated() || clientConstantsInterface.countryCode == MALTA_COUNTRY_CODE) -> {
                        SessionHeaderType.NAV_BAR_ROW to SessionHeaderRowFragment.TAG
                    }
                    else -> null to null
                }
            }
            // Reached only when SlotsGamingSession is enabled; with no active session the header
            // is hidden.
            hasActiveSlotsSession -> {
                SessionHeaderType.NAV_BAR_SLOTS to SessionHeaderFragment.TAG
            } 
            else -> {
                null to null
            }
        }.let { (type, tag) ->
            if (type != null && tag != null) {
                UIEventMessageType.SESSION_HEADER_SHOW to SessionHeaderBaseFragment.createBundle(type, tag)
            } else {
                UIEventMessageType.SESSION_HEADER_HIDE to null
            }
        }.apply {
            // The dispatcher is built from the chosen message type and the bundle, which is null
            // when the header is hidden.
            UIEventDispatcher(first, second)
        }
    }

    override fun shutdown() {
        // Base shutdown runs first, and RESET is sent afterwards.
        super.shutdown()
        sendUIEvent(NavBarUpdate.Event.RESET)
    }

    override fun isShutdownRequired(): Boolean {
        // Returns true unconditionally.
        return true
    }

    val membersShowBalancePreference: Boolean
        get() = clientConstantsInterface.membersShowBalancePreference

    /**
     * This and the getters below call AppDepComponent on every access and keep no reference.
     */
    private val clientConstantsInterface
        get() = AppDepComponent.getComponentDep().clientConstantsInterface

    private val contentProviderInterface
        get() = AppDepComponent.getComponentDep().contentProviderInterface

    private val sessionHeaderProvider
        get() = AppDepComponent.getComponentDep().sessionHeaderProvider

    private val hasActiveSlotsSession
        get() = AppDepComponent.getComponentDep().slotsActiveSessionProvider.hasActiveSlotsSession

    private val navBarProviderInterface
        get() = AppDepComponent.getComponentDep().orchestratorInterface.navBarProviderInterface

    private fun isFeatureEnabled(featureFlag: HardcodedFeaturesProvider.FeatureFlag) = AppDepComponent.getComponentDep().isFeatureEnabled(featureFlag)

    private companion object {

        @Deprecated("This is why we shouldn't have hardcoded country codes in the app.")
        const val MALTA_COUNTRY_CODE = "MT"
    }
}
