/*
 * Shows a vertical list of featured-page rows from a PageRecyclerAdapter whose data comes from the
 * shared featured-page provider. Each row type is drawn by a delegate, and some delegates are
 * registered only when their feature flag is on. Bus events are queued by the @EventSubscriber
 * methods and handled in uiReadyToBeUpdated, which can refresh the list, show or clear a
 * fail-to-load child, add or remove the prize-drop banner delegate, or rerun init or argument
 * handling. Arguments either launch a game straight from a deep link or open a game info page.
 * Scroll and per-delegate state go to the outState bundle, or to the presentation layer under TAG
 * when onSaveInstanceState did not run before the view is destroyed, and come back in
 * onViewStateRestored.
 */
package com.calbeza.component.components.featured_page

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.AppDepComponent
import com.calbeza.component.AnimRes
import com.calbeza.component.ViewIds
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.adapter_framework.ViewHolderType
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.free_spins.FreeSpinsStandardAdapter
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.newplayeroffer.NewPlayerOfferAdapter
import com.calbeza.component.components.prize_drops.banner.PrizeDropsBannerAdapter
import com.calbeza.component.components.promo_header.PromoHeaderDelegate
import com.calbeza.component.components.rooms.GamePlayRequest
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.components.rooms.RoomsSliderAdapterDelegate
import com.calbeza.component.components.rooms.RoomsUIEvent
import com.calbeza.component.components.rooms.RoomsUiEventDispatcher
import com.calbeza.component.components.slider.SliderAdapter
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.HandleArgumentsEventCompanion as UIEventValued
import com.calbeza.component.uiEvents.UiEventDispatcher
import app.jackpot.JackpotSliderAdapter
import app.ui.binding.FeaturePageContainerBinding
import banner.IncentiveBannerAdapter
import banner.MercenaryIncentive
import banner.EventMessage
import banner.UiEventPoster
import app.eventbus.EventSubscriber
import dualdrop.DualDropJackpotSliderAdapter
import footer2.FooterDelegate
import prizedropevents.PrizeDropUiEvents
import prizedropevents.BannerUiEvents
import app.failtoload.ChildFailToLoadFragment
import java.util.concurrent.TimeUnit

class FeaturedPageFragment : BaseFragment2<FeaturePageContainerBinding>(), FragmentTransitionHandler {

    /**
     * Set to true by onSaveInstanceState and back to false by onResume and restoreInstanceState.
     * When it is false, onDestroyView builds its own bundle and hands it to the presentation
     * layer.
     */
    private var onSaveInstanceWasCalled = false
    /**
     * Created in init and nulled in onDestroyView. Every use goes through a safe call, so events
     * that arrive while there is no view leave the adapter alone.
     */
    private var pageRecyclerAdapter: PageRecyclerAdapter? = null
    /**
     * Layout manager state captured in onPause and reapplied in onResume. It is kept apart from
     * the saved-instance bundle and holds the value from the most recent pause.
     */
    private var recyclerParcel: Parcelable? = null

