/*
 * Search screen built on SearchFragment with the redesign layout. It inflates its binding, hands
 * the base class its views through the overridden properties, and registers the row delegates for
 * results, not-found, example header, example games and spacers. When shown, the transaction
 * replaces the home screen child container and, once committed, posts the event that selects the
 * search tab in the bottom navbar. Each view property reads from binding on every access, so they
 * are usable only while the binding exists.
 */
package com.calbeza.component.components.search.redesign

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.ViewIds
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DelegatesManager
import com.calbeza.component.adapter_framework.ViewHolderType
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.components.search.SearchFragment
import com.calbeza.component.components.search.SearchResultNotFoundAdapter
import com.calbeza.component.components.search.SearchableGameAdapter
import com.calbeza.component.components.search.SuggestedSearchAdapter
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.UiEventDispatcher
import model.SpacerDelegate
import app.ui.binding.SearchFragmentRedesignBinding

class SearchRedesignFragment : SearchFragment<SearchFragmentRedesignBinding>(){

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): SearchFragmentRedesignBinding {
        return SearchFragmentRedesignBinding.inflate(inflater, container, false)
    }

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        // runOnCommit callbacks run after all of the transaction's operations, so the tab is
        // selected only once this fragment is in place. Android throws if such a transaction is
        // also added to the back stack, so callers must not do that.
        return ft.also {
            it.runOnCommit { postSearchTabSelected() }
            it.replace(ViewIds.homeScreenChildContainer, this, TAG)
        }
    }

    override fun addDelegates(delegatesManager: DelegatesManager<List<AdapterItem>>) {
        // Each ViewHolderType maps to exactly one delegate. The example header and example game
        // rows get separate types, so both can appear in one list.
        delegatesManager.addDelegate(ViewHolderType.SEARCH_RESULT_GAME_POD, SearchableGameAdapter())
        delegatesManager.addDelegate(ViewHolderType.SEARCH_RESULT_GAME_NOT_FOUND, SearchResultNotFoundAdapter())
        delegatesManager.addDelegate(ViewHolderType.SEARCH_RESULT_EXAMPLE_HEADER, ExampleSearchHeaderAdapter())
        delegatesManager.addDelegate(ViewHolderType.SEARCH_RESULT_EXAMPLE_GAME, SuggestedSearchAdapter())
        delegatesManager.addDelegate(ViewHolderType.SPACER, SpacerDelegate())
    }

    override val cancelButton: Button
        get() = binding.searchNavbar.buttonCancel
    override val clearButton: ImageView
        get() = binding.searchNavbar.imageViewClear
    override val progressBarContainer: FrameLayout
        get() = binding.progressBarContainer
    override val recyclerViewSearchResults: RecyclerView
        get() = binding.recyclerViewSearchResults
    // This layout has no search panel
    override val searchPanel: LinearLayout?
        get() = null
    /**
     * Both panel properties return null, so the base class must cope with a missing panel and
     * container.
     */
    override val searchPanelContainer: LinearLayout?
        get() = null
    override val searchTextView: EditText
        get() = binding.searchNavbar.editTextSearch

    override fun updatePragmaticColors() {
        PragmaticBingoLobby.setBingoPragmaticBackground(binding.root.context!!, binding.root)
    }

    /**
     * Empty extras mean view models built through the default factory receive none of this
     * fragment's arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override val searchNavbar get() = binding.searchNavbar

    /**
     * Called only from the commit callback set in getShowFragmentTransaction.
     */
    private fun postSearchTabSelected() {
        UiEventDispatcher.invoke(UIEventMessageType.BOTTOM_NAVBAR_SELECT_SEARCH_TAB)
    }
}
