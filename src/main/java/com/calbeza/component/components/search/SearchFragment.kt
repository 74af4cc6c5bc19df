/*
 * Abstract base fragment for a search screen. Subclasses supply the views and register adapter
 * delegates; this class wires the listeners, passes typed text to a shared SearchProvider and
 * lists its results in a RecyclerView. Results and commands arrive as bus events. They are queued
 * and then handled in uiReadyToBeUpdated. Call order matters: onCreate sets searchProvider,
 * onCreateView builds the click listener, and onViewCreated's initView then uses both. Dismissing
 * slides the panel out and pops the fragment's back stack entry when the animation ends.
 */
package com.calbeza.component.components.search

import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.calbeza.component.AnimRes
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DimenRes
import com.calbeza.component.ViewIds
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DelegatesManager
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.enums.AppMarket
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.SystemUIEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.FocusUtils
import com.calbeza.component.utilities.InsetsListenerOptions
import com.calbeza.component.utilities.KeyboardUtils
import com.calbeza.component.utilities.ViewUtils

import model.HeightItem

import app.eventbus.EventSubscriber as Subscribe

/**
 * Subclasses must return real views from their binding for the abstract properties, and register
 * item view types in addDelegates.
 */
abstract class SearchFragment<V : ViewBinding> : BaseFragment2<V>(),
    FragmentTransitionHandler {

    companion object {
        /**
         * Assigned as the start time of the progress-bar fade animations in setProgressBarVisible.
         */
        const val START_TIME_MILLIS = 1000
        /**
         * Used both as the fragment tag and as the back stack entry name, so popBackStack(TAG,
         * ...) finds the entry this fragment added.
         */
        val TAG = SearchFragment::class.java.canonicalName ?: ""
    }

    /**
     * Assigned in onCreate before super.onCreate, so every later lifecycle callback can read it.
     */
    lateinit var searchProvider: SearchProvider
    private val gameInfoPopupProvider = AppDepComponent.getComponentDep().gameInfoPopupProvider
    /**
     * Null until initView runs, so readers such as onSearchTextChanged treat a missing adapter as
     * zero items.
     */
    var adapter: SearchAdapter? = null
    /**
     * Kept in a field so that onDestroyView can remove the same instance that initFocusability
     * added.
     */
    var backStackChangedListener = FragmentManager.OnBackStackChangedListener {
        onBackStackChanged()
    }
    /**
     * Built in onCreateView and first read in initView, which runs later from onViewCreated, so
     * the lateinit is already set.
     */
    private lateinit var displayableItemClickListener: OnItemClickListener
    /**
     * Adapter position of the last tapped or focused result; 0 until a click, a save or a restore
     * changes it.
     */
    private var lastFocusedRcPosition: Int = 0
    private var adapterInterface: SearchResultsItems? = null

    /**
     * Gives view models made through the default factory an empty extras set, so none of the
     * fragment's default keys reach them.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun getAnalyticsTag(): String =
        AnalyticsTags.Screens.SEARCH.tag

    /**
     * The insets listener is installed only when the full-screen feature is on, and focus goes to
     * the search box only when this fragment is in front.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.FullScreenApp)) {
            ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListenerOptions(true, true, true))
        }
        initView()
        if (isFrontFragment) {
            searchTextView.requestFocus()
        }
    }

    /**
     * A getter, so the feature flag is read again on every access rather than once.
     */
    private val isAppRedesignSearchEnabled: Boolean
        get() = AppDepComponent.getComponentDep()
            .isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.AppRedesignSearch)

    private val isCasinoApp: Boolean
        get() = AppDepComponent.getComponentDep().hardcodedFeaturesProvider
            .isFeatureEnabled(HardcodedFeaturesProvider.ProductFeature.CasinoSplash)

    /**
     * Read right after super.onCreateView, so the subclass must have its binding ready by then.
     */
    abstract val recyclerViewSearchResults: RecyclerView
    abstract val searchTextView: EditText
    abstract val clearButton: ImageView
    abstract val cancelButton: Button
    abstract val progressBarContainer: FrameLayout
    /**
     * Nullable; the slide animations and the container click do nothing when it is absent.
     */
    abstract val searchPanel: LinearLayout?
    abstract val searchPanelContainer: LinearLayout?
    abstract val searchNavbar: ViewBinding

    /**
     * In the condition below, && binds tighter than ||. A fresh open without the redesign flag
     * plays the slide-in animation. A recreation with a stored search "abc" restores the text and
     * skips the animation. With the flag on, the text is always restored, even when empty.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if(!isAppRedesignSearchEnabled) {
            adjustMaxPanelWidth(view)
        }
        if (savedInstanceState != null && searchProvider.searchString.isNotEmpty() || isAppRedesignSearchEnabled) {
            searchTextView.setText(searchProvider.searchString)
        } else {
            animateSlideInPanel()
        }
        // Starts hidden; setProgressBarVisible only animates when visibility actually changes.
        setProgressBarVisible(false)
        // Must come before initView, which passes this listener to the adapter.
        initDisplayableItemClickListener()
        updateRedesignView()
        return view
    }

    /**
     * The order of the when branches decides the width. A ROW casino app gets full width, even on
     * a tablet. A tablet gets the capped width in any orientation. A phone is capped only in
     * landscape and is full width in portrait.
     */
    private fun adjustMaxPanelWidth(v: View?) {
        val isMobileRowCasino = isCasinoApp && AppMarket.isCurrentAppMarket(
            AppMarket.ROW
        )
        val layoutParams = (searchPanel?.layoutParams as LinearLayout.LayoutParams).apply {
            when {
                isMobileRowCasino -> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                KeyboardUtils.isTablet() -> {
                    width = resources.getDimensionPixelSize(DimenRes.navbar_search_panel_max_width)
                }
                v?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                    width = resources.getDimensionPixelSize(DimenRes.navbar_search_panel_max_width)
                }
                else -> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
        searchPanel?.layoutParams = layoutParams
    }

    /**
     * Each click stores the position for focus restoring and hides the keyboard. Only
     * SearchableGameDictionary items reach the provider. The spinner shows only when the provider
     * returns true, and a later SET_PROGRESS_BAR_VISIBLE or showGameInfo hides it.
     */
    private fun initDisplayableItemClickListener() {
        displayableItemClickListener = object : OnItemClickListener {
            override fun onItemClick(displayableItem: AdapterItem, position: Int, bundle: Bundle?) {
                lastFocusedRcPosition = position
                dismissKeyboard()
                if (displayableItem is SearchableGameDictionary) {
                    if(searchProvider.onSearchableGameDictionaryClicked(displayableItem)) setProgressBarVisible(true)
                }
            }
        }
    }

    private fun initFocusability() {
        // The blocker is bound to this lifecycle; the back stack listener below handles returning
        // to this screen.
        FocusUtils.addSiblingViewsFocusabilityBlocker(lifecycle, requireView())
        initOnReturnedFocusabilityRestorer()
        if(isFrontFragment) searchTextView.requestFocus()
    }

    @Suppress("DEPRECATION")
    private fun initOnReturnedFocusabilityRestorer() {
        // The fragmentManager is null when the fragment is detached, and then no listener is
        // added.
        fragmentManager?.addOnBackStackChangedListener(backStackChangedListener)
    }

    private fun initView() {
        // The background colors are applied before any listener is wired.
        updatePragmaticColors()
        searchPanelContainer?.setOnClickListener {
            onSearchContainerClick()
        }
        cancelButton.setOnClickListener {
            onCancelButtonClick()
        }
        clearButton.setOnClickListener {
            onClearButtonClick()
        }
        searchTextView.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                onSearchFocusChanged(v, hasFocus)
            }
        searchTextView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onSearchTextChanged()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        // The watcher is already attached, so setting the text again runs onSearchTextChanged: the
        // clear button and the provider follow the search that onCreateView restored, or "".
        searchTextView.setText(searchTextView.text)
        // Each call builds a new list: a copy of the provider's results plus one HeightItem spacer
        // at the end. For example, 3 results give 4 items, and the last one is the spacer.
        val searchResultsItems = object : SearchResultsItems {
            override fun getParameters(): Bundle? {
                return null
            }

            override fun <T> getDataSet(): MutableList<AdapterItem> {
                val dataSet: MutableList<AdapterItem> = ArrayList()
                dataSet.addAll(searchProvider.searchResultData)
                // Trailing spacer item with the pop-up's maximum height
                val heightItem = HeightItem(
                    AppDepComponent.getComponentDep().resources
                        .getDimension(DimenRes.casino_search_pop_up_max_height).toInt()
                )
                dataSet.add(heightItem)
                return dataSet
            }
        }
        adapterInterface = searchResultsItems
        // Delegates are added by the subclass before the first notify, so every item type has a
        // delegate by the time it binds.
        adapter = SearchAdapter(searchResultsItems, displayableItemClickListener)
        adapter?.delegatesManager?.let { addDelegates(it) }
        adapter?.notifyDataSetChanged()
        setupLayoutManager()
        recyclerViewSearchResults.adapter = adapter
        // Stops multi-touch from being split across children, so two results can't take taps at
        // the same time.
        recyclerViewSearchResults.setMotionEventSplittingEnabled(false)
        // The list itself never takes focus; focus goes to its child views instead.
        recyclerViewSearchResults.isFocusable = false
        initFocusability()
    }

    open fun setupLayoutManager() {
        recyclerViewSearchResults.layoutManager = LinearLayoutManager(context)
    }

    abstract fun addDelegates(delegatesManager: DelegatesManager<List<AdapterItem>>)

    /**
     * With the redesign search flag on, the back key falls through to the base handling instead of
     * dismissing.
     */
    override fun onBackKeyPressed(): Boolean {
        return if (isFrontFragment && !AppDepComponent.getComponentDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.AppRedesignSearch)) {
            dismiss()
            true
        } else {
            super.onBackKeyPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the provider exists when onCreateView reads searchString
        // during restoration.
        searchProvider = AppDepComponent.getComponentDep().searchProvider
        setRegisterForEvents(true)
        setReceiveEventsInBackground(true)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The provider is torn down only when the fragment is destroyed, so its search string
        // survives view recreation.
        searchProvider.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Removes the listener added in initFocusability, so a destroyed view gets no back stack
        // callbacks.
        cleanUpOnReturnedFocusabilityRestorer()
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    private fun cleanUpOnReturnedFocusabilityRestorer() {
        fragmentManager?.removeOnBackStackChangedListener(backStackChangedListener)
    }

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        // Fades on enter and exit, with no animation on pop. The fragment is added over
        // mainContainer rather than replacing it, so the views beneath stay in place.
        ft.setCustomAnimations(AnimRes.fade_in, AnimRes.fade_out, 0, 0)
        ft.addToBackStack(TAG)
        ft.add(ViewIds.mainContainer, this, TAG)
        return ft
    }

    /**
     * Drains the whole queue on each call, and every event, of any type, is still passed to the
     * base handler.
     */
    override fun uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            val event = uiEvent
            if (event.uiEventType == UIEventMessageType.SEARCH_UPDATE) {
                val searchUpdate = event.dataObject as SearchUiUpdate?
                when(searchUpdate?.event) {
                    SearchUiUpdate.Event.SHOW_GAME_INFO -> {
                        showGameInfo(searchUpdate.data as? GameDictionary)
                    }
                    SearchUiUpdate.Event.REQUEST_SEARCH_FOCUS ->
                        searchTextView.requestFocus()
                    // This cast expects non-null Boolean data on this event.
                    SearchUiUpdate.Event.SET_PROGRESS_BAR_VISIBLE ->
                        setProgressBarVisible(searchUpdate.data as Boolean)
                    SearchUiUpdate.Event.ON_APPLICATION_ERROR_SCREEN ->
                        dismissKeyboard()
                    SearchUiUpdate.Event.ON_DATA_SET_CHANGED ->
                        adapter?.notifyDataSetChanged()
                    SearchUiUpdate.Event.SHOW_SUGGESTED_SEARCH -> {
                        // Setting the text fires the watcher, which starts a search for the
                        // suggestion; the cursor then moves to the end.
                        val data = searchUpdate.data as? SuggestedSearchItem
                        data?.suggestedSearch?.let {
                            searchTextView.setText(it.text)
                            searchTextView.setSelection(searchTextView.length())
                        }
                    }
                    else -> {}
                }
            }
            super.uiReadyToBeUpdated(event)
        }
    }

    /**
     * Only under the redesign flag: the clear button is pinned to the end at full height with side
     * padding, and the cancel button is hidden.
     */
    private fun updateRedesignView() {
        if (isAppRedesignSearchEnabled) {
            with(clearButton) {

                layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    .apply {
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                        addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    }


                setPadding(0, 0, resources.getDimensionPixelSize(DimenRes.navbar_container_side_padding), 0)
            }
            cancelButton.visibility = if (isAppRedesignSearchEnabled) View.GONE else View.VISIBLE
        }
    }

    /**
     * Prefers the adapter position of the child that has focus now, and falls back to the last
     * stored position when there is none.
     */
    private fun getFocusedRecyclerViewItemPosition(): Int {
        val focusedItem = recyclerViewSearchResults.focusedChild
        if (focusedItem != null) {
            val currentPosition = recyclerViewSearchResults.getChildAdapterPosition(focusedItem)
            if (currentPosition != RecyclerView.NO_POSITION) {
                return currentPosition
            }
        }
        return lastFocusedRcPosition
    }

    /**
     * Saved only while a view exists; restoreInstanceState reads the same two keys back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        view?.let {
            val layoutManager = recyclerViewSearchResults.layoutManager
            outState.putParcelable("LAYOUT_MANAGER_STATE", layoutManager?.onSaveInstanceState())
            outState.putInt("LAST_FOCUSED_RC_POSITION", getFocusedRecyclerViewItemPosition())
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Focus is requested in a post, so it runs after the list has laid out its children.
     */
    private fun restoreInstanceState(savedInstanceState: Bundle) {
        val recyclerViewStateLayoutManager = savedInstanceState.getParcelable<Parcelable>("LAYOUT_MANAGER_STATE")
        val layoutManager = recyclerViewSearchResults.layoutManager
        layoutManager?.onRestoreInstanceState(recyclerViewStateLayoutManager)
        lastFocusedRcPosition = savedInstanceState.getInt("LAST_FOCUSED_RC_POSITION")
        recyclerViewSearchResults.post {
            requestFocusOnRecyclerViewLastFocusedItem()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        savedInstanceState?.let { restoreInstanceState(it)  }
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * When the layout manager has no child at that index, nothing gets focus.
     */
    private fun requestFocusOnRecyclerViewLastFocusedItem() {
        recyclerViewSearchResults.layoutManager?.let {
            val component = it.getChildAt(lastFocusedRcPosition)
            component?.let { child -> child.requestFocus() }
        }
    }

    /**
     * When this fragment is in front again after an entry above it is popped, sibling views become
     * focusable again and the last result is refocused.
     */
    private fun onBackStackChanged() {
        if (isFrontFragment) {
            view?.let { ViewUtils.setSiblingViewsFocusability(it, true) }
            requestFocusOnRecyclerViewLastFocusedItem()
        }
    }

    // proxy methods
    private fun onCancelButtonClick() = dismiss()
    private fun onClearButtonClick() = searchTextView.setText("")
    private fun onSearchContainerClick() = dismiss()
    /**
     * The keyboard opens only for a gain of focus while in front; every other change hides it.
     */
    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        if(hasFocus && isFrontFragment) {
            KeyboardUtils.showKeyboard(v)
        } else {
            KeyboardUtils.hideKeyboard(v)
        }
    }
    /**
     * The provider is skipped when the text equals its stored search and the adapter already has
     * items. For example, restoring "abc" with results present doesn't search again, while a list
     * with zero items does.
     */
    private fun onSearchTextChanged() {
        val searchString = searchTextView.text.toString()
        clearButton.visibility = if (searchString.isEmpty()) View.GONE else View.VISIBLE
        val sameSearch = (searchString == searchProvider.searchString && (adapter?.itemCount ?: 0) != 0)
        if(!sameSearch) searchProvider.onSearchTextUpdated(searchString)
    }

    /**
     * Closes the game info popup and the keyboard, then slides the panel out; the fragment is
     * removed only when that animation ends.
     */
    override fun dismiss() {
        gameInfoPopupProvider?.dismiss()
        SystemUIEventMessage(UIEventMessageType.SYSTEM_KEYBOARD_VISIBILITY_UPDATED, 51)
        dismissKeyboard()
        animateSlideOutPanel()
    }
    open fun animateSlideInPanel() {
        val slideAnimation: Animation =
            AnimationUtils.loadAnimation(context, AnimRes.slide_from_left)
        searchPanel?.startAnimation(slideAnimation)
    }
    open fun animateSlideOutPanel() {
        val slideAnimation: Animation =
            AnimationUtils.loadAnimation(context, AnimRes.slide_to_left)
        slideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the TAG entry itself is popped along with
                // everything above it.
                fragmentManager?.popBackStack(TAG, 1)
            }
        })
        searchPanel?.startAnimation(slideAnimation)
    }

    fun dismissKeyboard() {
        searchTextView.clearFocus()
        KeyboardUtils.hideKeyboard(searchTextView)
    }

    /**
     * The fade runs only on a real change of visibility, but clickability is set on every call. A
     * visible container therefore catches taps meant for the results beneath it.
     */
    private fun setProgressBarVisible(visible: Boolean) {
        val progressBarContainer = this.progressBarContainer
        val currentVisibility = progressBarContainer.visibility
        val noChange = visible == (currentVisibility == View.VISIBLE)
        if (!noChange) {
            val context = AppDepComponent.getComponentDep().appContext
            val animationId = if (visible) AnimRes.fade_in else AnimRes.fade_out
            val animation = AnimationUtils.loadAnimation(context, animationId)
            animation.startTime = START_TIME_MILLIS.toLong()
            progressBarContainer.visibility = if (visible) View.VISIBLE else View.GONE
            progressBarContainer.startAnimation(animation)
        }
        progressBarContainer.isClickable = visible
    }

    open fun updatePragmaticColors() {
        PragmaticBingoLobby.setBingoPragmaticBackground(binding.root.context, searchPanel)
        PragmaticBingoLobby.setBingoPragmaticTransparentBackground(searchNavbar.root)
        PragmaticBingoLobby.setBingoPragmaticTransparentBackground(recyclerViewSearchResults)
    }

    @Subscribe
    fun onEventMessage(event: SearchUiEventDispatcher<*>?) {
        addToUIEventQueue(event)
    }

    /**
     * Hides the spinner that an item click may have shown, and opens the game info page only for
     * non-null data.
     */
    private fun showGameInfo(gameDictionary: GameDictionary?) {
        setProgressBarVisible(false)
        gameDictionary?.let {
            presentationLayer?.showGameInfoPage(it)
        }
    }
}