    /**
     * Builds a new adapter on every call, so a REINIT event replaces the previous adapter and all
     * its delegates. It ends by refreshing the list and running handleArguments, so pending
     * deep-link arguments are acted on once the view exists.
     */
    private fun init() {
        // The provider is read each time the adapter asks for its data set, so a plain
        // notifyDataSetChanged picks up the current rows. getParameters hands back a new empty
        // Bundle on every call.
        pageRecyclerAdapter = PageRecyclerAdapter(object : DataSetProvider {
            override fun <T> getDataSet(): List<AdapterItem> {
                return getFeaturedPageProvider().getFeaturedPageDataSet()
            }

            override fun getParameters(): Bundle {
                return Bundle()
            }
        }, onItemClickListener)
        // Delegates are keyed by ViewHolderType. The feature checks are made only here, at init
        // time, so a disabled feature gets no delegate for its rows. The prize-drop banner
        // delegate can later be added or removed by events.
        pageRecyclerAdapter?.delegatesManager?.apply {
            addDelegate(ViewHolderType.PROMO_HEADER_ROW, PromoHeaderDelegate())
            addDelegate(ViewHolderType.HORIZONTAL_CATEGORY_SLIDER, SliderAdapter())
            addDelegate(ViewHolderType.JACKPOT_HORIZONTAL_CATEGORY_SLIDER, JackpotSliderAdapter())
            if (AppDepComponent.getComponentDep().hardcodedFeaturesProvider.isFeatureEnabled(HardcodedFeaturesProvider.ProductFeature.DualDropBanner)){
                addDelegate(ViewHolderType.DUALDROP_JACKPOT_SLIDER, DualDropJackpotSliderAdapter())
            }
            addDelegate(ViewHolderType.FOOTER, FooterDelegate())
            addDelegate(ViewHolderType.FREESPINS, FreeSpinsStandardAdapter())
            addDelegate(ViewHolderType.BINGO_ROOMS_HORIZONTAL_SLIDER, RoomsSliderAdapterDelegate())
            if (MercenaryIncentive.isIncentiveEnabled()) {
                addDelegate(ViewHolderType.INCENTIVE_BANNER, IncentiveBannerAdapter())
            }
            if(AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.PrizeDropGoService)){
                addDelegate(ViewHolderType.PRIZE_DROPS_BANNER, PrizeDropsBannerAdapter())
            }
            if(AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.NewPlayerOffer)){
                addDelegate(ViewHolderType.NEW_PLAYER_OFFER, NewPlayerOfferAdapter())
            }
        }
        PragmaticBingoLobby.setBingoPragmaticBackground(binding.root.context, binding.mainContainer)
        binding.featuredPageRecyclerView.adapter = pageRecyclerAdapter
        // Vertical and not reversed, so the first data-set item appears at the top.
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.featuredPageRecyclerView.layoutManager = layoutManager
        notifyDataSetChanged()
        handleArguments()
    }

    private fun getFeaturedPageProvider(): FeaturedPageProvider {
        return AppDepComponent.getComponentDep().featuredPageProvider
    }

    private fun notifyDataSetChanged() {
        pageRecyclerAdapter?.notifyDataSetChanged()
    }

    private fun showChildFailToLoad() {
        presentationLayer?.showChildFailToLoad(ChildFailToLoadFragment::class.java, childFragmentManager)
    }

    private fun removeChildFailToLoad() {
        presentationLayer?.removeFragmentByTag(ChildFailToLoadFragment.TAG, childFragmentManager, false)
    }

    /**
     * Follows one of two paths. With the direct-launch flag set, it resolves the game from
     * GAME_TOKEN, presents it and tags the play analytics event. Otherwise it asks the provider
     * for a game container built from the arguments, which may be null, and opens the info page at
     * the provider's position only when a list comes back.
     */
    private fun handleArguments() {
        var args = arguments
        if (args != null && args.getBoolean("DEEPLINK_KEY_DIRECT_LAUNCH", false)) {
            val gameToken = args.getString("GAME_TOKEN")
            var gameDictionary = AppDepComponent.getComponentDep().gamesDictionaryProvider.getGameDictionaryFromToken(gameToken)
            if (gameDictionary == null){
                // Falls back to a bare request built from GAME_TOKEN, or from the lobby token when
                // GAME_TOKEN is absent.
                gameDictionary = GamePlayRequest(args.getString("GAME_TOKEN", PragmaticBingoLobby.lobbyGameToken))
            }
            // Both keys are removed from the fragment's own arguments before the game is
            // presented. A later call from HANDLE_ARGUMENTS, REINIT or HANDLE_ARGUMENTS_UPDATED
            // then takes the else branch instead of launching the same game again.
            args.remove("DEEPLINK_KEY_DIRECT_LAUNCH")
            args.remove("GAME_TOKEN")
            AppDepComponent.getComponentDep().orchestratorInterface.gamePlayManagerInterface.presentGame(gameDictionary, false)
            // Tags the same dictionary that was presented, which may be the fallback
            // GamePlayRequest.
            AppDepComponent.getComponentDep().analyticsHandler.tagGame(
                AnalyticsTags.Events.PLAY_BUTTON_TAPPED.tag, gameDictionary)
        } else {
            val gameDictionariesContainer = getFeaturedPageProvider().getGameDictionariesContainer(args)
            val gameDictionaries: List<GameDictionary>? = getFeaturedPageProvider().getGameDictionariesFromContainer(gameDictionariesContainer)
            gameDictionaries?.let {
                presentationLayer?.showGameInfoPage(getFeaturedPageProvider().getPosition(gameDictionariesContainer), gameDictionaries)
            }
        }
    }

    /**
     * The clicked item is ignored. Missing click args or a missing key give an empty list, and the
     * info page is still requested at the clicked position with that empty list.
     */
    private val onItemClickListener = OnItemClickListener { item, position, args ->
        val list = args?.getParcelableArrayList<Parcelable>("BUNDLE_KEY_GAMES_DICTIONARY_WRAPPER") ?: emptyList()
        presentationLayer?.showGameInfoPage(position, list, false)
    }

    /**
     * View models made by the default factory get no extras from this fragment, such as its
     * arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun injectLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FeaturePageContainerBinding {
        // Inflated with attachToParent set to false, so the container is not attached here.
        return FeaturePageContainerBinding.inflate(inflater, container, false)
    }

    /**
     * Each overload only queues its event; nothing is handled until uiReadyToBeUpdated drains the
     * queue.
     */
    @EventSubscriber
    fun onEventMessage(eventMessage: FeaturedPageUpdateMessage<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(roomsUIEvent: RoomsUIEvent<*>) {
        addToUIEventQueue(roomsUIEvent)
    }

    @EventSubscriber
    fun onEventMessage(prizeDropUiEvents: PrizeDropUiEvents<*>){
        addToUIEventQueue(prizeDropUiEvents)
    }

    @EventSubscriber
    fun onEventMessage(bannerUiEvents: BannerUiEvents<*>){
        addToUIEventQueue(bannerUiEvents)
    }

    @EventSubscriber
    fun onEventMessage(event: UiEventPoster<*>) {
        addToUIEventQueue(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so that the binding's views are available to init.
        init()
    }

    /**
     * Replaces whatever is in the home-screen child container with this fragment under TAG. The
     * featured tab is selected on the bottom navbar only once the transaction commits.
     */
    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        ft.runOnCommit {
            UiEventDispatcher.invoke(UIEventMessageType.BOTTOM_NAVBAR_SELECT_FEATURED_TAB)
        }
        ft.replace(ViewIds.homeScreenChildContainer, this, TAG)
        return ft
    }

    /**
     * Drains every queued event, handles it by type, and then passes each one to the base class,
     * whether or not it matched here. After the loop it updates the progress bar. For example, a
     * queue of ROOMS_DATA_UPDATED with isFeedUpdated false followed by PRIZE_DROPS_EXPIRED does
     * nothing for the first event, then removes the banner delegate and refreshes.
     */
    override fun uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            val event = getUiEvent()
            when (event.uiEventType) {
                UIEventMessageType.FEATURED_PAGE_UPDATE -> {
                    // Events of this type are taken to be FeaturedPageUpdateMessage. A null
                    // command falls through to the empty else branch.
                    val featuredPageUpdateCommand =
                        (event as FeaturedPageUpdateMessage<*>).featuredPageUpdateCommand
                    when (featuredPageUpdateCommand?.event) {
                        FeaturedPageUpdate.Event.NOTIFY_DATASET_CHANGED -> {
                            // A successful reload also removes any fail-to-load child left by an
                            // earlier NETWORK_REQUEST_FAILURE.
                            notifyDataSetChanged()
                            removeChildFailToLoad()
                        }
                        FeaturedPageUpdate.Event.NETWORK_REQUEST_FAILURE -> showChildFailToLoad()
                        FeaturedPageUpdate.Event.HANDLE_ARGUMENTS -> handleArguments()
                        FeaturedPageUpdate.Event.REINIT -> init()
                        else -> {}
                    }
                }
                UIEventMessageType.HANDLE_ARGUMENTS_UPDATED -> {
                    notifyDataSetChanged()
                    handleArguments()
                }
                UIEventMessageType.ROOMS_DATA_UPDATED -> {
                    // The list is refreshed only when the rooms feed itself changed.
                    if ((event as RoomsUIEvent<*>).isFeedUpdated) {
                        notifyDataSetChanged()
                    }
                }
                UIEventMessageType.INCENTIVE_DATA_UPDATED -> {
                    notifyDataSetChanged()
                }
                UIEventMessageType.PRIZE_DROP_DATA_UPDATED -> {
                    notifyDataSetChanged()
                }
                UIEventMessageType.PRIZE_DROPS_HIDE_BANNER, UIEventMessageType.PRIZE_DROPS_EXPIRED -> {
                    // The refresh that follows rebinds the list with the banner delegate gone.
                    pageRecyclerAdapter?.delegatesManager?.removeDelegate(ViewHolderType.PRIZE_DROPS_BANNER)
                    notifyDataSetChanged()
                }
                UIEventMessageType.PRIZE_DROP_SHOW_BANNER -> {
                    // Adds a new banner delegate whatever the feature check in init decided.
                    pageRecyclerAdapter?.delegatesManager?.addDelegate(ViewHolderType.PRIZE_DROPS_BANNER, PrizeDropsBannerAdapter())
                    notifyDataSetChanged()
                }
                else -> {}
            }
            super.uiReadyToBeUpdated(event)
        }
        // Runs once per drain, after all queued events are handled, so the progress bar reflects
        // the provider's content at that point.
        dependencyCheck()
    }

    private fun dependencyCheck() {
        // The progress bar is shown while the provider reports no featured content and hidden once
        // it has some.
        setProgressBarVisible(eventDependencyCheckFailed())
    }

    fun eventDependencyCheckFailed(): Boolean {
        return !getFeaturedPageProvider().hasFeaturedPageContent()
    }

    /**
     * The new arguments are not acted on here. A HANDLE_ARGUMENTS_UPDATED event is queued, and
     * uiReadyToBeUpdated later refreshes the list and reruns handleArguments.
     */
    override fun handleArgumentsUpdated(args: Bundle?) {
        super.handleArgumentsUpdated(args)
        addToUIEventQueue(
            UIEventValued.invoke(
                UIEventMessageType.HANDLE_ARGUMENTS_UPDATED
            )
        )
    }

    override fun getAnalyticsTag(): String {
        return getFeaturedPageProvider().analyticsTag
    }

    override fun onPause() {
        // The scroll state is captured before super.onPause so that onResume can restore it.
        val layoutManager: RecyclerView.LayoutManager? =
            binding.featuredPageRecyclerView.layoutManager
        recyclerParcel = layoutManager?.onSaveInstanceState()
        if (PragmaticBingoLobby.isBingoAppEnabled()) {
            RoomsUiEventDispatcher.invoke(UIEventMessageType.ROOMS_UI_PAUSED)
        }
        super.onPause()
    }

    /**
     * Restores the scroll position saved in onPause and tells the rooms UI it has resumed. It also
     * requests the incentive status feed and prize-drop data when those features are on, so every
     * resume issues those requests. The save flag is cleared after super.onResume.
     */
    override fun onResume() {
        if (recyclerParcel != null) {
            val layoutManager: RecyclerView.LayoutManager? = binding.featuredPageRecyclerView.layoutManager
            layoutManager?.onRestoreInstanceState(recyclerParcel)
        }
        if (PragmaticBingoLobby.isBingoAppEnabled()) {
            RoomsUiEventDispatcher.invoke(UIEventMessageType.ROOMS_UI_RESUMED)
        }
        if (MercenaryIncentive.isIncentiveEnabled()){
            EventMessage.invoke(UIEventMessageType.INCENTIVE_STATUS_FEED_API_REQUEST)
        }
        if(AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.PrizeDropGoService)){
            AppDepComponent.getComponentDep().prizeDropProvider.prizeDropRequest()
        }
        super.onResume()
        onSaveInstanceWasCalled = false
    }

    /**
     * Writes the layout state and each delegate's state into the same output bundle. A delegate
     * that was never registered comes back as null and is skipped by the safe calls. The adapter
     * is set to null and then set again before the delegates write their state.
     */
    override fun onSaveInstanceState(output: Bundle) {
        onSaveInstanceWasCalled = true
        val layoutManager: RecyclerView.LayoutManager? = binding.featuredPageRecyclerView.layoutManager
        output.putParcelable(KEY_LAYOUT_FEATURED_PAGE_MANAGER_STATE, layoutManager?.onSaveInstanceState())
        binding.featuredPageRecyclerView.adapter = null
        binding.featuredPageRecyclerView.adapter = pageRecyclerAdapter
        pageRecyclerAdapter?.delegatesManager?.let {
            val promoSlider  = it.getDelegateForViewType(ViewHolderType.PROMO_HEADER_ROW.value) as PromoHeaderDelegate?
            promoSlider?.onSaveInstanceState(output)
            val homeScreenSlider  = it.getDelegateForViewType(ViewHolderType.HORIZONTAL_CATEGORY_SLIDER.value) as SliderAdapter?
            homeScreenSlider?.onSaveInstanceState(output)
            val jackpotSlider  = it.getDelegateForViewType(ViewHolderType.JACKPOT_HORIZONTAL_CATEGORY_SLIDER.value) as SliderAdapter?
            jackpotSlider?.onSaveInstanceState(output)
            val freeSpins = it.getDelegateForViewType(ViewHolderType.FREESPINS.value) as FreeSpinsStandardAdapter?
            freeSpins?.onSaveInstanceState(output)
            val newPlayerOffer = it.getDelegateForViewType(ViewHolderType.NEW_PLAYER_OFFER.value) as NewPlayerOfferAdapter?
            newPlayerOffer?.onSaveInstanceState(output)
            val roomBinding = it.getDelegateForViewType(ViewHolderType.BINGO_ROOMS_HORIZONTAL_SLIDER.value) as RoomsSliderAdapterDelegate
            roomBinding.onSaveInstanceState(output)
            val incentiveBinding = it.getDelegateForViewType(ViewHolderType.INCENTIVE_BANNER.value) as IncentiveBannerAdapter?
            incentiveBinding?.onSaveInstanceState(output)
            val prizeDropBinding = it.getDelegateForViewType(ViewHolderType.PRIZE_DROPS_BANNER.value) as PrizeDropsBannerAdapter?
            prizeDropBinding?.onSaveInstanceState(output)
        }
        // Records whether the fail-to-load child is present, so that restoreInstanceState can show
        // it again.
        output.putBoolean(KEY_FAILTOLOAD_SHOWING, isShowingChildFailToLoad())
        super.onSaveInstanceState(output)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Prefers the system bundle. When that is null, it uses the bundle onDestroyView stored in
        // the presentation layer under TAG. Whichever bundle is chosen is also what super
        // receives.
        val bundle = savedInstanceState ?: presentationLayer?.getAndConsumeSavedStateBundle(TAG)
        bundle?.apply {
            restoreInstanceState(bundle)
        }
        super.onViewStateRestored(bundle)
    }

    /**
     * The list is hidden while the layout and delegate states are applied. It becomes visible only
     * when the posted runnable runs on a later main-thread pass.
     */
    private fun restoreInstanceState(inState: Bundle) {
        binding.featuredPageRecyclerView.visibility = View.INVISIBLE
        val layoutManager: RecyclerView.LayoutManager? = binding.featuredPageRecyclerView.layoutManager
        layoutManager?.onRestoreInstanceState(inState.getParcelable(KEY_LAYOUT_FEATURED_PAGE_MANAGER_STATE))
        pageRecyclerAdapter?.delegatesManager?.let {
            val promoSlider  = it.getDelegateForViewType(ViewHolderType.PROMO_HEADER_ROW.value) as PromoHeaderDelegate?
            promoSlider?.onRestoreInstanceState(inState)
            val homeScreenSlider  = it.getDelegateForViewType(ViewHolderType.HORIZONTAL_CATEGORY_SLIDER.value) as SliderAdapter?
            homeScreenSlider?.onRestoreInstanceState(inState)
            val jackpotSlider  = it.getDelegateForViewType(ViewHolderType.JACKPOT_HORIZONTAL_CATEGORY_SLIDER.value) as SliderAdapter?
            jackpotSlider?.onRestoreInstanceState(inState)
            val freeSpins = it.getDelegateForViewType(ViewHolderType.FREESPINS.value) as FreeSpinsStandardAdapter?
            freeSpins?.onRestoreInstanceState(inState)
            val newPlayerOffer = it.getDelegateForViewType(ViewHolderType.NEW_PLAYER_OFFER.value) as NewPlayerOfferAdapter?
            newPlayerOffer?.onRestoreInstanceState(inState)
            val roomBinding = it.getDelegateForViewType(ViewHolderType.BINGO_ROOMS_HORIZONTAL_SLIDER.value) as RoomsSliderAdapterDelegate
            roomBinding.onRestoreInstanceState(inState)
            val incentiveBinding = it.getDelegateForViewType(ViewHolderType.INCENTIVE_BANNER.value) as IncentiveBannerAdapter?
            incentiveBinding?.onRestoreInstanceState(inState)
            val prizeDropBinding = it.getDelegateForViewType(ViewHolderType.PRIZE_DROPS_BANNER.value) as PrizeDropsBannerAdapter?
            prizeDropBinding?.onRestoreInstanceState(inState)
        }

        binding.featuredPageRecyclerView.post ( Runnable {
            binding.featuredPageRecyclerView.visibility = View.VISIBLE
        })

        if (inState.getBoolean(KEY_FAILTOLOAD_SHOWING)) {
            showChildFailToLoad()
        }
        // After a restore, the next onDestroyView again saves to the presentation layer unless
        // onSaveInstanceState runs first.
        onSaveInstanceWasCalled = false
    }

    private fun isShowingChildFailToLoad(): Boolean {
        return childFragmentManager.findFragmentByTag(ChildFailToLoadFragment.TAG) != null
    }

    /**
     * Reuses onSaveInstanceState on a new bundle. That call also sets onSaveInstanceWasCalled and
     * calls super.onSaveInstanceState.
     */
    private fun saveInstanceState(): Bundle {
        val saveData = Bundle()
        onSaveInstanceState(saveData)
        return saveData
    }

    /**
     * Animates only when the requested state differs from the current one. For example, asking for
     * true while the container is GONE fades it in and makes it VISIBLE, while asking for true
     * again starts no animation. The animation's start time is set to 1000 ms.
     */
    private fun setProgressBarVisible(visible: Boolean) {
        val progressBarContainer: View = binding.progressBarContainer
        if (visible != (progressBarContainer.visibility == View.VISIBLE)) {
            val anim: Animation = AnimationUtils.loadAnimation(
                AppDepComponent.getComponentDep().appContext,
                if (visible) AnimRes.fade_in else AnimRes.fade_out
            )
            anim.startTime = TimeUnit.SECONDS.toMillis(1)
            progressBarContainer.visibility = if (visible) View.VISIBLE else View.GONE
            progressBarContainer.startAnimation(anim)
        }
        // Set on every call. A clickable container consumes taps while it is shown.
        progressBarContainer.isClickable = visible
    }

    override fun onDestroyView() {
        // When the system did not save state first, the fragment's own bundle is kept in the
        // presentation layer under TAG for onViewStateRestored to pick up.
        if (!onSaveInstanceWasCalled) {
            presentationLayer?.saveSavedStateBundle(TAG, saveInstanceState())
        }
        // Detaches and drops the adapter before super.onDestroyView, so the next onViewCreated
        // builds a new one through init.
        binding.featuredPageRecyclerView.adapter = null
        pageRecyclerAdapter = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_LAYOUT_FEATURED_PAGE_MANAGER_STATE = "KEY_LAYOUT_FEATURED_PAGE_MANAGER_STATE"
        private const val KEY_FAILTOLOAD_SHOWING = "KEY_FAILTOLOAD_SHOWING"
        /**
         * Used as the fragment transaction tag and as the presentation layer's saved-state key.
         */
        val TAG = FeaturedPageFragment::class.java.canonicalName ?: ""
    }
}
