/*
 * Runs the casino home page: it shows the navigation bars and games grid as child fragments, and
 * drives a bottom-sheet drawer where the user picks game categories. Event-bus subscribers only
 * queue messages. uiReadyToBeUpdated later drains that queue and, by message type, rebuilds
 * categories from the content provider, recomputes the selection, or resizes the drawer and nav
 * bars. items holds every category from content, and filteredItems holds the selected subset shown
 * in a horizontal strip; each list's adapter must be notified after that list changes. Saved state
 * restores filteredItems and the drawer position before the drawer is built, so both reflect the
 * previous session.
 */
package com.calbeza.component.components.casino.homepage

import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.ui.binding.CasinoHomePageBinding
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DimenRes
import com.calbeza.component.ViewIds
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.adapter_framework.ViewHolderType
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.casino.categories.CasinoCategoriesAdapter
import com.calbeza.component.components.casino.categories.CasinoCategoriesEventMessage
import com.calbeza.component.components.casino.categories.CasinoCategory
import com.calbeza.component.components.casino.categories.CasinoCategoryIndicatorDelegate
import com.calbeza.component.components.categories.CategoriesNavBarUpdate
import com.calbeza.component.components.categories.NavBarUpdateBus
import com.calbeza.component.components.categories.TypedUIEventMessage
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.SystemUIEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.BlurEventDispatcher
import com.calbeza.component.utilities.InsetsListenerOptions
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calbeza.component.components.home_page.HomePageFragment

@Keep
class CasinoHomePageFragment : HomePageFragment<CasinoHomePageBinding>() {

    /**
     * Assigned in initBottomSheet; onSaveInstanceState reads its state, so saving relies on
     * onViewCreated having run.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * Built in initCategoriesDrawer from items and the selected indexes;
     * updateCategoriesFromContent uses it without an initialization check, so it must exist before
     * that method runs again.
     */
    lateinit var categoriesAdapter: CasinoCategoriesAdapter
    lateinit var activeCategoriesAdapter: PageRecyclerAdapter
    /**
     * Rebuilt from scratch on each content refresh; the adapter's selected indexes are positions
     * in this list.
     */
    val items: ArrayList<CasinoCategory> = ArrayList()
    /**
     * Reassigned rather than mutated on selection changes; the active-strip data set provider
     * reads this field on every call, so it always returns the current list.
     */
    var filteredItems: ArrayList<CasinoCategory> = ArrayList()
    /**
     * Resolved again on every access; the !! throws if the orchestrator has no casino home page
     * provider.
     */
    internal val casinoHomePageProvider: CasinoHomeView
        get() = AppDepComponent.componentDep.orchestratorInterface.casinoHomePageProvider!!
    /**
     * Read once in initBottomSheet to pick the initial drawer state; any value other than expanded
     * starts the drawer collapsed.
     */
    private var categoriesDrawerState = BottomSheetBehavior.STATE_EXPANDED

    /**
     * The nav bars are created first, then the games grid; if presentationLayer is null, the grid
     * is skipped.
     */
    override fun createChildFragments() {
        createNavigationFragments()

        presentationLayer?.showCasinoGamesGrid(childFragmentManager)
    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): CasinoHomePageBinding = CasinoHomePageBinding.inflate(inflater, container, false)

    override fun getProgressBarContainer(): View = binding.progressBarContainer

