/*
 * Shows game categories as swipeable pages in a ViewPager, with an optional topics page placed
 * after the last category. The category list, the topics flag and the selected position all come
 * from the shared categories provider, so the pager adapter, page lookups and analytics all read
 * the same data. Deep-link arguments and queued CATEGORY_PAGE_UPDATE messages choose which page to
 * show, and page changes are reported to analytics. A data-set change reported by the provider
 * only sets a flag, which the next content pass or pager update then applies.
 */
package com.calbeza.component.components.categories

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager.widget.ViewPager
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ViewIds
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.analytics.AnalyticsTags.AttributeKeys
import com.calbeza.component.analytics.AnalyticsTags.AttributeValues
import com.calbeza.component.analytics.AnalyticsTags.Events
import com.calbeza.component.analytics.AnalyticsTags.Screens
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.components.topics.TopicsListFragment
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.UiEventDispatcher
import app.ui.binding.CategoriesPageBinding
import java.util.HashMap

/**
 * Registers itself as the provider's CategoriesPageListener from onCreate until onDestroy.
 */
class CategoriesFragment : BaseFragment2<CategoriesPageBinding>(), FragmentTransitionHandler,
    CategoriesPageListener {
    companion object {
        val TAG = CategoriesFragment::class.java.canonicalName ?: ""

        /**
         * Runs through the transaction's runOnCommit hook, so it fires only after the replace
         * below has been committed.
         */
        private fun runOnCommitFragmentTransaction() {
            UiEventDispatcher(UIEventMessageType.BOTTOM_NAVBAR_SELECT_GAMES_TAB)
        }

        private const val CATEGORIES_NAVBAR_TRANSLATION_Y = "CATEGORIES_NAVBAR_TRANSLATION_Y"
        /**
         * Returned by the page lookups when no category matches, so callers leave the current page
         * alone.
         */
        private const val PAGE_NOT_FOUND = -1
        private const val SELECTED_CATEGORY_PAGE = "SELECTED_CATEGORY_PAGE"
        private const val DO_NOTIFY_DATASET_CHANGED = "DO_NOTIFY_DATASET_CHANGED"
        /**
         * Name used both to request the topics page by url-friendly name and as its analytics
         * name.
         */
        private const val TOPICS_URL_FRIENDLY_NAME = "More"
    }

    /**
     * Set just before a nav bar button changes the page; onCategoryPageSelected reads it to tag
     * the change as a tap rather than a swipe, then clears it.
     */
    private var isCategoryTapped = false
    private var categoriesStatePagerAdapter: CategoryPagerAdapter? = null
    /**
     * Category name taken from the deep-link arguments; it is cleared once a page has been
     * selected for it.
     */
    private var initialCategoryPageRequested: String? = null
    private var openGameInfoRequested: String? = null
    /**
     * True only for a fresh view without saved state, so the first content pass tags the screen
     * view once.
     */
    private var initiallyViewed = false
    /**
     * Nav bar offset kept across view recreation; onDestroyView saves it and onViewStateRestored
     * applies it.
     */
    private var categoriesNavBarTranslationY = 0f

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun injectLayout(inflater: LayoutInflater, group: ViewGroup?): CategoriesPageBinding {
        return CategoriesPageBinding.inflate(inflater, group, false)
    }

    override fun getAnalyticsTag(): String {
        return AnalyticsTags.Screens.GAMES.tag
    }

    /**
     * Replaces whatever is in the home screen child container with this fragment under TAG.
     */
    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        ft.runOnCommit { runOnCommitFragmentTransaction() }
        ft.replace(ViewIds.homeScreenChildContainer, this, TAG)
        return ft
    }

    /**
     * The loop does not break, so each matching entry overwrites position and the last match wins.
     * For example, "more" matches TOPICS_URL_FRIENDLY_NAME without regard to case and gives the
     * topics position when topics exist.
     */
    private fun getPagePosition(categoryUrlName: String): Int {
        val hasTopics = hasTopics
        var position = PAGE_NOT_FOUND
        if (hasTopics && categoryUrlName.equals(TOPICS_URL_FRIENDLY_NAME, ignoreCase = true)) {
            position = categoryTopicsPagePosition
        } else {
            val categoryDictList = categoryDictionaryList
            if (categoryDictList != null) {
                for (gameCategory in categoryDictList) {
                    if (gameCategory.urlFriendlyName.equals(categoryUrlName,
                            ignoreCase = true)) {
                        position = categoryDictList.indexOf(gameCategory)
                    }
                }
            }
        }
        return position
    }

    /**
     * Matches the category's id, not its index; with categories whose ids are 7 and 9, id 9 gives
     * position 1.
     */
    private fun getPagePosition(categoryId: Int): Int {
        var position = PAGE_NOT_FOUND
        // An id of -2 stands for the topics page
        if (hasTopics && categoryId == -2) {
            position = categoryTopicsPagePosition
        } else {
            val categoryDictList = categoryDictionaryList
            if (categoryDictList != null) {
                for (gameCategory in categoryDictList) {
                    if (gameCategory.id == categoryId) {
                        position = categoryDictList.indexOf(gameCategory)
                    }
                }
            }
        }
        return position
    }

    /**
     * Uses a jump with no animation, and returns the position so the caller can tell whether the
     * page exists.
     */
    private fun selectPage(categoryUrlName: String): Int {
        val pagePosition = getPagePosition(categoryUrlName)
        if (pagePosition != PAGE_NOT_FOUND) {
            fragmentViewPager.setCurrentItem(pagePosition, false)
        }
        return pagePosition
    }

    val categoriesNavBarContainer: FrameLayout
        get() = binding.categoriesNavBarContainer

    val fragmentViewPager: ViewPager
        get() = binding.fragmentPagerContainer

    private val categoriesPageContainer: FrameLayout
        get() = binding.categoriesPageContainer

    private val hasTopics: Boolean
        get() = categoriesNavigationProvider.hasTopics

    private val analyticsHandler: AppDepComponent.AnalyticsInterface
        get() = AppDepComponent.getComponentDep().analyticsHandler

    private val categoriesNavigationProvider: CategoriesProvider
        get() = AppDepComponent.getComponentDep().categoriesNavigationProvider

    /**
     * Read-only alias for the position stored in the provider.
     */
    private val selectedCategoryPage: Int
        get() = selectedItemPos

    private val categoriesPageListener: CategoriesPageListener?
        get() = categoriesNavigationProvider.categoriesPageListener

    /**
     * Kept in the provider rather than in the fragment, so the value outlives this fragment
     * instance.
     */
    private var selectedItemPos: Int
        get() = categoriesNavigationProvider.selectedItemPos
        set(value) {
            AppDepComponent.getComponentDep().categoriesNavigationProvider.selectedItemPos = value
        }

    /**
     * Lock object used by the dataSetChanged accessors.
     */
    private val dataSetChangedLock = Any()

    private var doNotifyDataSetChanged = false

    // Guarded access to the pending data set change flag
    private var dataSetChanged: Boolean
        get() = synchronized(dataSetChangedLock) {
            return@synchronized doNotifyDataSetChanged
        }
        set(value) = synchronized(dataSetChangedLock) {
            doNotifyDataSetChanged = value
        }

    /**
     * Called by the provider; it only marks the change, and the adapter is notified later by
     * doNotifyDataSetChanged.
     */
    override fun categoryPageUpdate() {
        dataSetChanged = true
    }

    /**
     * Reapplies the background on every call, but builds and wires the adapter only the first
     * time, while categoriesStatePagerAdapter is still null.
     */
    private fun init() {
        context?.let {
            PragmaticBingoLobby.setBingoPragmaticBackground(it, categoriesPageContainer)
        }
        if(categoriesStatePagerAdapter == null){
            categoriesStatePagerAdapter = CategoryPagerAdapter(childFragmentManager)
            fragmentViewPager.adapter = categoriesStatePagerAdapter
            // Keeps one page on each side of the current one alive.
            fragmentViewPager.offscreenPageLimit = 1
            fragmentViewPager.currentItem = selectedCategoryPage
            fragmentViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = onCategoryPageSelected(position)
            })
        }

    }

    private val hasGameCategoryDictionaryElements: Boolean
        get() = categoriesNavigationProvider.hasGameCategoryDictionaryElements

    /**
     * The topics page sits right after the categories, so its index equals the list size; 5
     * categories put topics at 5.
     */
    private val categoryTopicsPagePosition: Int
        get() {
            val categoryDictList = categoryDictionaryList
            return categoryDictList?.size ?: 0
        }

    /**
     * These string keys must match the constants onViewCreated reads back, and the pager key must
     * match the one used in onViewStateRestored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("CATEGORIES_STATE_PAGER_ADAPTER",
            fragmentViewPager.onSaveInstanceState())
        outState.putInt("SELECTED_CATEGORY_PAGE", selectedCategoryPage)
        outState.putFloat("CATEGORIES_NAVBAR_TRANSLATION_Y", categoriesNavBarTranslationY)
        outState.putBoolean("DO_NOTIFY_DATASET_CHANGED", doNotifyDataSetChanged)
        super.onSaveInstanceState(outState)
    }

    /**
     * With saved state, the page, nav bar offset and pending-change flag are restored; only a
     * fresh view asks the presentation layer to show the nav bar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            selectedItemPos = savedInstanceState.getInt(SELECTED_CATEGORY_PAGE, 0)
            categoriesNavBarTranslationY = savedInstanceState.getFloat(
                CATEGORIES_NAVBAR_TRANSLATION_Y, 0f)
            doNotifyDataSetChanged = savedInstanceState.getBoolean(DO_NOTIFY_DATASET_CHANGED, false)
        } else {
            presentationLayer?.showCategoriesNavBar(childFragmentManager, arguments)
            initiallyViewed = true
        }
    }

    /**
     * Runs on every resume and on CORE_CONTENT_UPDATED: it makes sure the adapter exists, applies
     * any pending data change, then restores the selection and handles the deep link.
     */
    private fun processContentData() {
        init()
        doNotifyDataSetChanged()
        if (hasGameCategoryDictionaryElements) {
            fragmentViewPager.currentItem = selectedCategoryPage
            // Previous and current positions are the same here, so only the screen is tagged and
            // no change event is sent.
            if (initiallyViewed) {
                tagCategoryViewed(selectedCategoryPage, selectedCategoryPage, false)
                initiallyViewed = false
            }
            val arguments = arguments
            if (arguments != null) {
                // Arguments are not removed here, so every later pass re-reads them until a
                // DEEP_LINK_CLEAR event removes both keys.
                initialCategoryPageRequested = arguments.getString("CATEGORY_NAME",
                    initialCategoryPageRequested)
                openGameInfoRequested = arguments.getString("GAME_ID", openGameInfoRequested)
                if (initialCategoryPageRequested != null) {
                    val requestedPage = selectPage(initialCategoryPageRequested!!)

                    if (requestedPage != PAGE_NOT_FOUND && openGameInfoRequested != null) {
                        // instantiateItem returns the page fragment for that position, so the
                        // requested game's info opens on the page just selected.
                        categoriesStatePagerAdapter?.let { adapter ->
                            val requestedCategoryPage = adapter.instantiateItem(
                                fragmentViewPager, requestedPage)
                            (requestedCategoryPage as? CategoryPageFragment)?.openGameInfo(openGameInfoRequested)
                        }
                    }
                    initialCategoryPageRequested = null
                }
            }
        }
    }

    /**
     * Returns an empty list when the provider reports no elements, so getCount then counts at most
     * the topics page.
     */
    private val categoryDictionaryList: List<GameCategory>?
        get() = if (hasGameCategoryDictionaryElements) {
            categoriesNavigationProvider.categoryDictionaryList
        } else ArrayList()

    /**
     * Clears the flag before notifying, so a change is applied once even though processContentData
     * and startUpdate both call this.
     */
    private fun doNotifyDataSetChanged() {
        if (dataSetChanged) {
            dataSetChanged = false
            categoriesStatePagerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The zero-duration animation puts the nav bar back at its saved offset at once.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            fragmentViewPager.onRestoreInstanceState(savedInstanceState.getParcelable("CATEGORIES_STATE_PAGER_ADAPTER"))
        }
        super.onViewStateRestored(savedInstanceState)
        categoriesNavBarContainer.animate().translationY(categoriesNavBarTranslationY)
            .setDuration(0)
            .start()
    }

    override fun onResume() {
        processContentData()
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCategoriesPageListener(this)
    }

    override fun onDestroyView() {
        // Taken from the view before it is destroyed, so a view created again later starts from
        // the same offset.
        categoriesNavBarTranslationY = categoriesNavBarContainer.translationY
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Unregisters so the provider no longer calls into this fragment after it is destroyed.
        setCategoriesPageListener(null)
        super.onDestroy()
    }

    private fun setCategoriesPageListener(listener: CategoriesPageListener?) {
        categoriesNavigationProvider.categoriesPageListener = listener
    }

    /**
     * Drains every queued UI event; only CATEGORY_PAGE_UPDATE messages that carry a command cause
     * any action.
     */
    override fun uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            val message = uiEvent
            when (message.getUIEventType()) {
                UIEventMessageType.CATEGORY_PAGE_UPDATE -> (message as CategoryPageUpdateMessage<*>).categoryUpdateCommand?.let {
                    when (it.event) {

                        CategoryUpdate.Event.CORE_CONTENT_UPDATED -> processContentData()

                        CategoryUpdate.Event.DEEP_LINK_CLEAR -> {
                            arguments?.remove("CATEGORY_NAME")
                            arguments?.remove("GAME_ID")
                        }

                        CategoryUpdate.Event.CATEGORIES_ON_NAVBAR_BUTTON_CLICKED -> {
                            isCategoryTapped = true
                            // The value is matched against category ids, not indexes, by the Int
                            // overload of selectPage.
                            it.categoryPosition?.let { position -> selectPage((position as Number).toInt()) }
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }
    }

    private fun selectPage(position: Int) {
        val pagePosition = getPagePosition(position)
        if (pagePosition != PAGE_NOT_FOUND) {
            fragmentViewPager.setCurrentItem(pagePosition, false)
        }
    }

    /**
     * Page count and page content are both read from the shared category list each time the pager
     * asks for them.
     */
    @SuppressLint("WrongConstant")
    inner class CategoryPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
        /**
         * Topics is chosen only when topics exist and the position equals the list size; any other
         * position indexes the category list.
         */
        override fun getItem(position: Int): BaseFragment2<*> {
            return if (hasTopics && isTopicPagePosition(position)) {
                TopicsListFragment.getInstance(arguments)
            } else {
                val categories = categoryDictionaryList
                CategoryPageFragment.getInstance(categories?.get(position))
            }
        }

        /**
         * Five categories plus topics give 6 pages; a null list gives 0 even when topics exist.
         */
        override fun getCount(): Int {
            val categories = categoryDictionaryList
            return categories?.let {
                (if (hasGameCategoryDictionaryElements) it.size else 0) +
                        if (hasTopics) 1 else 0
            } ?: 0
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages instead of
         * keeping existing fragments.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * Applies any change reported since the last pager update before the pager touches its
         * pages.
         */
        override fun startUpdate(container: ViewGroup) {
            super.startUpdate(container)
            doNotifyDataSetChanged()
        }
    }


    private fun isTopicPagePosition(position: Int): Boolean {
        return categoryTopicsPagePosition == position
    }

    fun onCategoryPageSelected(position: Int) {
        // The provider's stored position serves as the previous page when the change is tagged.
        tagCategoryViewed(selectedCategoryPage, position, isCategoryTapped)
        UIEventDispatcher(UIEventMessageType.CATEGORIES_ON_PAGE_SWIPED, position)
        UIEventDispatcher.invoke(UIEventMessageType.CATEGORIES_NAVBAR_FULLY_SHOW)
        isCategoryTapped = false
    }


    /**
     * Topics dispatches CATEGORIES_TOPICS_SELECTED instead of a screen tag; a category index past
     * the list end gets no name, so neither a screen tag nor a change event is sent.
     */
    fun tagCategoryViewed(previousPosition: Int, categoryPageIndex: Int, isTapped: Boolean) {
        var categoryName: String? = null
        if (hasTopics && isTopicPagePosition(categoryPageIndex)) {
            UIEventDispatcher.invoke(UIEventMessageType.CATEGORIES_TOPICS_SELECTED)
            categoryName = TOPICS_URL_FRIENDLY_NAME
        } else {
            val categories = categoryDictionaryList
            if (categories != null && categories.size > categoryPageIndex) {
                val urlFriendlyName = categories[categoryPageIndex].urlFriendlyName
                if (urlFriendlyName != null) {
                    tagCategoryScreen(urlFriendlyName)
                    categoryName = urlFriendlyName
                }
            }
        }
        // Going from position 1 to 3 sends a change event; reselecting 3 while at 3 only tags the
        // screen.
        if (previousPosition != categoryPageIndex) {
            if (categoryName != null) tagCategoryChanged(previousPosition, categoryName, isTapped)
        }
    }

    private fun tagCategoryChanged(previousPosition: Int, destination: String, isTapped: Boolean) {
        try {
            val source: String?
            source = if (hasTopics && isTopicPagePosition(previousPosition)) {
                TOPICS_URL_FRIENDLY_NAME
            } else {
                // If the list no longer has previousPosition, get throws and the catch below drops
                // the event.
                categoryDictionaryList?.get(previousPosition)?.urlFriendlyName
            }
            val attributes = HashMap<String, String?>()
            attributes[AttributeKeys.SOURCE.key] = source
            attributes[AttributeKeys.DESTINATION.key] = destination
            attributes[AttributeKeys.USER_ACTION.key] =
                (if (isTapped) AttributeValues.TAP else AttributeValues.SWIPE).value
            analyticsHandler.tagEvent(Events.CATEGORY_CHANGED.tag, attributes)
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    private fun tagCategoryScreen(categoryName: String?) {
        val attributes = HashMap<String, String?>()
        attributes[AttributeKeys.CATEGORY_KEY.key] = categoryName
        analyticsHandler.tagScreen(Screens.CATEGORY.tag, attributes)
    }

    /**
     * Messages are only queued here; uiReadyToBeUpdated handles them.
     */
    @app.eventbus.EventSubscriber
    fun onEventMessage(messageEvent: CategoryPageUpdateMessage<*>) {
        addToUIEventQueue(messageEvent)
    }

    override val navBarContainer: ViewGroup?
        get() = binding?.categoriesNavBarContainer
}
