/*
 * Builds and maintains a horizontal category navigation bar whose row alternates item views and
 * separator views, so category n sits at child index 2n. Updates arrive as bus messages that are
 * queued and then drained in uiReadyToBeUpdated, which rebuilds the buttons, refreshes the
 * selected state or slides the bar into view. Category data, the selected position and image URLs
 * all come from the shared categoriesNavigationProvider. A click turns the tapped child's index
 * back into a category position and dispatches a UI event with that category's id. When topics
 * exist, an extra "more" button is appended at category position equal to the dictionary size.
 */
package com.calbeza.component.components.categories

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.binding.CategoriesNavbarContainerBinding
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.AttrRes
import com.calbeza.component.DimenRes
import com.calbeza.component.DrawableResourceIds
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.Layout
import com.calbeza.component.StringResources
import com.calbeza.component.ViewIds
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.ImageCallbackFactory
import com.calbeza.component.utilities.ImageType
import com.calbeza.component.widgets.NavigationItem

class CategoriesNavBarFragment : BaseFragment2<CategoriesNavbarContainerBinding>(), FragmentTransitionHandler {
    /**
     * Always supplies empty creation extras rather than any arguments-based defaults.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
    /**
     * Adds this fragment into the nav bar container under TAG, the same tag the image callbacks
     * use.
     */
    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction =
        ft.add(ViewIds.categoriesNavBarContainer, this, TAG)

    override fun injectLayout(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): CategoriesNavbarContainerBinding =
        CategoriesNavbarContainerBinding.inflate(inflater, parent, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set ahead of super.onCreate so the flag is already in place when the base class's
        // onCreate runs.
        registerForEvents = true
        super.onCreate(savedInstanceState)
    }

    /**
     * Bus messages are not handled here directly; they are queued and applied later in
     * uiReadyToBeUpdated.
     */
    @EventSubscriber
    fun onEventMessage(busItem: NavBarUpdateBus<*>) = addToUIEventQueue(busItem)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changePragmaticColours()
        initFocusability()

