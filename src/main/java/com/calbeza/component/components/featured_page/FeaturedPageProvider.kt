/*
 * Builds the featured page's content list and turns bus events into page update commands. The
 * subscriber methods only queue incoming events, and handleIncomingEvents later drains that queue,
 * mapping each event type to one or more FeaturedPageUpdate commands. Each command is wrapped in a
 * FeaturedPageUpdateMessage. Page content is read fresh from the shared contentProviderInterface
 * on every access, so results follow whatever that provider holds at call time.
 * getGameDictionariesContainer packs the games of a curated slider and a start position into a
 * Bundle, which getGameDictionariesFromContainer and getPosition read back.
 */
package com.calbeza.component.components.featured_page

import android.os.Bundle

import com.calbeza.component.AppDepComponent
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.promo_header.PromoHeaderDisplayableItem
import com.calbeza.component.feeds.HelpLink
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.ContentUIEventMessage
import com.calbeza.component.uiEvents.CoreContentEvents
import com.calbeza.component.uiEvents.DataUIEventMessage
import com.calbeza.component.uiEvents.FeaturesUpdatedEvents
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType

import app.eventbus.EventSubscriber
import componentevents.ComponentEventMessage
import app.control.ControlEvent
import footer2.Footer
import footer2.NativeFooter

class FeaturedPageProvider: BaseProvider() {

    /**
     * register() runs once, during construction of each instance.
     */
    init {
        register()
    }

    /**
     * Each subscriber below only queues its event; none of them acts on the event directly, so all
     * handling happens when handleIncomingEvents drains the queue.
     */
    @EventSubscriber
    fun onEventMessage(eventMessage: SimpleUIEventMessage<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: CoreContentEvents<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(event: FeaturesUpdatedEvents<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: ContentUIEventMessage<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: DataUIEventMessage<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(networkRequestFailure: ControlEvent) {
        addToUIEventQueue(networkRequestFailure)
    }

    @EventSubscriber
    fun onEventMessage(event: ComponentEventMessage<*>) {
        addToUIEventQueue(event)
    }
    override fun isShutdownRequired(): Boolean {
        return true
    }

    /**
     * The base class re-initialises first, and only then is the REINIT command sent.
     */
    override fun reInitialise() {
        super.reInitialise()
        sendUiEvent(FeaturedPageUpdate.Event.REINIT)
    }

    /**
     * The created message is not kept; any effect comes from its init block, which passes the
     * message to its delegate's createMessage.
     */
    private fun sendUiEvent(command: FeaturedPageUpdate.Event) {
        FeaturedPageUpdateMessage(FeaturedPageUpdate(command))
    }

    /**
     * Returns an empty list when there is no featured page content; otherwise the list holds at
     * most one header item, then every game category, then the footer.
     */
    fun getFeaturedPageDataSet(): List<AdapterItem> {
        val featuredPageContent = ArrayList<AdapterItem>()

        if (hasFeaturedPageContent()) {
            // Only the first matching header is added, in priority order: free spins, then new
            // player offer, then promotions. For example, with both free spins and promotions
            // present, only the free spins item is added.
            when {
                hasFreeSpinsContent() ->
                    featuredPageContent.add(freeSpinsDisplayableItem)
                hasNewPlayerOfferContent() ->
                    featuredPageContent.add(newPlayerOfferDisplayableItem)
                hasPromotionsContent() -> featuredPageContent.add(promotionsContent)
            }

            featuredPageContent.addAll(gameCategories)
            featuredPageContent.add(getFooter())
        }
        return featuredPageContent
    }
    /**
     * Finds the first curated slider whose token list contains the GAME_TOKEN from the bundle. It
     * stores that slider's game dictionaries and the token's index in the returned Bundle.
     */
    fun getGameDictionariesContainer(bundle: Bundle?): Bundle {
        val gameDictionariesContainer = Bundle()
        bundle?.let {
            val token = it.getString("GAME_TOKEN")
            // Removing the token means a second call with the same bundle finds no token and
            // returns an empty container.
            bundle.remove("GAME_TOKEN")
            token?.also {gameToken ->
                featuredPageContent.curatedCategoriesSlidersList?.forEach { curatedSlider ->
                    val gameTokenList = curatedSlider.gameTokensList
                    // For tokens [a, b, c] and token b, index is 1, and that value is stored as
                    // POSITION.
                    val index = gameTokenList.indexOf(gameToken)
                    if (index != -1) {
                        val gameDictionaryList = AppDepComponent.componentDep.gamesDictionaryProvider.getGameDictionaryListFromGameTokens(gameTokenList)
                        gameDictionariesContainer.putParcelableArrayList(GAME_DICTIONARIES, gameDictionaryList.toCollection(ArrayList()))
                        gameDictionariesContainer.putInt(POSITION, index)
                        // Returns at the first matching slider, so later sliders holding the same
                        // token are ignored.
                        return gameDictionariesContainer
                    }
                }
            }
        }
        // Reached when the bundle is null, it has no token, there are no sliders or no slider
        // holds the token. In all these cases the Bundle is empty.
        return gameDictionariesContainer
    }

    /**
     * Returns null when the container was built without a match.
     */
    fun getGameDictionariesFromContainer(container: Bundle):  List<GameDictionary>? {
        return container.getParcelableArrayList<GameDictionary>(GAME_DICTIONARIES)
    }

    /**
     * Bundle.getInt gives 0 for a missing key, so an empty container reads as position 0. Check
     * the dictionaries list to tell that apart from a real first position.
     */
    fun getPosition(container: Bundle): Int {
        return container.getInt(POSITION)
    }

    /**
     * A non-null header dictionary whose pod list is null still yields a header item, built with
     * an empty list.
     */
    private val promotionsContent get() = PromoHeaderDisplayableItem(featuredPageContent.headerPromotionsDictionary?.promotionsPagePodList ?: emptyList())

    /**
     * These getters hold no state; each access goes back to AppDepComponent.
     */
    private val featuredPageContent get() = AppDepComponent.componentDep.contentProviderInterface.featuredPageContent

    private val freeSpinsDisplayableItem get() = AppDepComponent.componentDep.contentProviderInterface.freeSpinsDisplayableItem

    private val gameCategories get() = featuredPageContent.gameCategories as List<AdapterItem>

    private val newPlayerOfferDisplayableItem  get() = AppDepComponent.componentDep.contentProviderInterface.newPlayerOfferDisplayableItem

    /**
     * Drains the whole queue in one call. For most data updates it sends NOTIFY_DATASET_CHANGED,
     * and some update types also send HANDLE_ARGUMENTS.
     */
    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val value = getUiEvent()
            when (value.uiEventType) {
                // On a connectivity retry, this provider is handed to the event cache's
                // postEvents.
                UIEventMessageType.CONNECTIVITY_FAIL_RETRY -> AppDepComponent.componentDep.orchestratorInterface.eventCacheInterface.postEvents(this)
                UIEventMessageType.GAMES_ALL_DATA_UPDATED -> {
                    sendNotifyDataSetChange()
                    sendHandleArguments()
                }
                UIEventMessageType.FREESPINS_STATUS_UPDATED -> {
                    sendNotifyDataSetChange()
                }
                UIEventMessageType.GAMES_HOME_PAGE_UPDATED -> {
                    sendNotifyDataSetChange()
                    sendHandleArguments()
                }
                UIEventMessageType.ENABLED_FEATURES_UPDATED -> {
                    sendNotifyDataSetChange()
                    sendHandleArguments()
                }
                UIEventMessageType.RECENTLY_PLAYED_UPDATE -> {
                    sendNotifyDataSetChange()
                    sendHandleArguments()
                }
                UIEventMessageType.NETWORK_REQUEST_FAILURE_GAMES_HOMEPAGE -> {
                    sendNetworkRequestFailure()
                }
                UIEventMessageType.CORE_CONTENT_UPDATED ->  {
                    sendNotifyDataSetChange()
                }
                else -> {}
            }
            // Every event, including types not matched above, is also passed to the base class
            // handler after the type-specific step.
            handleIncomingEvents(value)
        }
    }

