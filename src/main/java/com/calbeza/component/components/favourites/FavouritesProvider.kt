/*
 * Backs the favourites page. The @EventSubscriber handlers only queue bus events, and
 * handleIncomingEvents later drains that queue and reacts by event type. It also builds the page's
 * recycler adapter, whose data set switches between the empty prompt and the list. Other helpers
 * format the add-to-favourites text with an inline icon and cap the column count that
 * accessibility services see. Context and favourite ids are fetched again from AppDepComponent on
 * every read and never cached.
 */
package com.calbeza.component.components.favourites

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DrawableResourceIds
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.analytics.AnalyticsTags.Screens
import com.calbeza.component.components.categories.CategoriesProvider
import com.calbeza.component.components.gamepod.GamePodItemListener
import com.calbeza.component.interfaces.PresentationLayer
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.CoreContentEvents
import com.calbeza.component.uiEvents.FilterableUIEvent
import com.calbeza.component.uiEvents.UIEventMessageType
import footer2.Footer
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.control.ControlEvent
import app.ui.binding.FavouritesPageBinding
import java.util.Deque

class FavouritesProvider: BaseProvider() {

    private val context: Context
        get() {
            return AppDepComponent.getComponentDep().getAppContext()
        }

    /**
     * Each read calls getFavouritesList() again, so getDataSet's three isEmpty checks fetch it
     * three times.
     */
    private val favouritesList: Deque<Int>
        get() = AppDepComponent.getComponentDep().getFavouritePrefsInterface().getFavouritesList()

    init {
        // Called from init, so registration happens as soon as the provider is constructed.
        register()
    }

    /**
     * The four overloads differ only in the event type they accept. Each one passes its work to
     * handleIncomingEvents by queueing the event.
     */
    @EventSubscriber
    fun onEventMessage(event: FavouritesMessage<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: CoreContentEvents<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: FilterableUIEvent<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: ControlEvent) {
        addToUIEventQueue(event)
    }

    private fun sendUiEvent(event: FavouritesUiUpdate.Event) {
        // The new FavouritesUiUpdate2 is not kept, so any effect comes from its init calling
        // createMessage. The event is wrapped with a null second argument.
        FavouritesUiUpdate2(FavouritesUiUpdate(event, null))
    }

    fun setPageRecyclerAdapter(binding: FavouritesPageBinding, presentationLayer: PresentationLayer?, updateAddToFavouritesText: () -> Unit): PageRecyclerAdapter {
        // Items come from FavouritesDataSet and clicks go to FavouritesItemClickListener. The
        // lambda is invoked only when there are no favourites.
        return PageRecyclerAdapter(dataSetProvider = FavouritesDataSet(binding, updateAddToFavouritesText), itemListener = FavouritesItemClickListener(presentationLayer))
    }

    fun getAddToFavouritesText(description: String): CharSequence {
        val spannable = SpannableStringBuilder()
        // For example, "Tap /iconPlaceholder/ now" splits into "Tap " and " now", giving size 2.
        // No placeholder gives size 1, and two placeholders give size 3; both skip the block.
        val parts = description.split(Companion.ICON_PLACEHOLDER)
        if (parts.size  == Companion.FAVOURITES_DESCRIPTION_SUBSTRINGS_COUNT) {
            val drawable = ImageSpan(context, DrawableResourceIds.favourites_page)
            // Builds part one, a space, a single space covered by the icon span, another space,
            // then part two.
            spannable
                .append(parts[FIRST_PART]).append(SPACE)
                .append(SPACE, drawable, Companion.SPAN_FLAGS).append(SPACE)
                .append(parts[SECOND_PART])
        }
        // Stays empty unless the description had exactly one placeholder.
        return spannable
    }

    inner class FavouritesDataSet(private val binding: FavouritesPageBinding, private val updateAddToFavouritesText: () -> Unit) : DataSetProvider {
        override fun <T> getDataSet(): MutableList<AdapterItem> {
            val adapterList: MutableList<AdapterItem> = mutableListOf()

            // With no favourites, the prompt is shown and the title hidden; otherwise the reverse.
            binding.addToFavouritesView.visibility = if (favouritesList.isEmpty()) View.VISIBLE else View.GONE
            binding.favTitle.visibility = if (favouritesList.isEmpty()) View.GONE else View.VISIBLE

            when {
                // The empty case returns an empty list and only refreshes the prompt text through
                // the callback.
                favouritesList.isEmpty() ->
                    updateAddToFavouritesText()

                else -> {
                    // One FavouritesListItem stands for the whole list. A Footer follows only when
                    // the content provider reports a native footer.
                    adapterList.add(FavouritesListItem())
                    if(AppDepComponent.getComponentDep().getContentProviderInterface().hasNativeFooter()) {
                        val helpLinksDictionary = CategoriesProvider.helpLinksDictionaryElements()
                        adapterList.add(Footer(AppDepComponent.getComponentDep().getContentProviderInterface().getNativeFooter(), helpLinksDictionary, Screens.FAVOURITES.tag))
                    }
                }
            }

            return adapterList
        }

        override fun getParameters(): Bundle {
            return Bundle()
        }
    }