    /**
     * Handles each queued message, then passes it to the base class as well. The casts assume each
     * message type enum matches its message class, and a mismatch throws ClassCastException.
     */
    override fun uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            val commandEvent = getUiEvent()
            when (commandEvent.getUIEventType()) {
                UIEventMessageType.CATEGORIES_NAVBAR_UPDATE -> {
                    val update = (commandEvent as NavBarUpdateBus<*>).dataObject as CategoriesNavBarUpdate
                    // Only the init-buttons event triggers a rebuild; other nav bar updates reach
                    // only the base class.
                    if (update.event == CategoriesNavBarUpdate.Event.INIT_CATEGORIES_BUTTONS) {
                        updateCategoriesFromContent()
                    }
                }

                UIEventMessageType.CATEGORY_DRAWER_SELECTIONS_CHANGED -> {
                    val selectedIndexes = categoriesAdapter.getSelectedIndexes()
                    // Keeps the items at the adapter's selected positions. For example, items [A,
                    // B, C] with selection {0, 2} gives [A, C].
                    filteredItems = items.filterIndexedTo(ArrayList()) { index, _ -> selectedIndexes.contains(index) }
                    // Notifies through the recycler's adapter because filteredItems is now a new
                    // list the provider will return.
                    binding.categoriesDrawerInclude.activeCategoriesRecycler.adapter?.notifyDataSetChanged()
                    showActiveCategoryView()
                }

                UIEventMessageType.HOME_PAGE_UPDATE,
                UIEventMessageType.CATEGORY_GAMES_UPDATED -> {
                    updateCategoriesFromContent()
                    dependencyCheck()
                }

                UIEventMessageType.CASINO_HOME_PAGE_UPDATE -> {
                    val command = (commandEvent as CasinoHomePageEvent<*>).command
                    if (command?.event == CasinoHomePageUpdate.Event.UPDATE_NAV_BAR_HEIGHT) {
                        updateCategoryDrawerMaxHeight()
                    }
                }

                // System UI visibility changes can move the bars, so their heights are measured
                // again.
                UIEventMessageType.SYSTEM_UI_VISIBILITY_UPDATED -> updateTopNavBarHeight()
                else -> {}
            }
            super.uiReadyToBeUpdated(commandEvent)
        }
    }

    /**
     * Nav bars are shown only once pipelinePostChecksCompleted returns true; otherwise neither bar
     * is added.
     */
    override fun createNavigationFragments() {
        presentationLayer?.let {
            if (AppDepComponent.componentDep.userConstantsInterface.pipelinePostChecksCompleted()) {
                it.showCasinoUpperNavBar(childFragmentManager)
                it.showPreferencesNavBar(childFragmentManager)
            }
        }
    }

    /**
     * Refreshes blur and layout sizes, then empties items and notifies the adapter before
     * refilling it. If the content provider has no categories, the drawer is left empty instead of
     * showing the previous list.
     */
    override fun onResume() {
        super.onResume()
        updateBlur()
        updateTopNavBarHeight()
        updateCategoryDrawerMaxHeight()
        items.clear()
        if (this::categoriesAdapter.isInitialized) categoriesAdapter.notifyDataSetChanged()
        updateCategoriesFromContent()
        if (this::activeCategoriesAdapter.isInitialized) activeCategoriesAdapter.notifyDataSetChanged()
    }

    /**
     * No creation extras are handed to view-model factories used by this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * Subscribers never touch views; they only queue the message so uiReadyToBeUpdated handles it
     * when the UI can be updated.
     */
    @EventSubscriber
    fun onEventMessage(eventMessage: CasinoCategoriesEventMessage<*>?) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: CasinoHomePageEvent<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: NavBarUpdateBus<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: TypedUIEventMessage<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: SystemUIEventMessage<*>) {
        addToUIEventQueue(eventMessage)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the selection and the live drawer state so onViewCreated can restore both.
        outState.putParcelableArrayList(FILTER_ITEMS_PARCEL_KEY, filteredItems)
        outState.putInt(CATEGORY_DRAWER_STATE, bottomSheetBehavior.state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            // A missing list becomes empty, and a missing drawer state reads as 0, which
            // initBottomSheet treats as collapsed.
            filteredItems = it.getParcelableArrayList<CasinoCategory>(FILTER_ITEMS_PARCEL_KEY) ?: ArrayList()
            categoriesDrawerState = it.getInt(CATEGORY_DRAWER_STATE)
        }
        // The drawer and its adapters are built before the bottom sheet, so the initial onSlide
        // call works on fully set-up views.
        initCategoriesDrawer()
        initBottomSheet()
    }

    private fun initBottomSheet() {
        bottomSheetBehavior =
            BottomSheetBehavior.from(this.binding.categoriesDrawerInclude.categoriesDrawer)
        // Applies the corner clipping before the callback and initial state are applied.
        clipCorners()
        if (AppDepComponent.componentDep.isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.FullScreenApp)) {
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.categoriesDrawerInclude.categoriesDrawer,
                InsetsListenerOptions(useLeftSystemInsets = true, useRightSystemInsets = true)
            )
        }
        // Every state change asks casinoHomePageProvider to react. When the binding is present, it
        // also animates the design bottom sheet if one is found and logs a viewed event on full
        // expansion.
        val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                binding?.categoriesDrawerInclude.let {
                    if (it != null) {
                        view?.findViewById<ViewGroup>(R.id.design_bottom_sheet)
                            ?.let { bottomSheet -> TransitionManager.beginDelayedTransition(bottomSheet, null) }
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) logCategoriesViewedEvent()
                    }
                }

                casinoHomePageProvider.onBottomSheetStateChanged()
            }

            // slideOffset runs from 0 when collapsed to 1 when expanded. Open-state views take it
            // as alpha and closed-state views take the inverse, so at 0.25 the open controls are
            // at 0.25 and the closed controls are at 0.75.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                updateBlur()

                val categoriesDrawerInclude = binding?.categoriesDrawerInclude ?: return

                val revealList: List<View> = listOf(
                    categoriesDrawerInclude.controlsWhenOpenContainer,
                    categoriesDrawerInclude.categoriesListScrollView,
                    categoriesDrawerInclude.categoriesTitleText
                )

                val hideList: MutableList<View> = mutableListOf(
                    categoriesDrawerInclude.controlsWhenClosedContainer
                )

                // With no categories selected, the empty-selection header fades out
                // together with the closed-state controls
                if (filteredItems.isEmpty()) {
                    hideList.add(categoriesDrawerInclude.noCategoriesSelectedHeader)
                }

                revealList.forEach { it.alpha = slideOffset }
                hideList.forEach { it.alpha = 1 - slideOffset }

                // At exactly 0 only the closed controls stay visible, at exactly 1 only the open
                // controls do, and in between both are visible so they can cross-fade.
                val containerToShow = // first let's figure out which container to start showing
                    when (slideOffset) {
                        0F -> {
                            categoriesDrawerInclude.let {
                                it.controlsWhenOpenContainer.visibility = View.GONE
                                it.controlsWhenClosedContainer
                            }
                        }

                        1F -> {
                            categoriesDrawerInclude.let {
                                it.controlsWhenClosedContainer.visibility = View.GONE
                                it.controlsWhenOpenContainer
                            }
                        }

                        else -> {
                            categoriesDrawerInclude.let {
                                it.controlsWhenClosedContainer.visibility = View.VISIBLE
                                it.controlsWhenOpenContainer
                            }
                        }
                    }

                containerToShow.visibility = View.VISIBLE // then make it visible
            }
        }
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
        // Sets the state and then calls onSlide by hand with the end offset, so alphas and
        // visibility match the state without waiting for a slide.
        if (categoriesDrawerState == BottomSheetBehavior.STATE_EXPANDED) {
            setBottomSheetVisibility(true)
            bottomSheetCallback.onSlide(binding.categoriesDrawerInclude.categoriesDrawer, 1F)
        } else {
            setBottomSheetVisibility(false)
            bottomSheetCallback.onSlide(binding.categoriesDrawerInclude.categoriesDrawer, 0F)
        }
    }

    /**
     * Nothing is built when the fragment has no context; in that case categoriesAdapter stays
     * uninitialized.
     */
    private fun initCategoriesDrawer() {
        context?.let {
            binding.categoriesDrawerInclude.apply {
                if (AppDepComponent.componentDep.isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.FullScreenApp)) {
                    ViewCompat.setOnApplyWindowInsetsListener(
                        drawerMainBody,
                        InsetsListenerOptions(
                            useBottomSystemInsets = true,
                            callbacks = { _, insets ->
                                // the peek height grows by the bottom system inset
                                val drawerBehavior = BottomSheetBehavior.from(categoriesDrawer)
                                drawerBehavior.peekHeight =
                                    resources.getDimensionPixelSize(DimenRes.casino_category_bottom_sheet_peek_height)
                                drawerBehavior.peekHeight = insets.systemWindowInsetBottom + drawerBehavior.peekHeight
                                insets
                            }
                        )
                    )
                }
                categoriesDrawer.visibility = View.VISIBLE
                // Restored filteredItems are matched against items, which may still be empty here;
                // updateCategoriesFromContent then refills items and recomputes the selection.
                val selectedIndexes = buildSelectedIndexes()
                categoriesAdapter = CasinoCategoriesAdapter(it, items, selectedIndexes)
                updateCategoriesFromContent()
                categoriesList.adapter = categoriesAdapter
                // The empty view takes the list's place while the adapter has no items.
                categoriesList.setEmptyView(empty)
                // Tapping the open-state controls collapses the drawer and logs a close; tapping
                // the closed-state controls expands it.
                controlsWhenOpenContainer.setOnClickListener {
                    setBottomSheetVisibility(false)
                    logCategoriesClosedEvent()
                }
                controlsWhenClosedContainer.setOnClickListener {
                    setBottomSheetVisibility(true)
                }
                // Show-selected only collapses and logs. The strip itself is updated through the
                // CATEGORY_DRAWER_SELECTIONS_CHANGED event.
                showButtons.showSelectedButton.setOnClickListener {
                    setBottomSheetVisibility(false)
                    logSelectedCategoriesEvent()
                }
                // Show-all lets the adapter change its own selection, logs, then collapses.
                showButtons.showAllButton.setOnClickListener {
                    categoriesAdapter.showAll()
                    logShowAllCategoriesEvent()
                    setBottomSheetVisibility(false)
                }
                initActiveCategoryView()
                showActiveCategoryView()
            }
        }
    }

    /**
     * The provider returns filteredItems cast to adapter items and an empty parameters bundle; the
     * unchecked cast relies on CasinoCategory being an AdapterItem.
     */
    private fun initActiveCategoryView() {
        val dataSetProvider = object : DataSetProvider {
            override fun <T> getDataSet(): MutableList<AdapterItem> {
                @Suppress("UNCHECKED_CAST")
                return filteredItems as MutableList<AdapterItem>
            }

            override fun getParameters(): Bundle = Bundle()
        }

        activeCategoriesAdapter = PageRecyclerAdapter(
            dataSetProvider,
            CollapsedCategoryItemClickListener()
        )
        // The indicator delegate is registered for CASINO_CATEGORY_INDICATOR view holders before
        // the adapter is attached to the recycler.
        activeCategoriesAdapter.delegatesManager.addDelegate(
            ViewHolderType.CASINO_CATEGORY_INDICATOR,
            CasinoCategoryIndicatorDelegate()
        )
        activeCategoriesAdapter.notifyDataSetChanged()

        binding.categoriesDrawerInclude.let {
            it.activeCategoriesRecycler.adapter = activeCategoriesAdapter
            it.activeCategoriesRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * Matching is by description, not by position, so the selection survives a reload in a
     * different order. For example, filtered [B] against items [A, B, C] gives [1], and every item
     * sharing a selected description is selected.
     */
    private fun buildSelectedIndexes(): ArrayList<Int> {
        val filteredItemsTitle = filteredItems.map { it.description }
        val selectedIndexes = ArrayList<Int>()
        items.forEachIndexed { index, category ->
            if (filteredItemsTitle.contains(category.description)) selectedIndexes.add(
                index
            )
        }
        return selectedIndexes
    }

    /**
     * When the content provider reports no elements, items and the adapter are left as they are;
     * the show-all button is still re-evaluated.
     */
    private fun updateCategoriesFromContent() {
        if (AppDepComponent.componentDep.contentProviderInterface.hasGameCategoryDictionaryElements()) {
            val gameCategories = AppDepComponent.componentDep.contentProviderInterface.getGameCategoryDictionaryElements()
            items.clear()
            gameCategories.forEach {
                items.add(
                    CasinoCategory(
                        it.id,
                        it.description,
                        it.urlFriendlyName,
                        it.imagePath,
                        it.activeImagePath
                    )
                )
            }
            // Sizes the list before the adapter is notified, so the list can show every item.
            updateCategoriesLayoutHeight(items.size)
            categoriesAdapter.setSelectedIndexes(buildSelectedIndexes())
            categoriesAdapter.notifyDataSetChanged()
        }
        enableShowAllButton()
    }

    private fun updateCategoriesLayoutHeight(size: Int) {
        binding.categoriesDrawerInclude.categoriesList.let { categoryList ->
            val params = categoryList.layoutParams
            // Height is the item height times the count plus a fixed protection margin. For
            // example, 48px × 5 + 16px = 256px.
            params.height = resources.getDimensionPixelSize(DimenRes.casino_category_list_item_height) *
                size +
                resources.getDimensionPixelSize(DimenRes.casino_category_list_scroll_protection)
            categoryList.layoutParams = params
        }
    }

    private fun logSelectedCategoriesEvent() {
        val selectedCategories = getSelectedCategories()
        AppDepComponent.componentDep.analyticsHandler.tagEvent(
            AnalyticsTags.Events.CATEGORY_SHOW_SELECTED_TAPPED.tag,
            selectedCategories
        )
    }

    private fun logShowAllCategoriesEvent() {
        AppDepComponent.componentDep.analyticsHandler.tagEvent(AnalyticsTags.Events.CATEGORY_SHOW_ALL_TAPPED.tag)
    }

    /**
     * The selected descriptions are sent as one comma-joined attribute value, in the order of
     * filteredItems.
     */
    private fun getSelectedCategories(): Map<String, String> {
        val selectedCategories: MutableMap<String, String> = LinkedHashMap()
        selectedCategories[AnalyticsTags.AttributeKeys.CATEGORY_KEY.key] =
            filteredItems.map { it.description }.joinToString(",")
        return selectedCategories
    }

    private fun logCategoriesClosedEvent() =
        AppDepComponent.componentDep.analyticsHandler.tagEvent(AnalyticsTags.Events.CATEGORY_FILTER_CLOSED.tag)

    private fun logCategoriesViewedEvent() =
        AppDepComponent.componentDep.analyticsHandler.tagEvent(AnalyticsTags.Events.CATEGORY_FILTER_VIEWED.tag)

    /**
     * The outline extends one corner radius below the view, so only the top corners show as
     * rounded. For example, a 400px-tall view with a 24px radius gets a rect from 0 to 424.
     */
    private fun clipCorners() {
        binding.categoriesDrawerInclude.categoriesDrawer.outlineProvider =
            object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val cornerRadius =
                        resources.getDimensionPixelSize(DimenRes.casino_category_drawer_top_corner_radius)
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height + cornerRadius,
                        cornerRadius.toFloat()
                    )
                }
            }
        binding.categoriesDrawerInclude.categoriesDrawer.clipToOutline = true
    }

    /**
     * Show-all is disabled while the drawer adapter has no categories.
     */
    private fun enableShowAllButton() {
        binding.categoriesDrawerInclude.showButtons.showAllButton.isEnabled =
            !categoriesAdapter.isEmpty()
    }

    /**
     * The drawer is only ever set to expanded or collapsed; hidden is never requested here.
     */
    private fun setBottomSheetVisibility(isVisible: Boolean) {
        val newState = if (isVisible)
            BottomSheetBehavior.STATE_EXPANDED
        else
            BottomSheetBehavior.STATE_COLLAPSED

        bottomSheetBehavior.state = newState
    }

    /**
     * The active strip is shown and show-selected is enabled only while at least one category is
     * selected.
     */
    private fun showActiveCategoryView() {
        binding.categoriesDrawerInclude.let {
            if (filteredItems.isEmpty()) {
                it.showButtons.showSelectedButton.isEnabled = false
                it.activeCategoriesRecycler.visibility = View.GONE
            } else {
                it.showButtons.showSelectedButton.isEnabled = true
                it.activeCategoriesRecycler.visibility = View.VISIBLE
            }
            enableShowAllButton()
        }
    }

    /**
     * Runs on resume and on every slide frame, so the blur follows the drawer as it moves.
     */
    private fun updateBlur() {
        BlurEventDispatcher.invoke(UIEventMessageType.BLUR_UPDATE)
    }

    /**
     * Heights are known only after layout, so global layout listeners are registered; nothing is
     * registered when the view is gone.
     */
    private fun updateTopNavBarHeight() {
        if (view != null) {
            // update upper bar
            binding.navBarUpperContainer.apply {
                viewTreeObserver.addOnGlobalLayoutListener(NavBarUpperHeightListener(this, this@CasinoHomePageFragment))
            }
            // update preferences bar
            binding.navBarUpperPreferencesContainer.apply {
                viewTreeObserver.addOnGlobalLayoutListener(NavBarUpperPreferencesHeightListener(this, this@CasinoHomePageFragment))
            }
        }
    }

    /**
     * An unmeasured root means layout has not run yet, so a listener retries later. Otherwise the
     * max height is the root height minus the padding and the top nav bar height. For example,
     * 2000 − (32 + 168) = 1800px.
     */
    internal fun updateCategoryDrawerMaxHeight() {
        if (binding.root.measuredHeight == 0) {
            // not measured yet, retry once the layout pass has run
            binding.root.apply {
                viewTreeObserver.addOnGlobalLayoutListener(CategoryDrawerMaxHeightListener(this, this@CasinoHomePageFragment))
            }
        } else {
            val maxHeight =
                binding.root.measuredHeight -
                    (
                    resources.getDimensionPixelSize(DimenRes.casino_category_padding_between_navbar) +
                        casinoHomePageProvider.getTopNavBarHeight()
                    )
            binding.categoriesDrawerInclude.root.let { root ->
                val set = ConstraintSet()
                set.clone(root)
                // heightMax is set on the blur view's constraint in a cloned set, and applyTo
                // writes it back to the drawer layout.
                set.getConstraint(ViewIds.categoriesBlurView).layout.heightMax = maxHeight
                set.applyTo(root)
                // Asks for window insets to be dispatched again once the drawer layout has
                // changed.
                ViewCompat.requestApplyInsets(binding.root)
            }
        }
    }

    /**
     * Bundle keys used by onSaveInstanceState and onViewCreated.
     */
    companion object {

        const val FILTER_ITEMS_PARCEL_KEY = "FILTER_ITEMS_PARCEL_KEY"
        const val CATEGORY_DRAWER_STATE = "CATEGORY_DRAWER_STATE"
        const val CATEGORY_ACTIVE_IMAGE_TAG = "CategoryActiveImage"
    }
}
