/*
 * Supplies the shared search screen with its casino layout, views, result-row delegates and a grid
 * layout manager. The overridden hooks give the base class the inflated CasinoSearchBinding, the
 * navbar controls and the result list, and register one delegate per ViewHolderType for the
 * results adapter. A GridLayoutManager takes its column count from an integer resource. Its span
 * lookup makes the not-found and example rows fill a whole row, while game tiles take one column
 * each. Showing the fragment adds it to the back stack under TAG with fade animations, and sliding
 * the panel out pops that entry.
 */
package com.calbeza.component.components.casino.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.ViewIds
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DelegatesManager
import com.calbeza.component.adapter_framework.ViewHolderType
import com.calbeza.component.components.search.SearchFragment
import com.calbeza.component.components.search.SuggestedSearchAdapter
import app.ui.binding.CasinoSearchBinding
import app.ui.binding.CasinoSearchNavbarBinding
import model.SpacerDelegate

@Keep
class CasinoSearchFragment : SearchFragment<CasinoSearchBinding>() {

    /**
     * Assigned only in setupLayoutManager; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: GridLayoutManager

    /**
     * With a spanCount of 3, a game tile takes 1 span, so three tiles share a row. The example
     * header takes all 3 spans and sits on a row of its own.
     */
    private val spanSizeLookup =
        object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                adapter?.getItemViewType(position).let {
                    // When adapter is null the view type is null. It matches none of the three
                    // values, so the row falls through to SINGLE_SPAN.
                    return@let if (it == ViewHolderType.SEARCH_RESULT_GAME_NOT_FOUND.value ||
                        it == ViewHolderType.SEARCH_RESULT_EXAMPLE_HEADER.value ||
                        it == ViewHolderType.SEARCH_RESULT_EXAMPLE_GAME.value) {
                        // Re-read from resources on every call rather than cached.
                        spanCount
                    } else {
                        SINGLE_SPAN
                    }
                }

        }

    /**
     * Gives view models made by the default factory empty extras instead of the fragment's
     * arguments and saved-state extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Adds this fragment over ViewIds.mainContainer and records the entry under TAG, which
     * animateSlideOutPanel later pops.
     */
    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        ft.addToBackStack(TAG)
        // Must come before add, because custom animations apply only to operations added after the
        // call. The four fades cover enter, exit, pop-enter and pop-exit.
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
        ft.add(ViewIds.mainContainer, this, TAG)
        return ft
    }

    override val searchNavbar: CasinoSearchNavbarBinding get() = binding.searchNavbar

    override fun injectLayout(inflater: LayoutInflater, parent: ViewGroup?): CasinoSearchBinding = CasinoSearchBinding.inflate(inflater, parent, false)

    /**
     * Three of these types, not-found, example header and example game, get full-width rows from
     * spanSizeLookup. The example game type reuses SuggestedSearchAdapter.
     */
    override fun addDelegates(delegatesManager: DelegatesManager<List<AdapterItem>>) { with(delegatesManager) {
        addDelegate(ViewHolderType.SEARCH_RESULT_IMAGE_FULL, GamePodDelegate())
        addDelegate(ViewHolderType.SEARCH_RESULT_GAME_NOT_FOUND, NoResultsDelegate())
        addDelegate(ViewHolderType.SEARCH_RESULT_EXAMPLE_HEADER, ExampleHeaderDelegate())
        addDelegate(ViewHolderType.SEARCH_RESULT_EXAMPLE_GAME, SuggestedSearchAdapter())
        addDelegate(ViewHolderType.SPACER, SpacerDelegate())
    } }

    override fun animateSlideInPanel() { }

    override fun animateSlideOutPanel() {
        // Pops everything down to and including the TAG entry, removing this fragment. Nothing
        // happens when fragmentManager is null.
        fragmentManager?.popBackStack(TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override val cancelButton: Button get() = binding.searchNavbar.buttonCancel

    override val clearButton: ImageView get() = binding.searchNavbar.imageViewClear

    override val progressBarContainer: FrameLayout get() = binding.progressBarContainer

    override val recyclerViewSearchResults: RecyclerView get() = binding.recyclerViewSearchResults

    override val searchPanel: LinearLayout get() = binding.lnLayoutSearchPanel

    override val searchPanelContainer: LinearLayout get() = binding.lnLayoutSearchPanelContainer

    override val searchTextView: EditText get() = binding.searchNavbar.editTextSearch

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Remove background drawable.
        searchPanel.background = null
    }

    /**
     * Resolved on each access, so it follows the current configuration. Fragment.resources throws
     * if the fragment is not attached.
     */
    val spanCount
            get() = resources.getInteger(IntegerResourceIds.casino_search_results_items_per_row)

    override fun setupLayoutManager() {
        layoutManager = object : GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                var view = super.onInterceptFocusSearch(focused, direction)

                // With a single item, forward focus moves down instead.
                if (adapter?.itemCount == 1 && direction == View.FOCUS_FORWARD) {
                    val res = focused.focusSearch(View.FOCUS_DOWN)
                    if (res != null) {
                        view = res
                    }
                }
                return view
            }
        }.apply {
            // The this@ label is needed because, inside apply, spanSizeLookup would refer to the
            // layout manager's own property.
            spanSizeLookup = this@CasinoSearchFragment.spanSizeLookup
        }
        recyclerViewSearchResults.layoutManager = layoutManager
    }

    companion object {
        /**
         * One grid column, used for every row type not listed in spanSizeLookup.
         */
        const val SINGLE_SPAN = 1
    }
}