    class FavouritesItemClickListener(private val presentationLayer: PresentationLayer?) : GamePodItemListener {
        override fun onItemClick(item: AdapterItem, itemPosition: Int, bundle: Bundle?) {
            // A missing bundle or key gives an empty list. The position is forwarded unchanged.
            val gameDictionaryElements = bundle?.getParcelableArrayList<Parcelable>("BUNDLE_KEY_GAMES_DICTIONARY_WRAPPER") ?: emptyList()
            presentationLayer?.showGameInfoPage(
                itemPosition,
                gameDictionaryElements, false)
        }
    }

    fun getFavouriteGameDictionaries(): List<AdapterItem> {
        val gameList = mutableListOf<AdapterItem>()

        if(favouritesList.isNotEmpty()) {
            // Ids are passed in the deque's iteration order. An empty deque skips the lookup and
            // returns an empty list.
            gameList.addAll(AppDepComponent.getComponentDep().getGamesDictionaryProvider().getGameDictionaryListFromGameIds(favouritesList.toList()))
        }
        return gameList
    }

    override fun handleIncomingEvents() {
        // Loops until the queue is empty. Every event, whether handled here or not, is then passed
        // to the base handler.
        while(hasUIEvents()) {
            val uiEvent = getUiEvent()
            when(uiEvent.uiEventType) {
                // Cache requests and connectivity retries ask the event cache to post events to
                // this provider.
                UIEventMessageType.EVENT_CACHE_REQUEST_DATA, UIEventMessageType.CONNECTIVITY_FAIL_RETRY -> AppDepComponent.getComponentDep().getEventCacheInterface().postEvents(this)
                // Content or favourites changes send a dataset-changed update. Other types reach
                // only the base handler.
                UIEventMessageType.CORE_CONTENT_UPDATED, UIEventMessageType.FAVOURITES_UPDATE -> sendUiEvent(FavouritesUiUpdate.Event.NOTIFY_DATASET_CHANGED)
                else -> {}
            }
            super.handleIncomingEvents(uiEvent)
        }
    }

    override fun isShutdownRequired(): Boolean { return true }

    fun setAccessibilityDelegate(recyclerView: RecyclerView) {
        // Installs a delegate that limits the column count reported for this list.
        recyclerView.setAccessibilityDelegateCompat(RecyclerAccessibilityDelegate(recyclerView))
    }

    class RecyclerAccessibilityDelegate(private val recyclerView: RecyclerView) : RecyclerViewAccessibilityDelegate(recyclerView) {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val collectionInfo = info.unwrap().collectionInfo
            // Nodes without collection info keep what the superclass set.
            collectionInfo?.let {
                val nodeCollectionInfo: AccessibilityNodeInfo.CollectionInfo = it
                // Report no more columns than the list currently has children
                val rowCount = recyclerView.childCount
                val columnCount = nodeCollectionInfo.columnCount
                // This rowCount holds the child count. With 3 children and 5 columns it reports 3;
                // with 6 children and 5 columns it reports 5, the smaller value. Rows, hierarchy
                // and selection mode are copied unchanged.
                val newCollectionInfo = AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(nodeCollectionInfo.rowCount, if (rowCount > columnCount) columnCount else recyclerView.childCount, nodeCollectionInfo.isHierarchical, nodeCollectionInfo.selectionMode)
                info.setCollectionInfo(newCollectionInfo)
            }
        }
    }

    private companion object {
        const val FAVOURITES_DESCRIPTION_SUBSTRINGS_COUNT = 2
        const val ICON_PLACEHOLDER = "/iconPlaceholder/"
        const val FIRST_PART = 0
        const val SPACE = " "
        const val SECOND_PART = 1
        const val SPAN_FLAGS = 0
    }
}