    private fun sendNotifyDataSetChange() = sendUiEvent(FeaturedPageUpdate.Event.NOTIFY_DATASET_CHANGED)

    private fun sendNetworkRequestFailure() = sendUiEvent(FeaturedPageUpdate.Event.NETWORK_REQUEST_FAILURE)

    private fun sendHandleArguments() = sendUiEvent(FeaturedPageUpdate.Event.HANDLE_ARGUMENTS)

    /**
     * Presence of the header dictionary alone decides this, even if its pod list is null or empty.
     */
    private fun hasPromotionsContent(): Boolean {
        return featuredPageContent.headerPromotionsDictionary != null
    }

    private fun hasNewPlayerOfferContent(): Boolean {
        return AppDepComponent.componentDep.contentProviderInterface.hasNewPlayerOfferContent()
    }

    private fun hasFreeSpinsContent(): Boolean {
        return AppDepComponent.componentDep.contentProviderInterface.hasFreeSpinsContent()
    }

    fun hasFeaturedPageContent(): Boolean {
        return AppDepComponent.componentDep.contentProviderInterface.hasFeaturedPageContent()
    }

    private fun getHelpLinksDictionaryElements(): List<HelpLink> {
        return AppDepComponent.componentDep.contentProviderInterface.helpLinksDictionaryElements
    }

    val analyticsTag = AnalyticsTags.Screens.FEATURED.tag

    private fun getNativeFooter(): NativeFooter {
        return AppDepComponent.componentDep.contentProviderInterface.nativeFooter
    }

    /**
     * The footer carries the help links and this screen's analytics tag.
     */
    private fun getFooter(): Footer {
        val nativeFooter = getNativeFooter()
        val helpLinksList = getHelpLinksDictionaryElements()
        return Footer(nativeFooter, helpLinksList, analyticsTag)
    }

    /**
     * True when the UI event dispatcher reports the fragment with FeaturedPageFragment.TAG as
     * presented.
     */
    fun isFeaturedPageFragmentResumed(): Boolean {
        return UIEventDispatcher.isPresented(FeaturedPageFragment.TAG)
    }

    companion object {
        private const val GAME_DICTIONARIES = "GAME_DICTIONARIES"
        /**
         * POSITION is public while GAME_DICTIONARIES is private, so outside code reads the list
         * only through getGameDictionariesFromContainer.
         */
        const val POSITION = "POSITION"
    }
}
