/*
 * Routes queued UI and content events for a categories screen. The event-bus subscriber methods at
 * the end add incoming messages to a queue. handleIncomingEvents drains that queue, turns each
 * event into category page or nav bar update messages, and notifies an optional
 * CategoriesPageListener. The provider remembers the selected category position, so a swipe that
 * lands on the same page sends no nav bar update. Category data and image URLs come from
 * componentDep, and the companion object wraps the same content provider for callers that have no
 * instance.
 */
package com.calbeza.component.components.categories

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent.componentDep
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.feeds.HelpLink
import com.calbeza.component.interfaces.ImageProviderInterface
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.CoreContentEvents
import com.calbeza.component.uiEvents.UIEventMessageType
import footer2.NativeFooter
import app.control.ControlEvent

class CategoriesProvider : BaseProvider() {

    /**
     * Index of the category page last reported by a swipe; it starts at 0 and is compared against
     * each new swipe position.
     */
    var selectedItemPos = 0

    /**
     * Optional, so each use is null-safe; when it is unset, page refreshes and scroll-listener
     * setup are skipped.
     */
    var categoriesPageListener: CategoriesPageListener? = null


    init {
        // Runs at construction, before any event can reach the queue through the subscriber
        // methods.
        register()
    }

    override fun isShutdownRequired(): Boolean = false

    override fun handleIncomingEvents() {
        // Drains every queued event in one call; each one is dispatched by type and then handed to
        // the base class.
        while (hasUIEvents()) {
            // take the queued event once so it can be cast inside the 'when' block
            val uiEvent = uiEvent
            when (uiEvent.uiEventType) {
                UIEventMessageType.CONNECTIVITY_FAIL_RETRY -> {
                    CategoryPageUpdateMessage(
                        CategoryUpdate(CategoryUpdate.Event.CONNECTIVITY_FAIL_RETRY, "")
                    )
                }
                UIEventMessageType.CORE_CONTENT_UPDATED -> {
                    categoriesPageListener?.categoryPageUpdate()
                }
                UIEventMessageType.CATEGORY_GAMES_UPDATED -> {
                    categoriesPageListener?.categoryPageUpdate()
                    // Core content is reprocessed first, so its CORE_CONTENT_UPDATED message is
                    // built before the CATEGORY_GAMES_UPDATED message, which carries the event's
                    // data object.
                    processCoreContentUpdates()
                    CategoryPageUpdateMessage(
                        CategoryUpdate(
                            CategoryUpdate.Event.CATEGORY_GAMES_UPDATED,
                            uiEvent.dataObject
                        )
                    )
                }
                // A null position falls back to 0. For example, with selectedItemPos 2, a swipe to
                // 2 sends nothing, while a swipe to 3 sends UPDATE_SELECTED_ITEM and stores 3.
                UIEventMessageType.CATEGORIES_ON_PAGE_SWIPED -> {
                    ((uiEvent as UIEventDispatcher<Int>).selectedPosition ?: 0).also {
                        if (it != selectedItemPos) {
                            NavBarUpdateBus(CategoriesNavBarUpdate(CategoriesNavBarUpdate.Event.UPDATE_SELECTED_ITEM))
                        }
                        selectedItemPos = it
                    }
                }
                UIEventMessageType.CATEGORIES_NAVBAR_FULLY_SHOW -> {
                    NavBarUpdateBus(CategoriesNavBarUpdate(CategoriesNavBarUpdate.Event.NAVBAR_FULLY_SHOW))
                }
                UIEventMessageType.CATEGORIES_ON_NAVBAR_SAME_BUTTON_CLICKED -> {
                    // Unlike the swipe case, the position is passed on exactly as received,
                    // including null.
                    CategoryPageUpdateMessage(
                        CategoryUpdate(
                            CategoryUpdate.Event.CATEGORIES_ON_NAVBAR_SAME_BUTTON_CLICKED,
                            (uiEvent as UIEventDispatcher<Int>).selectedPosition
                        )
                    )
                }
                UIEventMessageType.CATEGORIES_ON_NAVBAR_BUTTON_CLICKED -> {
                    CategoryPageUpdateMessage(
                        CategoryUpdate(
                            CategoryUpdate.Event.CATEGORIES_ON_NAVBAR_BUTTON_CLICKED,
                            (uiEvent as UIEventDispatcher<Int>).selectedPosition
                        )
                    )
                }
                else -> {
                }
            }
            // Every event reaches the base handler, including types that the when block ignores.
            super.handleIncomingEvents(uiEvent)
        }
    }

    private fun processCoreContentUpdates() {
        processCoreContent()
        CategoryPageUpdateMessage(CategoryUpdate(CategoryUpdate.Event.CORE_CONTENT_UPDATED))
    }


    /**
     * Only categories that flag an active image and have a non-null path are fetched; each fetch
     * is tagged with TAG.
     */
    private fun fetchActiveImages() {
        categoryDictionaryList?.forEach {
            if (it.hasActiveImagePath) {
                it.activeImagePath?.also { activeImagePath ->
                    componentDep.contentProviderInterface.fetchImage(
                        getFullImgUrl(activeImagePath),
                        ImageProviderInterface.sourceCallback(TAG)
                    )
                }
            }
        }
    }

