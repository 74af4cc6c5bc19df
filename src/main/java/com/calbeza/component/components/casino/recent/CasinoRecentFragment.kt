/*
 * Shows the player's recently played games in a vertical grid, added on top of the main container
 * with fade animations and a back stack entry. onViewCreated builds a SearchAdapter over
 * RecentResultsDataSet, then a GridLayoutManager whose span lookup and focus handling both read
 * that adapter, so the adapter must exist before the grid lays out. The back key (when this
 * fragment is on top) and the close button take the same path: dismiss any game info popup, then
 * pop the back stack if the fragment is still attached and not already being removed.
 */
package com.calbeza.component.components.casino.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import databinding.CasinoRecentBinding
import gameinfopopup.GameInfoProvider
import com.calbeza.component.AppDepComponent
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.ViewIds
import com.calbeza.component.adapter_framework.ViewHolderType
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.casino.search.GamePodDelegate
import com.calbeza.component.components.search.SearchAdapter
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.utilities.InsetsListenerOptions
import model.SpacerDelegate

class CasinoRecentFragment : BaseFragment2<CasinoRecentBinding>(),
    FragmentTransitionHandler {
    
    /**
     * Read once when the fragment is constructed; it may be null, in which case each dismiss call
     * is skipped.
     */
    private val gameInfoPopupProvider: GameInfoProvider? = AppDepComponent.componentDep.gameInfoPopupProvider
    
    private val displayableItemClickListener = DisplayableItemClickListener()
    
    private lateinit var resultAdapter: SearchAdapter
    
    private lateinit var gridLayoutManager: GridLayoutManager
    
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }
    
    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        // The transaction is returned without being committed. Using add rather than replace keeps
        // the screen underneath in the container, and TAG names both the back stack entry and the
        // fragment.
        ft.addToBackStack(TAG)
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        ft.add(ViewIds.mainContainer, this, TAG)
        return ft
    }
    
    override fun onBackKeyPressed(): Boolean {
        // The key is handled only when this fragment is on top, and returning true marks it as
        // consumed; otherwise the base class decides.
        return if (isFrontFragment) {
            gameInfoPopupProvider?.dismiss()
            if (isAttached && !isRemoving) {
                parentFragmentManager.popBackStack()
            }
            true
        } else {
            super.onBackKeyPressed()
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Window insets are handled only when the full-screen app feature is on.
        if (AppDepComponent.componentDep.isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.FullScreenApp)) {
            ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListenerOptions(
                true,
                true,
                true,
            ))
        }
        initView()
    }
    
    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): CasinoRecentBinding {
        return CasinoRecentBinding.inflate(inflater, container, false)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        registerForEvents = false
        super.onCreate(savedInstanceState)
    }
    
    private fun initAdapter() {
        resultAdapter = SearchAdapter(RecentResultsDataSet(), displayableItemClickListener).apply {
            delegatesManager.addDelegate(ViewHolderType.RECENT_RESULT_IMAGE_FULL, GamePodDelegate())
            delegatesManager.addDelegate(ViewHolderType.RECENT_RESULT_GAME_NOT_FOUND, RecentNoResultsDelegate())
            delegatesManager.addDelegate(ViewHolderType.SPACER, SpacerDelegate())
            notifyDataSetChanged()
        }
    }
    
    private fun initView() {
        
        // Order matters here. The adapter and the layout manager are lateinit, and both the span
        // lookup and the focus override read resultAdapter. So both are created before the lookup
        // is set and before the RecyclerView is wired.
        initAdapter()
        
        setupLayoutManager()
        
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup)
        
        with(binding) {
            recyclerViewSearchResults.apply {
                adapter = resultAdapter
                layoutManager = gridLayoutManager
            }
            
            imageButtonClose.setOnClickListener { onCloseClicked() }
        }
        
        AppDepComponent.componentDep.analyticsHandler.tagScreen(AnalyticsTags.Screens.RECENT.tag, null)
        
    }
    
    /**
     * Read from resources on every access, so it needs the fragment attached to a context.
     */
    private val spanCount get() = resources.getInteger(IntegerResourceIds.casino_recent_results_items_per_row)
    
    private fun setupLayoutManager(){
        
        gridLayoutManager = object : GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                
                // The adapter holds exactly one item only for the no-results placeholder. With
                // even one recent game, the list has that game plus the trailing height item,
                // which makes two items.
                val nextFocus = super.onInterceptFocusSearch(focused, direction)
                
                // With only the no-results item shown, move focus downwards instead
                if (resultAdapter.itemCount == 1 && direction == View.FOCUS_FORWARD) {
                    // Falls back to the grid's own choice when nothing lies below the focused
                    // view.
                    return focused.focusSearch(View.FOCUS_DOWN) ?: nextFocus
                }
                return nextFocus
            }
        }
    }
    
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            
            // With a spanCount of 3, the no-results placeholder takes all 3 spans and fills its
            // row, while games and every other item take one cell each.
            return when (resultAdapter.getItemViewType(position)) {
                ViewHolderType.RECENT_RESULT_GAME_NOT_FOUND.value -> spanCount
                else -> 1
            }
        }
    }
    
    private fun onCloseClicked() {
        gameInfoPopupProvider?.dismiss()
        if (isAttached && !isRemoving) {
            parentFragmentManager.popBackStack()
        }
    }
    
    companion object {
        val TAG: String = CasinoRecentFragment::class.java.canonicalName ?: ""
    }
}