        // Runs after the colour and focus setup, once the view hierarchy exists.
        categoriesNavigationProvider.processCoreContent()
    }

    override fun uiReadyToBeUpdated() {
        // Drains every queued event; events of another type, or with a payload that isn't a
        // CategoriesNavBarUpdate, fall through with no action.
        while (hasUIEvents()) {
            with(uiEvent) {
                if (uiEventType == UIEventMessageType.CATEGORIES_NAVBAR_UPDATE) {
                    val navBarUpdate = dataObject as? CategoriesNavBarUpdate
                    when (navBarUpdate?.event) {
                        CategoriesNavBarUpdate.Event.UPDATE_SELECTED_ITEM -> updateSelectedItem()
                        CategoriesNavBarUpdate.Event.INIT_CATEGORIES_BUTTONS -> initCategoriesButtons()
                        CategoriesNavBarUpdate.Event.NAVBAR_FULLY_SHOW -> navbarFullyShow()
                        else -> {}
                    }
                }
            }
        }

        // Fallback so the bar is never left empty even when no INIT_CATEGORIES_BUTTONS event was
        // queued.
        if (categoriesNavBar.childCount == 0) {
            initCategoriesButtons()
        }
    }

    // region UI
    private fun updateSelectedItem() {
        // Update the selected item when the user navigates to a new category
        // The icon and the selected state are changed
        for (i in 0 until categoriesNavBar.childCount) {
            // Odd indices hold separators, so only even children are category or "more" buttons.
            if (isEvenOrZero(i)) {
                categoriesNavBar.getChildAt(i).apply {
                    val navigationItem = this as NavigationItem
                    val isSelected = navigationItem == selectedItem
                    categoryDictionaryList?.let { itemDictionary ->
                        val categoryPos = getPositionForSelectedCategoryItem(i)
                        // A position equal to the dictionary size can only be the appended "more"
                        // button, which uses bundled drawables instead of category images.
                        if (categoryPos == itemDictionary.size) {
                            val moreDrawableRes = if (isSelected)
                                DrawableResourceIds.categories_navbar_button_more_selected.toString()
                            else
                                DrawableResourceIds.categories_navbar_button_more.toString()
                            navigationItem.imageView?.let { imageView -> loadImage(imageView, moreDrawableRes, isSelected) }
                        } else {
                            val categoryItem = itemDictionary[categoryPos]
                            val imagePath = if (isSelected)
                                categoryItem.activeImagePath
                            else
                                categoryItem.imagePath

                            // Loads an image only when the category has a path for the current
                            // state; otherwise the previous image stays.
                            imagePath?.takeIf { path ->
                                navigationItem.imageView?.let { imageView ->
                                    loadImage(imageView, path, isSelected)
                                }
                                true
                            }
                        }

                        navigationItem.isSelected = isSelected
                    }
                }
            }
        }

        // Scroll to the position of the selected item on the UI
        if (selectedItem != null)
            // With no child at the selected index there is nothing to scroll to.
            adjustCategoriesNavBarScrollPosition()
    }

    private fun initCategoriesButtons() {
        if (categoriesNavigationProvider.hasGameCategoryDictionaryElements) {
            val categoryDictionaryList =
                categoriesNavigationProvider.categoryDictionaryList

            categoryDictionaryList?.let {
                // Clears the row first so a repeated init event rebuilds it rather than appending
                // duplicates.
                categoriesNavBar.removeAllViews()
                val size = categoryDictionaryList.size
                for (i in 0 until size) {
                    val categoryItem = categoryDictionaryList[i]
                    categoryItem.description?.let {
                        categoryItem.imagePath?.let { path ->
                            addNavBarItem(i, categoryDictionaryList.size, it, path)
                        }
                    }
                }

                updateSelectedItem()
            }
        }

        if (categoriesNavigationProvider.hasTopics) {
            setTopicsItemVisibility()
            // Refreshed again so the newly added "more" button also gets its selected or
            // unselected icon.
            updateSelectedItem()
        }
    }

    @SuppressLint("ResourceType")
    private fun setTopicsItemVisibility() {
        if (!AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.AppRedesign)) {
            val moreButton = categoriesNavBar.findViewById<View>(DrawableResourceIds.categories_navbar_button_more)
            // The "more" button is found by its id, which is set to its drawable resource id
            // below, so it is added at most once.
            if (moreButton != null) return

            // remove margin for last item
            if (moreButton == null) {
                val item = categoriesNavBar.childCount
                if (item > 0) {
                    // The former last item loses its end margin because the "more" button becomes
                    // the new last element.
                    val lastChild = categoriesNavBar.getChildAt(item - 1)
                    val layoutParams = lastChild.layoutParams as LinearLayout.LayoutParams
                    layoutParams.rightMargin = 0
                    lastChild.layoutParams = layoutParams
                    addSeparatorView()
                }
            }

            val items = categoryDictionaryList?.size ?: 0
            // Position items with size items + 1 takes the size - 1 branch, so the "more" button
            // gets the right side margin; for example with 5 categories, createLayoutParams(5, 6)
            // sets rightMargin. With zero categories, position 0 wins and it gets the left margin
            // instead.
            val params = createLayoutParams(items, items + 1)
            params.gravity = Gravity.CENTER_HORIZONTAL
            categoriesNavBar.addView(
                createNavBarItem(
                    categoriesNavBar.resources.getString(StringResources.more),
                    DrawableResourceIds.categories_navbar_button_more.toString()
                ).apply { id = DrawableResourceIds.categories_navbar_button_more }, params
            )
        }
    }
    // endregion


    // region Helpers
    private fun addNavBarItem(position: Int, size: Int, title: String, iconDrawable: String) {
        val button = createNavBarItem(title, iconDrawable)
        val params = createLayoutParams(position, size)
        categoriesNavBar.addView(button, params)
        // No separator after the last category, so a row of n categories has 2n - 1 children.
        if (position != size - 1) {
            addSeparatorView()
        }
    }

    private fun addSeparatorView() {
        val v = LayoutInflater.from(context).inflate(
            Layout.categories_navbar_tab_separator,
            categoriesNavBar,
            false
        )
        // Separators match the parent in both directions and take layout weight 1.
        categoriesNavBar.addView(v, LinearLayout.LayoutParams(-1, -1, 1.0f))
    }

    private fun createLayoutParams(position: Int, size: Int): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        // Only the first item gets a left margin and only the last a right one; with a single
        // item, position 0 wins, so it gets only the left margin.
        if (position == 0) {
            params.leftMargin = categoriesSideMargin
        } else if (position == size - 1) {
            params.rightMargin = categoriesSideMargin
        }
        return params
    }

    private fun createNavBarItem(title: String, iconDrawable: String): CategoriesNavbarItem {
        val navigationItem = CategoriesNavbarItem(context, null, AttrRes.CategoriesNavBarItemStyle)
        navigationItem.imageView?.let { loadImage(it, iconDrawable, false) }
        navigationItem.textView?.let {
            // Set the title for the button, without spaces on phones
            it.text = if (AppDepComponent.getComponentDep().utilityInterface.isPhoneDevice)
                // Removes every space on phones, so "Live Casino" is shown as "LiveCasino".
                title.replace(" ".toRegex(), "")
            else title
        }
        navigationItem.setOnClickListener(onButtonClickListener)

        return navigationItem
    }

    private fun loadImage(imageView: ImageView, imagePath: String, isActive: Boolean) {
        // A numeric path is a local drawable resource id
        if (imagePath.matches(INT_REGEX)) {
            // Covers the drawable ids written as strings elsewhere in this class, such as the
            // "more" icons.
            imageView.setImageResource(imagePath.toInt())
        } else {
            imageProvider.apply {
                val callbackFactory = ImageCallbackFactory.imageCallback(
                    TAG,
                    if (isActive)
                        ImageType.SELECTED_IMAGE_TYPE
                    else
                        ImageType.UNSELECTED_IMAGE_TYPE
                )
                // A selected image loads through the no-animation variant, an unselected one
                // through the regular loader, both from the provider's full URL with pod_border as
                // the default drawable.
                if (isActive)
                    loadImageNoAnimation(
                        categoriesNavigationProvider.getFullImgUrl(imagePath),
                        imageView,
                        DrawableResourceIds.pod_border,
                        callbackFactory
                    )
                else
                    loadImage(
                        categoriesNavigationProvider.getFullImgUrl(imagePath),
                        imageView,
                        DrawableResourceIds.pod_border,
                        callbackFactory
                    )


            }
        }
    }

    private fun adjustCategoriesNavBarScrollPosition() {
        // Posted so the content and viewport widths are read after layout.
        horizontalScrollView.post {
            categoryDictionaryList?.let { itemDictionary ->
                val scrollView = horizontalScrollView
                if (itemDictionary.isNotEmpty()) {
                    // Divides before multiplying, in integer arithmetic. With a scroll range of 900,
                    // 3 categories and selectedItemPos 2, it scrolls to x = 600.
                    val scrollRange = ((scrollView.getChildAt(0)?.width ?: 0) - scrollView.width).coerceAtLeast(0)
                    scrollView.smoothScrollTo(
                        scrollRange / itemDictionary.size * selectedItemPos,
                        0
                    )
                }
            }
        }
    }

    private fun navbarFullyShow() {
        (view?.parent as View).animate()
            .translationY(0f)
            .setDuration(slideInAnimDuration.toLong())
            .start()
    }
    // endregion


    // region Navigation
    private fun navigateToPage(position: Int) {
        UIEventDispatcher(UIEventMessageType.CATEGORIES_ON_NAVBAR_BUTTON_CLICKED, position)
    }

    private fun scrollCurrentCategoryToTop(position: Int) {
        UIEventDispatcher(
            UIEventMessageType.CATEGORIES_ON_NAVBAR_SAME_BUTTON_CLICKED,
            position
        )
    }

    private val onButtonClickListener = View.OnClickListener { view ->
        val navigationProvider = categoriesNavigationProvider
        // Converts the tapped view's child index to a category position; for example child 6 is
        // category 3.
        val categoryPos = getPositionForSelectedCategoryItem((view.parent as ViewGroup).indexOfChild(view))
        val categoryId = navigationProvider.getCategoryIdForPosition(categoryPos)
        // Tapping the already selected category asks for its content to scroll to the top instead
        // of navigating.
        if (categoryPos == navigationProvider.selectedItemPos) {
            scrollCurrentCategoryToTop(categoryId)
        } else {
            navigateToPage(categoryId)
            // Refreshes icons and selected state after the navigation event is dispatched.
            updateSelectedItem()
        }
    }


    // endregion


    // region Public functions
    val categoriesNavBar: LinearLayout get() = binding.categoriesNavbarInlcude.categoriesNavBar
    val horizontalScrollView: HorizontalScrollView get() = binding.horizontalScrollView
    val linearLayout: LinearLayout get() = binding.categoriesNavBarContainerView
    /**
     * Read live from the provider on every access, so there is no local copy to keep in sync.
     */
    private val selectedItemPos get() = categoriesNavigationProvider.selectedItemPos
    private val categoryDictionaryList get() = categoriesNavigationProvider.categoryDictionaryList

    // region Utilities
    private val imageProvider get() = AppDepComponent.getComponentDep().imageProviderInterface
    private val categoriesNavigationProvider get() = AppDepComponent.getComponentDep().categoriesNavigationProvider

    val categoriesSideMargin: Int
        get() = binding.root.resources.getDimension(DimenRes.categories_navbar_side_margin).toInt()

    private val slideInAnimDuration: Int
        get() = binding.root.resources.getInteger(IntegerResourceIds.categories_navbar_slide_in_animation_duration)

    /**
     * Inverse of getNavBarIndexForSelectedCategoryItem: child index 4 gives category 2, and
     * separator index 5 would also give 2.
     */
    private fun getPositionForSelectedCategoryItem(navbarItem: Int) =
        if (navbarItem == 0) navbarItem else navbarItem / 2

    /**
     * Category position p maps to child 2p; for example category 3 is child 6.
     */
    private fun getNavBarIndexForSelectedCategoryItem(categoryItem: Int) =
        if (categoryItem == 0) categoryItem else categoryItem * 2

    /**
     * Null when the computed index has no child, such as before the buttons are built.
     */
    private val selectedItem
        get() = categoriesNavBar.getChildAt(
            getNavBarIndexForSelectedCategoryItem(
                selectedItemPos
            )
        ) as NavigationItem?

    private fun isEvenOrZero(num: Int) = 0 == (num and 1)
    private fun changePragmaticColours() {
        PragmaticBingoLobby.setBingoPragmaticTransparentBackground(categoriesNavBar)
        PragmaticBingoLobby.setBingoPragmaticTransparentBackground(horizontalScrollView)
        PragmaticBingoLobby.setBingoPragmaticTransparentBackground(linearLayout)
    }

    private fun initFocusability() {
        // Gaining focus slides the bar fully into view, matching the NAVBAR_FULLY_SHOW event.
        categoriesNavBar.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                navbarFullyShow()
            }
        }
    }
    // endregion


    companion object {
        /**
         * Falls back to an empty string when the class has no canonical name.
         */
        val TAG: String = CategoriesNavBarFragment::class.java.canonicalName ?: ""

        /**
         * Matches an optionally negative whole number, which loadImage treats as a resource id
         * rather than a path.
         */
        private val INT_REGEX = Regex("-?\\d+")
    }
    // endregion

}