    fun processCoreContent() {
        // When there are no category elements, neither the images nor the nav bar buttons are set
        // up.
        if (hasGameCategoryDictionaryElements) {
            fetchActiveImages()
            NavBarUpdateBus(CategoriesNavBarUpdate(CategoriesNavBarUpdate.Event.INIT_CATEGORIES_BUTTONS))
        }
    }

    ///////////////////////////////// public/ utility functions //////////////////////////////////

    fun setupOnScrollListener(recyclerView: RecyclerView): NavBarScrollListener? {
        // Returns null when there is no listener or it has no navBarContainer. Otherwise a new
        // listener is attached to recyclerView and returned.
        categoriesPageListener?.apply {
            navBarContainer?.also {
                return NavBarScrollListener(it).apply {
                    recyclerView.addOnScrollListener(this)
                }
            }
        }
        return null
    }

    //getters/setters

    val categoryDictionaryList: List<GameCategory>
        get() = componentDep.contentProviderInterface.gameCategoryDictionaryElements

    /**
     * Falls back to TOPICS_CATEGORY_ID when position is at or past the list size. For example,
     * with 3 categories, position 2 gives the third category's id and position 3 gives -2.
     */
    fun getCategoryIdForPosition(position: Int): Int =
        categoryDictionaryList?.let {
            if (it.isNotEmpty() && it.size > position) {
                it[position].id
            } else {
                TOPICS_CATEGORY_ID
            }
        } ?: TOPICS_CATEGORY_ID

    /**
     * Plain concatenation with no separator added, so a base of "a/" and a path of "b.png" give
     * "a/b.png".
     */
    fun getFullImgUrl(imageUrl: String): String = "${componentDep.clientConstantsInterface.cdnUrl}$imageUrl"

    val hasGameCategoryDictionaryElements: Boolean
        get() = componentDep.contentProviderInterface.hasGameCategoryDictionaryElements()


    val hasTopics: Boolean
        get() {
            // True only when core content and topic elements both exist and the AppRedesign
            // feature is off.
            return (componentDep.contentProviderInterface.hasCoreContent()
                    && componentDep.contentProviderInterface.hasTopicDictionaryElements()
                    && !componentDep.isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.AppRedesign))
        }


    companion object Companion {
        /**
         * Sentinel id that getCategoryIdForPosition returns when a position has no matching
         * category.
         */
        const val TOPICS_CATEGORY_ID = -2

        /**
         * Falls back to an empty string when the class has no canonical name.
         */
        val TAG = CategoriesProvider::class.java.canonicalName ?: ""
        /**
         * Bundle key written by getSelectedPositionParameter.
         */
        private const val SELECTED_ITEM_POSITION = "SELECTED_ITEM_POSITION"

        fun getFeaturedGamepods(gamePodList: List<GameDictionary>?): List<GameDictionary> =
            componentDep.contentProviderInterface.getFeaturedGamepods(gamePodList)

        fun getGamepods(gamePodList: List<GameDictionary>?): List<GameDictionary> =
            componentDep.contentProviderInterface.getGamePods(gamePodList)

        fun hasCategoryGamesContent(categoryName: String?): Boolean =
            componentDep.contentProviderInterface.hasCategoryGamesContent(categoryName)

        fun makeGameListForCategoryRequest(gameCategoryDictionary: GameCategory?) {
            // Does nothing for a null category.
            gameCategoryDictionary?.apply { CategoryGameList.makeGameListForCategoryRequest(this) }
        }

        /**
         * The second argument is true when no games content is stored yet under the category's
         * urlFriendlyName.
         */
        fun getGameListForCategory(gameCategoryDictionary: GameCategory): List<GameDictionary>? =
            componentDep.contentProviderInterface.getGameListForCategory(
                gameCategoryDictionary,
                !componentDep.contentProviderInterface.hasCategoryGamesContent(gameCategoryDictionary.urlFriendlyName)
            )

        fun helpLinksDictionaryElements(): List<HelpLink> =
            componentDep.contentProviderInterface.helpLinksDictionaryElements

        fun hasNativeFooter(): Boolean =
            componentDep.contentProviderInterface.hasNativeFooter()

        fun nativeFooter(): NativeFooter =
            componentDep.contentProviderInterface.nativeFooter

        fun getGameDictionaryFromGameId(id: Int) =
            componentDep.contentProviderInterface.getGameDictionaryFromGameId(id)

        fun getSelectedPositionParameter(selectedPosition: Int): Bundle =
            Bundle().apply { putInt(SELECTED_ITEM_POSITION, selectedPosition) }
    }

    /* ****************************************************************************
      event bus subscriber methods
    **************************************************************************** */

    @EventSubscriber
    fun onEventMessage(event: UIEventDispatcher<*>) {
        // Events are queued here and handled later by handleIncomingEvents, not at delivery.
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: TypedUIEventMessage<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: CoreContentEvents<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: ControlEvent) {
        // Only the connectivity retry type is queued; every other ControlEvent is dropped.
        if (event.uiEventType == UIEventMessageType.CONNECTIVITY_FAIL_RETRY) {
            addToUIEventQueue(event)
        }
    }
}
