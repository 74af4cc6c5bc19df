/*
 * Shows one topic's games in a grid below a header, as a back-stack fragment covering the
 * categories page. onCreate resolves the topic from the arguments, onViewCreated builds the
 * adapter, grid and decoration and ties the header to the categories nav bar, and queued events
 * are drained in uiReadyToBeUpdated. Scroll state goes to the system bundle or, when the system
 * did not save, to the presentation layer under TAG, and onViewStateRestored reads whichever
 * exists.
 */
package com.calbeza.component.components.topics

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TopicDetailFragmentBinding
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.AnimRes
import com.calbeza.component.DimenRes
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.ViewIds
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.adapter_framework.ViewHolderType
import com.calbeza.component.components.categories.GamePodDelegate
import com.calbeza.component.components.categories.HeaderScrollSyncListener
import com.calbeza.component.components.categories.PageDataSource
import com.calbeza.component.components.categories.UIEventDispatcher
import com.calbeza.component.components.gamepod.GamePodItemListener
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.FocusUtils
import com.calbeza.component.widgets.CustomRecyclerView
import app.failtoload.ChildFailToLoadFragment
import footer2.FooterDelegate
import model.SpacerDelegate

class TopicDetailFragment : BaseFragment2<TopicDetailFragmentBinding>(),
    FragmentTransitionHandler {

    /**
     * Nav bar view found in init; null when absent, which skips every nav bar step.
     */
    private var categoriesNavBarContainer: View? = null
    /**
     * Set whenever scroll state is written and cleared in onResume, so onDestroyView can tell
     * whether the system saved state since the last resume.
     */
    private var onSaveInstanceWasCalled = false
    private var categoryNavBarScrollListener: HeaderScrollSyncListener? = null

    /**
     * Parsed from the arguments in onCreate; may be null, in which case the header name stays
     * empty and the provider receives null.
     */
    private var topicDictionary: Topic? = null

    private var pageRecyclerAdapter: PageRecyclerAdapter? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun injectLayout(layoutInflater: LayoutInflater, container: ViewGroup?): TopicDetailFragmentBinding  =
        TopicDetailFragmentBinding.inflate(layoutInflater, container, false)

    /**
     * Called from onViewCreated once the view is inflated, since every step reads views through
     * the binding.
     */
    private fun init() {

        // The data source asks the provider for the topic's items on each request, passing the
        // header height as the spacer height; parameters are always an empty Bundle.
        val adapter = PageRecyclerAdapter(
            object : PageDataSource {
                override fun getParameters(): Bundle = Bundle()

                override fun <T : Any?> getDataSet(): List<AdapterItem> {
                    return getTopicProvider().getTopicDetailsDataSet(topicDictionary, getSpacerHeight())
                }

                override fun getStartOfGamesIndex(): Int {
                    return START_OF_GAMES_INDEX
                }
            },
            onItemClickListener
        )
        // Registers one delegate for each view type the grid renders: spacer, game pod and footer.
        adapter.delegatesManager.apply {
            addDelegate(ViewHolderType.SPACER, SpacerDelegate())
            addDelegate(ViewHolderType.GAME_POD, GamePodDelegate())
            addDelegate(ViewHolderType.FOOTER, FooterDelegate())
        }
        pageRecyclerAdapter = adapter

        val recyclerView = getRecyclerView()

        recyclerView.adapter = pageRecyclerAdapter

        // Span count comes from an integer resource; e.g. 3 gives three game pods per row, while
        // spanSizeLookup stretches spacer and footer across all 3.
        val gridLayoutManager = GridLayoutManager(recyclerView.context, getTopicsRowGamepodsNumber(), GridLayoutManager.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = spanSizeLookup
        recyclerView.layoutManager = gridLayoutManager

        recyclerView.addItemDecoration(gridSpacingDecorator)

        // Looked up from the root view because the nav bar is outside this fragment's layout. When
        // found, the bar is first told to show fully, then a HeaderScrollSyncListener over bar,
        // header frame and list is added and kept for removal in onDestroyView.
        categoriesNavBarContainer = recyclerView.rootView.findViewById<View>(ViewIds.categoriesNavBarContainer)?.also { categoryNavBar ->
            UIEventDispatcher.invoke(UIEventMessageType.CATEGORIES_NAVBAR_FULLY_SHOW)
            HeaderScrollSyncListener(categoryNavBar, getTopicHeaderFrame(), recyclerView).apply {
                recyclerView.addOnScrollListener(this)
                categoryNavBarScrollListener = this
            }
            // Lay the list out below the categories nav bar
            recyclerView.layout(recyclerView.left, categoryNavBar.height, recyclerView.right, recyclerView.bottom)

        }

        recyclerView.adapter?.notifyDataSetChanged()

        // The header shows the topic description; with no topic the text is set to null.
        getTopicName().text = topicDictionary?.let { getTopicName(it) }
        getImageButtonClose().setOnClickListener { onBackKeyPressed() }

    }

    /**
     * Stores the layout manager's own state under LAYOUT_MANAGER_STATE, then lets the base class
     * add its entries to the same bundle.
     */
    private fun saveInstanceState(outState: Bundle) {
        onSaveInstanceWasCalled = true
        getRecyclerView().layoutManager?.also {
            outState.putParcelable("LAYOUT_MANAGER_STATE", it.onSaveInstanceState())
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Builds a standalone bundle for onDestroyView; it also sets onSaveInstanceWasCalled.
     */
    private fun saveInstanceState(): Bundle {
        val outState = Bundle()
        saveInstanceState(outState)
        return outState
    }

    private fun restoreInstanceState(inState: Bundle) {
        getRecyclerView().layoutManager?.onRestoreInstanceState(inState.getParcelable("LAYOUT_MANAGER_STATE"))
    }

    private fun getRecyclerView(): CustomRecyclerView = getBinding().topicRecyclerView

    private fun getTopicHeaderFrame(): FrameLayout = getBinding().topicHeaderFrame

    private fun getImageButtonClose(): ImageView = getBinding().topicHeaderFrameInclude.imageButtonClose
    private fun getTopicName(): TextView = getBinding().topicHeaderFrameInclude.topicName

    private fun getTopicName(topicDictionary: Topic): String? {
        return topicDictionary.description
    }

    private fun getSpacerHeight(): Int {
        return getBinding().root.resources.getDimension(DimenRes.topic_details_header_height).toInt()
    }

    private fun getGamePodVerticalGapMargin(): Int {
        return getBinding().root.resources.getDimension(DimenRes.game_pod_item_top_margin).toInt()
    }

    /**
     * Column count; also the full-row span in spanSizeLookup and the threshold in
     * gridSpacingDecorator.
     */
    private fun getTopicsRowGamepodsNumber(): Int {
        return getBinding().root.resources.getInteger(IntegerResourceIds.categories_row_gamepods_number)
    }

    /**
     * Repeats init's layout with the bar's current height and shifts the header frame down by that
     * height; does nothing without a nav bar.
     */
    private fun onCategoriesNavbarFullyShow() {
        categoriesNavBarContainer?.also { categoryNavBarView ->
            val recyclerView = getRecyclerView()
            recyclerView.layout(
                recyclerView.left,
                categoryNavBarView.height,
                recyclerView.right,
                recyclerView.bottom
            )
            getTopicHeaderFrame().translationY = categoryNavBarView.height.toFloat()
        }
    }

    // Footer and spacer take a whole row, game pods one cell each
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // Falls back to a single cell while no adapter is set.
        override fun getSpanSize(position: Int): Int {
            pageRecyclerAdapter?.also { adapter ->
                val viewType = adapter.getItemViewType(position)
                return when (viewType) {
                    ViewHolderType.FOOTER.value -> getTopicsRowGamepodsNumber()
                    ViewHolderType.SPACER.value -> getTopicsRowGamepodsNumber()
                    else -> SPAN
                }
            }

            return SPAN
        }
    }

    /**
     * Only the top offset is set. With 3 columns, positions 0 to 3 get no gap and 4 onward get the
     * game pod top margin; NO_POSITION (-1) never gets one.
     */
    private val gridSpacingDecorator = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            parent.getChildAdapterPosition(view).also { position ->
                if (position > getTopicsRowGamepodsNumber()) {
                    outRect.top = getGamePodVerticalGapMargin()
                }
            }
        }
    }

    /**
     * Replays a zero-distance scroll to the header sync listener; posted from onViewStateRestored
     * after the scroll state is restored.
     */
    private val scrollListenerRunnable = Runnable {
        categoryNavBarScrollListener?.onScrolled(getRecyclerView(), 0, 0)
    }

    /**
     * Drops a still pending post of scrollListenerRunnable so it cannot run after the view is torn
     * down.
     */
    private fun clearScrollListenerRunnable() {
        categoriesNavBarContainer?.handler?.removeCallbacks(scrollListenerRunnable)
    }

    override fun getAnalyticsAttributes(): Map<String, String> {
        return getTopicProvider().getTopicsDetailAnalyticsAttributes(topicDictionary)
    }

    override fun getAnalyticsTag(): String {
        return getTopicProvider().getTopicsDetailAnalyticsTag(topicDictionary)
    }

    /**
     * Adds this fragment into the topicDetail container with TAG as back-stack name and tag,
     * matching the inclusive pop in onBackKeyPressed. The enter animation is used only when
     * WITH_ENTER_ANIMATION is true; with no arguments no custom animations are set.
     */
    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {

        ft.addToBackStack(TAG)

        arguments?.also {
            val enter = if (it.getBoolean("WITH_ENTER_ANIMATION")) {
                AnimRes.open_topic_detail
            } else {
                0
            }
            ft.setCustomAnimations(enter, AnimRes.close_topic_detail, AnimRes.open_topic_detail, AnimRes.close_topic_detail)
        }

        return ft.add(ViewIds.topicDetail, this, TAG)
    }

    private fun getTopicProvider(): TopicsProvider {
        return AppDepComponent.getComponentDep().getTopicProvider()
    }

    /**
     * Asks the nav bar to show fully, pops the back stack through the TAG entry, then announces
     * the dismissal; returning true marks the key as handled.
     */
    override fun onBackKeyPressed(): Boolean {
        UIEventDispatcher.invoke(UIEventMessageType.CATEGORIES_NAVBAR_FULLY_SHOW)
        fragmentManager?.popBackStack(TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        UIEventDispatcher.invoke(UIEventMessageType.CATEGORIES_TOPICS_DETAIL_DISMISSED)
        return true
    }

    /**
     * The topic is resolved before super.onCreate so it is already set while the base class runs
     * its creation steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        topicDictionary = getTopicProvider().getTopicsDictionaryFromBundle(arguments)

        super.onCreate(savedInstanceState)
    }

    @EventSubscriber
    fun onEventMessage(uiEvent: UIEventMessage<*>) {
        addToUIEventQueue(uiEvent)
    }

    override fun onResume() {
        super.onResume()
        onSaveInstanceWasCalled = false
    }

    override fun onDestroyView() {
        // Keep the scroll state with the presentation layer when the system did not save it
        if (!onSaveInstanceWasCalled) {
            getPresentationLayer()?.saveSavedStateBundle(TAG, saveInstanceState())
        }
        categoryNavBarScrollListener?.also {
            getRecyclerView().removeOnScrollListener(it)
        }
        clearScrollListenerRunnable()
        super.onDestroyView()
    }

    /**
     * Routed through saveInstanceState so the flag and layout manager state are written along with
     * the base class state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        saveInstanceState(outState)
    }

    /**
     * Opens the game info page only when a presentation layer exists and the click carried extras;
     * infinite scroll defaults to false.
     */
    private val onItemClickListener = object : GamePodItemListener {
        override fun onItemClick(item: AdapterItem, position: Int, extras: Bundle?) {
            getPresentationLayer()?.also { presentationLayer ->
                extras?.also { bundle ->
                    presentationLayer.showGameInfoPage(
                        position,
                        bundle.getParcelableArrayList(
                            "BUNDLE_KEY_GAMES_DICTIONARY_WRAPPER"
                        ),
                        bundle.getBoolean("BUNDLE_KEY_INFINITE_SCROLL", false)
                    )
                }
            }
        }
    }

    /**
     * Drains the whole queue; other event types, and TOPIC_UPDATE events lacking a TopicUpdate
     * payload or event, are removed and dropped.
     */
    override fun uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            getUiEvent().takeIf { event -> event.uiEventType == UIEventMessageType.TOPIC_UPDATE }
                ?.also { event ->
                    (event.dataObject as? TopicUpdate)?.event?.also { event ->
                        when (event) {
                            TopicUpdate.Event.CONTENT_UPDATED -> {
                                pageRecyclerAdapter?.notifyDataSetChanged()
                            }
                            TopicUpdate.Event.CATEGORIES_NAVBAR_FULLY_SHOW -> {
                                onCategoriesNavbarFullyShow()
                            }
                            TopicUpdate.Event.TAG_SCREEN -> {
                                getTopicProvider().tagTopicDetailScreen(topicDictionary)
                            }
                            TopicUpdate.Event.CATEGORIES_ON_NAVBAR_SAME_BUTTON_CLICKED -> {
                                // Tapping the same nav bar button again scrolls the grid back to
                                // the first item.
                                getRecyclerView().smoothScrollToPosition(0)
                            }
                            TopicUpdate.Event.NETWORK_REQUEST_FAILURE_TOPICS_GAMES -> {
                                getPresentationLayer()?.showChildFailToLoad(ChildFailToLoadFragment::class.java, childFragmentManager)
                            }
                            else -> {}
                        }
                    }
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FocusUtils.addSiblingViewsFocusabilityBlocker(lifecycle, view.parent as View)
        super.onViewCreated(view, savedInstanceState)
        // The detail covers the categories page, so it takes that page's bingo background (its footer is drawn for it).
        PragmaticBingoLobby.setBingoPragmaticBackground(view.context, view)
        init()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {

        // Prefers the system bundle, otherwise takes and consumes the one stored by onDestroyView
        // under TAG, and hands whichever was chosen to super.
        val state = savedInstanceState ?: getPresentationLayer()?.getAndConsumeSavedStateBundle(TAG)
        state?.also {
            restoreInstanceState(it)
        }

        super.onViewStateRestored(state)

        // Posted so the replay runs on a later pass of the main loop, after the current restore
        // step.
        categoriesNavBarContainer?.post(scrollListenerRunnable)

    }

    companion object {
        /**
         * Index of the first game item, reported to the adapter by the data source.
         */
        private const val START_OF_GAMES_INDEX: Int = 1
        private const val SPAN: Int = 1
        /**
         * Serves as back-stack name, fragment tag and the key for state kept with the presentation
         * layer.
         */
        val TAG: String = TopicDetailFragment::class.java.canonicalName ?: ""

        /**
         * WITH_ENTER_ANIMATION is read back in getShowFragmentTransaction.
         */
        fun getNewArgumentsInstance(topic: Topic, withEnterAnimation: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("TOPIC_DICTIONARY", topic)
            bundle.putBoolean("WITH_ENTER_ANIMATION", withEnterAnimation)
            return bundle
        }
    }
}
