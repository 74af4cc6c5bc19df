/*
 * Shows the favourites page as a vertical list whose adapter comes from the favourites provider,
 * with a grid delegate and a footer delegate added. The scroll state of the list and of the nested
 * grid (through FavouritesDelegate) goes into a bundle. That happens either in onSaveInstanceState
 * or, when the view is destroyed without that call since the last resume, into the presentation
 * layer under TAG. onViewStateRestored prefers the system bundle and falls back to the stored one.
 * Favourites events from the event bus are queued and then drained in uiReadyToBeUpdated, where a
 * dataset-changed event refreshes the adapter.
 */
package com.calbeza.component.components.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FavouritesPageBinding
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.StringResources
import com.calbeza.component.ViewIds
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.adapter_framework.ViewHolderType
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.UiEventDispatcher
import footer2.FooterDelegate
import androidx.recyclerview.widget.RecyclerView

class FavouritesPageFragment : BaseFragment2<FavouritesPageBinding>(), FragmentTransitionHandler {

    private var pageRecyclerAdapter: PageRecyclerAdapter? = null
    /**
     * Set whenever state is saved and cleared in onResume. It decides whether onDestroyView has to
     * store the state itself.
     */
    private var onSaveInstanceWasCalled = false

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun injectLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FavouritesPageBinding {
        return FavouritesPageBinding.inflate(inflater, container, false)
    }

    private fun getFavouritesProvider(): FavouritesProvider = AppDepComponent.getComponentDep().getFavouritesProvider()

    private fun init() {
        with(binding) {
            updatePragmaticColours()

            // The provider may return null. The delegates are registered only on a non-null
            // adapter, and the text callback lets the provider refresh the description.
            pageRecyclerAdapter = getFavouritesProvider().setPageRecyclerAdapter(this, presentationLayer, ::updateAddToFavouritesText).apply {
                this?.delegatesManager?.apply {
                    addDelegate(ViewHolderType.FAVOURITES_GRID, FavouritesDelegate())
                    addDelegate(ViewHolderType.FOOTER, FooterDelegate())
                }
            }

            with(favouritesPageRecyclerView) {
                adapter = pageRecyclerAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                getFavouritesProvider().setAccessibilityDelegate(this)
            }

            pageRecyclerAdapter?.notifyDataSetChanged()
        }
    }

    private fun restoreInstanceState(bundle: Bundle) {
        with(binding.favouritesPageRecyclerView) {
            // The list is hidden while the list state and the grid state are applied, then shown
            // again.
            visibility = View.GONE
            layoutManager?.onRestoreInstanceState(bundle.getParcelable(KEY_FAVOURITES_LAYOUT_MANAGER_STATE))
            (pageRecyclerAdapter?.delegatesManager?.getDelegateForViewType(ViewHolderType.FAVOURITES_GRID.value) as FavouritesDelegate).onRestoreInstanceState(bundle)
            visibility = View.VISIBLE
        }
    }

    /**
     * Builds a new bundle for the onDestroyView path, where no system bundle exists.
     */
    private fun saveInstanceState(): Bundle {
        return Bundle().also {
            saveInstanceState(it)
        }
    }

    private fun saveInstanceState(bundle: Bundle) {
        onSaveInstanceWasCalled = true

        with(binding.favouritesPageRecyclerView) {

            bundle.putParcelable(KEY_FAVOURITES_LAYOUT_MANAGER_STATE, getLayoutManager()?.onSaveInstanceState())

            // detach and re-attach the adapter
            adapter = null
            adapter = pageRecyclerAdapter

            (pageRecyclerAdapter?.delegatesManager?.getDelegateForViewType(ViewHolderType.FAVOURITES_GRID.value) as FavouritesDelegate?)?.onSaveInstanceState(bundle)
        }

        // super gets the same bundle on both save paths, the system one and the one made for
        // onDestroyView.
        super.onSaveInstanceState(bundle)
    }

    private fun updateAddToFavouritesText() {
        binding.addToFavouritesDescription.text = getFavouritesProvider().getAddToFavouritesText(getString(StringResources.look_for_the_x_icon))

        updatePragmaticColours()
    }

    private fun updatePragmaticColours(){
        with(binding){
            // When the fragment has no context, no colours are applied.
            context?.let { context ->
                with(PragmaticBingoLobby.Companion){
                    setBingoPragmaticBackground(context, favouritesPageContainer)
                    setBingoPragmaticTextColour(context, favTitle, ColorResources.Header_Text)
                    setBingoPragmaticTextColour(context, addToFavouritesTitle, ColorResources.addToFavouritesTitleColor)
                    setBingoPragmaticTextColour(context, addToFavouritesDescription, ColorResources.addToFavouritesDescriptionColor)
                }

            }
        }
    }

    companion object {
        /**
         * Serves both as the fragment tag in the container and as the key for the state held by
         * the presentation layer.
         */
        val TAG = FavouritesPageFragment::class.java.canonicalName

        private const val KEY_FAVOURITES_LAYOUT_MANAGER_STATE = "KEY_FAVOURITES_LAYOUT_MANAGER_STATE"
    }

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        // The favourites tab is selected only after the transaction commits.
        ft.runOnCommit {
            UiEventDispatcher.invoke(UIEventMessageType.BOTTOM_NAVBAR_SELECT_FAVOURITES_TAB)
        }
        ft.replace(ViewIds.homeScreenChildContainer, this, TAG)
        return ft
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        receiveEventsInBackground = true
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // skip if the state was already saved since the last resume
        if (!onSaveInstanceWasCalled) {
            // The bundle kept here is read back in onViewStateRestored when the system passes no
            // state.
            presentationLayer?.saveSavedStateBundle(TAG, saveInstanceState())
        }

        with(binding.favouritesPageRecyclerView) {
            // Detaching the adapter and dropping the reference keeps it from outliving this view.
            adapter = null
        }

        pageRecyclerAdapter = null

        super.onDestroyView()
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: FavouritesUiUpdate2<*>) {
        // Events are only queued here and are applied when uiReadyToBeUpdated drains the queue.
        addToUIEventQueue(eventMessage)
    }

    override fun onResume() {
        super.onResume()
        // After resuming, a later destroy of the view must store its state again unless
        // onSaveInstanceState runs first.
        onSaveInstanceWasCalled = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // super is not called here because saveInstanceState(bundle) calls it.
        saveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run first, since onViewStateRestored needs the adapter and its layout manager.
        init()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // fall back to the state kept by the presentation layer
        var savedInstance = savedInstanceState

        if (savedInstance == null) {
            // Falls back to the bundle that onDestroyView stored under TAG.
            savedInstance = presentationLayer?.getAndConsumeSavedStateBundle(TAG)
        }

        savedInstance?.let {
            restoreInstanceState(it)
        }

        // super gets whichever bundle was used, including the fallback.
        super.onViewStateRestored(savedInstance)
    }

    override fun uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            with(getUiEvent()) {
                when (uiEventType) {
                    UIEventMessageType.FAVOURITES_UI_UPDATE -> {
                        (dataObject as? FavouritesUiUpdate<*>)?.apply {
                            if (get() == FavouritesUiUpdate.Event.NOTIFY_DATASET_CHANGED) {
                                pageRecyclerAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                    else -> {
                    }
                }
                // Every event, handled or not, is passed to the base class.
                super.uiReadyToBeUpdated(this)
            }
        }
    }
}
