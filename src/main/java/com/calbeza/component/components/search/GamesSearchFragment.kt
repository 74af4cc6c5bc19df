/*
 * Supplies what SearchFragment leaves abstract: the layout binding, the row delegates and the
 * views the base class drives. Each view property reads through binding on every access instead of
 * caching the view, so it always resolves to the current layout's view. The search box, the clear
 * button and the cancel button all come from the included search navbar binding.
 */
package com.calbeza.component.components.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchFragmentBinding
import app.ui.binding.SearchNavbarBinding
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DelegatesManager
import com.calbeza.component.adapter_framework.ViewHolderType
import com.calbeza.component.components.search.redesign.ExampleSearchHeaderAdapter
import model.SpacerDelegate

/**
 * The default search screen, opened from the top bar's search icon over the current screen. Back
 * or cancel closes it.
 */
@Keep
class GamesSearchFragment : SearchFragment<SearchFragmentBinding>() {

    /**
     * attachToParent is false, so the inflated root is returned unattached to the container.
     */
    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): SearchFragmentBinding =
        SearchFragmentBinding.inflate(inflater, container, false)

    /**
     * Registers five row types, each under its own ViewHolderType key: matching games, a not-found
     * row, the suggestions header, suggested games and spacers.
     */
    override fun addDelegates(delegatesManager: DelegatesManager<List<AdapterItem>>) {
        delegatesManager.addDelegate(ViewHolderType.SEARCH_RESULT_GAME_POD, SearchableGameAdapter())
        delegatesManager.addDelegate(ViewHolderType.SEARCH_RESULT_GAME_NOT_FOUND, SearchResultNotFoundAdapter())
        delegatesManager.addDelegate(ViewHolderType.SEARCH_RESULT_EXAMPLE_HEADER, ExampleSearchHeaderAdapter())
        delegatesManager.addDelegate(ViewHolderType.SEARCH_RESULT_EXAMPLE_GAME, SuggestedSearchAdapter())
        delegatesManager.addDelegate(ViewHolderType.SPACER, SpacerDelegate())
    }

    /**
     * Each getter maps a role the base class expects to one view in this layout.
     */
    override val recyclerViewSearchResults: RecyclerView
        get() = binding.recyclerViewSearchResults
    override val searchTextView: EditText
        get() = binding.searchNavbar.editTextSearch
    override val clearButton: ImageView
        get() = binding.searchNavbar.imageViewClear
    override val cancelButton: Button
        get() = binding.searchNavbar.buttonCancel
    override val progressBarContainer: FrameLayout
        get() = binding.progressBarContainer
    override val searchPanel: LinearLayout
        get() = binding.lnLayoutSearchPanel
    override val searchPanelContainer: LinearLayout
        get() = binding.lnLayoutSearchPanelContainer
    /**
     * The whole navbar binding is exposed as well as its separate views, so the base class can
     * reach any part of it.
     */
    override val searchNavbar: SearchNavbarBinding
        get() = binding.searchNavbar
}
