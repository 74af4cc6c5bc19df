/*
 * Shows a grid of topics taken from the app-wide topic provider, and opens a topic through
 * presentationLayer when a cell is clicked or when the arguments carry a matching TOPIC_ID. init
 * builds the adapter with spacer, topic and footer delegates and sets a GridLayoutManager whose
 * span lookup stretches spacers and footers across the full row. It also attaches a scroll
 * listener to the categories nav bar container. The scroll state and the selected topic index are
 * saved either by onSaveInstanceState or, when no save happened before the view is destroyed, into
 * a bundle parked in presentationLayer under TAG, and onViewStateRestored reads whichever one
 * exists. Events are queued by onEventMessage and drained in uiReadyToBeUpdated, which also shows
 * the progress bar while the provider has no topics.
 */
package com.calbeza.component.components.topics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TopicsListFragmentBinding
import com.calbeza.component.AnimRes
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DimenRes
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.ViewIds
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.adapter_framework.ViewHolderType
import com.calbeza.component.components.categories.NavBarScrollListener
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.uiEvents.UIEventMessageType
import app.eventbus.EventSubscriber
import footer2.FooterDelegate
import model.SpacerDelegate

class TopicsListFragment : BaseFragment2<TopicsListFragmentBinding>(), FragmentTransitionHandler {

    /**
     * Position in topicDictionaryList of the open topic, or -1 when none is open. It is set on
     * click or deep link, cleared by TOPICS_DETAIL_DISMISSED, and saved so restore can reopen the
     * topic.
     */
    private var selectedTopicDictionaryIndex: Int = NO_SELECTED_DICTIONARY_INDEX
    private var categoryNavBarScrollListener: NavBarScrollListener? = null
    /**
     * Set by every save and cleared in onResume, so onDestroyView parks a state bundle only when
     * no save has happened since the last resume.
     */
    private var onSaveInstanceWasCalled: Boolean = false

    private var recyclerAdapter: TopicsRecyclerAdapter? = null

    /**
     * The adapter is read at call time, so a null adapter or any other view type gives one column.
     * For example, with 3 columns a footer takes all 3 and fills its own row.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val elementViewTée = recyclerAdapter?.getItemViewType(position)

            // Adjust the views to span all columns only for Spacers and Footers
            when(elementViewTée) {
                ViewHolderType.FOOTER.value, ViewHolderType.SPACER.value -> return columnsNumber
            }

            return 1
        }
    }


    private val onItemClickListener = object : OnItemClickListener {
        override fun onItemClick(adapterItem: AdapterItem, index: Int, extraArguments: Bundle?) {
            when(adapterItem){
                is Topic -> {
                    // indexOf relies on equality and gives -1 for a Topic that is not in the list,
                    // and the restore path skips -1.
                    selectedTopicDictionaryIndex = topicDictionaryList.indexOf(adapterItem)
                    presentationLayer?.showTopic(childFragmentManager, adapterItem, true)
                }
            }
        }
    }

    /**
     * Goes through the same saver as the system path, so it also sets onSaveInstanceWasCalled.
     */
    private fun saveInstanceState() : Bundle{
        return Bundle().also {
            saveInstanceState(it)
        }
    }

    /**
     * Replaces the fragment's default extras with an empty set for view models built through the
     * default factory.
     */
    override val defaultViewModelCreationExtras: CreationExtras get()
    {
        return CreationExtras.Empty
    }

    /**
     * Fades on enter and exit and uses no animation (0) for the pop pair, then replaces the home
     * child container with this fragment under TAG.
     */
    override fun getShowFragmentTransaction(ft: FragmentTransaction) : FragmentTransaction {
        return ft.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            0,
            0
        ).replace(ViewIds.homeScreenChildContainer, this, TAG)
    }

    /**
     * super.onSaveInstanceState is called directly, because this class's override only forwards
     * here. Calling the override from here would recurse.
     */
    private fun saveInstanceState(outState: Bundle) {
        onSaveInstanceWasCalled = true
        outState.putParcelable(LAYOUT_MANAGER_STATE, recyclerView.layoutManager?.onSaveInstanceState())
        outState.putInt(SELECTED_TOPIC_DICTIONARY, selectedTopicDictionaryIndex)
        super.onSaveInstanceState(outState)
    }

    /**
     * Injects the layout binding for the Topics screen.
     *
     * The layout is inflated with the provided [inflater] against [container], with
     * 'attachToParent' set to false so the inflated view hierarchy is not attached to
     * the parent.
     *
     * @param inflater The [LayoutInflater] object used to inflate the view.
     * @param container The parent [ViewGroup] used for the layout parameters.
     * @return The binding instance for the Topics layout.
     */
    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): TopicsListFragmentBinding {
        return TopicsListFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Searched from the recycler's root view rather than from this fragment's binding, so the
     * result is null when no such container exists in that hierarchy.
     */
    private val categoriesNavBarContainer get() = recyclerView.rootView.findViewById<FrameLayout>(ViewIds.categoriesNavBarContainer)

    private val columnsNumber: Int get() = binding.root.resources.getInteger(IntegerResourceIds.topics_list_fragment_num_of_columns)

    /**
     * True while the provider has no topics. uiReadyToBeUpdated turns this into the progress bar's
     * visibility.
     */
    private val eventDependencyCheckFailed get() = !topicProvider.hasTopics()

    private val progressBarContainer: ViewGroup get() = binding.categoryPageContainerInclude.progressBarContainer

    private val recyclerView: RecyclerView get() = binding.categoryPageContainerInclude.categoryRecyclerView

    /**
     * getDimension returns pixels as a float, and toInt truncates the fraction.
     */
    private val spacerHeight: Int get() = binding.root.resources.getDimension(DimenRes.categories_navbar_height).toInt()

    private val topicDictionaryList get() = topicProvider.getTopicDictionaryList()

    /**
     * Rebuilt on every read, with the spacer height set to the nav bar height. The adapter reads
     * it each time it is notified of a change.
     */
    private val topicListDataSet : List<AdapterItem> get() = topicProvider.getTopicListDataSet(spacerHeight)

    private val topicProvider get() =  AppDepComponent.getComponentDep().topicProvider

    /**
     * Only the first topic whose urlFriendlyName matches the id, ignoring case, is opened. An
     * unknown id does nothing.
     */
    private fun handleDeepLinkNavigation() {
        arguments?.getString(TOPIC_ID)?.let { topicId ->
            val topic = topicDictionaryList.find { it.urlFriendlyName.equals(topicId, ignoreCase = true) }
            if (topic != null) {
                selectedTopicDictionaryIndex = topicDictionaryList.indexOf(topic)
                presentationLayer?.showTopic(childFragmentManager, topic, true)
            }
        }
    }

    /**
     * The adapter reports zero items until it is notified, so the notifyDataSetChanged below is
     * what loads the first list. The deep link is handled last, after the list is in place.
     */
    private fun init() {
        val dataSetInterface = object : TopicsRecyclerAdapter.TopicsAdapterInterface {
            override fun <T> getDataSet(): List<AdapterItem> {
                return topicListDataSet
            }
            override fun getParameters(): Bundle? = null
        }

        recyclerAdapter = TopicsRecyclerAdapter(dataSetInterface, onItemClickListener).apply {
                    with(delegatesManager) {
                        addDelegate(ViewHolderType.SPACER, SpacerDelegate())
                        addDelegate(ViewHolderType.TOPIC_POD, TopicDelegate())
                        addDelegate(ViewHolderType.FOOTER, FooterDelegate())
                    }
                }

        recyclerView.adapter = recyclerAdapter

        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, columnsNumber, RecyclerView.VERTICAL, false).also {
            it.spanSizeLookup = spanSizeLookup
        }

        // hide the navbar on scroll
        categoriesNavBarContainer?.also {
            categoryNavBarScrollListener = NavBarScrollListener(it).apply {
                recyclerView.addOnScrollListener(this)
            }
        }

        recyclerAdapter?.notifyDataSetChanged()

        handleDeepLinkNavigation()
    }

    /**
     * Visibility and the fade change only when the requested state differs from the current one.
     * isClickable is set on every call, even when nothing else changes.
     */
    private fun setProgressBarVisible(visible: Boolean) {
        progressBarContainer.apply {
            // only play animation if progress bar visibility is different
            if (visible != isProgressBarContainerVisible) {
                this.visibility = if (visible) View.VISIBLE else View.GONE
                AnimationUtils.loadAnimation(
                    AppDepComponent.getComponentDep().appContext,
                    if (visible) AnimRes.fade_in else AnimRes.fade_out
                ).apply {
                    this.startTime = START_TIME_MILLIS.toLong()
                }.also {
                    startAnimation(it)
                }
            }
        }.isClickable = visible
    }

    private val isProgressBarContainerVisible get() =  progressBarContainer.visibility == View.VISIBLE

    /**
     * The scroll position is restored first, and then the saved topic is reopened with false where
     * the click and deep-link paths pass true. An index past the current list is skipped: for
     * example, index 5 with 3 topics opens nothing.
     */
    private fun restoreInstanceState(savedInstanceState: Bundle) {
        recyclerView.layoutManager?.onRestoreInstanceState(savedInstanceState.getParcelable(LAYOUT_MANAGER_STATE))
        selectedTopicDictionaryIndex = savedInstanceState.getInt(SELECTED_TOPIC_DICTIONARY, NO_SELECTED_DICTIONARY_INDEX)
        if(selectedTopicDictionaryIndex != -1 && topicDictionaryList.size > selectedTopicDictionaryIndex) {
            presentationLayer?.showTopic(childFragmentManager, topicDictionaryList[selectedTopicDictionaryIndex], false)
        }
    }

    override fun analyticsTagScreen() {
    }

    override fun getAnalyticsTag(): String {
        return topicProvider.getTopicsListAnalyticsTag()
    }

    /**
     * The listener is removed so the recycler does not keep it. If no save happened since resume,
     * the state is parked in presentationLayer under TAG for onViewStateRestored to pick up.
     */
    override fun onDestroyView() {
        categoryNavBarScrollListener?.also {
            recyclerView.removeOnScrollListener(it)
        }

        if (!onSaveInstanceWasCalled) {
            presentationLayer?.saveSavedStateBundle(TAG, saveInstanceState())
        }

        super.onDestroyView()
    }

    /**
     * Only queues the event, and uiReadyToBeUpdated does the work.
     */
    @EventSubscriber
    fun onEventMessage(uiEvent: UIEventMessage<*>) {
        addToUIEventQueue(uiEvent)
    }

    override fun onResume() {
        super.onResume()
        // Resetting here means a later onDestroyView with no save in between will park the state
        // again.
        onSaveInstanceWasCalled = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        saveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        // A system bundle wins. Otherwise the parked bundle is taken and consumed, so it is
        // applied once at most.
        val restoredBundle = bundle ?: presentationLayer?.getAndConsumeSavedStateBundle(TAG)
        restoredBundle?.let { restoreInstanceState(it) }
        super.onViewStateRestored(restoredBundle)
    }

    /**
     * The arguments get a full copy that keeps TOPIC_ID, and then TOPIC_ID is removed from the
     * caller's bundle. Passing that same bundle again will therefore not repeat the deep link.
     */
    fun setParameterBundle(savedInstanceState: Bundle?) {
        savedInstanceState?.also {
            val argumentsCopy = Bundle(it)
            it.remove(TOPIC_ID)
            arguments = argumentsCopy
        }
    }

    override fun uiReadyToBeUpdated() {
        // Drains the whole queue. Only TOPIC_UPDATE events with a TopicUpdate payload act, and
        // every other event is dropped.
        while (hasUIEvents()) {
            val uiEvent = getUiEvent()
            if (uiEvent.uiEventType == UIEventMessageType.TOPIC_UPDATE) {
                val uiEventMessage = (uiEvent.dataObject as? TopicUpdate)
                when (uiEventMessage?.event) {
                    // The adapter's observer re-reads the data set from the provider on this
                    // notification.
                    TopicUpdate.Event.CONTENT_UPDATED -> recyclerAdapter?.notifyDataSetChanged()
                    TopicUpdate.Event.CATEGORIES_ON_NAVBAR_SAME_BUTTON_CLICKED -> {
                        // Handles a tap on the nav bar button that is already selected.
                        recyclerView.smoothScrollToPosition(0)
                    }
                    TopicUpdate.Event.TAG_SCREEN -> {
                        topicProvider.tagTopicListScreen()
                    }
                    TopicUpdate.Event.TOPICS_DETAIL_DISMISSED -> selectedTopicDictionaryIndex = NO_SELECTED_DICTIONARY_INDEX
                    else -> {}
                }
            }
        }

        setProgressBarVisible(eventDependencyCheckFailed)
    }

    companion object {
        /**
         * canonicalName can be null, and the fallback is an empty tag.
         */
        val TAG = TopicsListFragment::class.java.canonicalName?:""
        private const val LAYOUT_MANAGER_STATE = "LAYOUT_MANAGER_STATE"
        private const val SELECTED_TOPIC_DICTIONARY = "SELECTED_TOPIC_DICTIONARY"
        private const val TOPIC_ID = "TOPIC_ID"
        private const val NO_SELECTED_DICTIONARY_INDEX = -1
        const val START_TIME_MILLIS = 1000
        /**
         * The given bundle loses its TOPIC_ID through setParameterBundle, and the fragment keeps a
         * copy as its arguments.
         */
        fun getInstance(bundle: Bundle?): TopicsListFragment {
            return TopicsListFragment().also {
                it.setParameterBundle(bundle)
            }
        }
    }
}
