/*
 * Shows the sort menu, filled with the provider's sort options when its view is created. It
 * listens for casino home page events on the bus and drains them in uiReadyToBeUpdated. On
 * HIDE_DISPLAY_SORT_MENU it removes itself from its parent fragment manager.
 */
package com.calbeza.component.components.casino.prefs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import app.eventbus.EventSubscriber
import app.ui.binding.SortOptionsBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ViewIds
import com.calbeza.component.components.casino.homepage.CasinoHomePageEvent
import com.calbeza.component.components.casino.homepage.CasinoHomePageProvider
import com.calbeza.component.components.casino.homepage.CasinoHomePageUpdate
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The sort menu under the preferences bar, opened and closed by its sort button. A tap on an
 * option chooses it; the menu closes on HIDE_DISPLAY_SORT_MENU.
 */
class CasinoSortOptionsFragment : BaseFragment2<SortOptionsBinding>(), FragmentTransitionHandler {

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): SortOptionsBinding =
        SortOptionsBinding.inflate(inflater, container, false)

    /**
     * The menu is added into the sort menu container under TAG, so it can be looked up by that
     * tag.
     */
    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction =
        ft.add(ViewIds.navBarSortMenuContainer, this, TAG)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no home page provider available, the menu is shown empty.
        val provider: CasinoHomePageProvider? = AppDepComponent.getComponentDep().orchestratorInterface.casinoHomePageProvider
        // The adapter receives its own ArrayList copy of the options.
        binding.sortOptionsList.adapter = SortListAdapter(requireContext(), ArrayList(provider?.getSortListItems() ?: emptyList()))
    }

    @EventSubscriber
    fun onEventMessage(event: CasinoHomePageEvent<*>) {
        addToUIEventQueue(event)
    }

    /**
     * Drains every queued event. Only HIDE_DISPLAY_SORT_MENU acts here, and each event is still
     * handed to super.
     */
    override fun uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            val event = getUiEvent()
            if (event.uiEventType == UIEventMessageType.CASINO_HOME_PAGE_UPDATE &&
                (event as CasinoHomePageEvent<*>).command?.event == CasinoHomePageUpdate.Event.HIDE_DISPLAY_SORT_MENU) {
                // commitAllowingStateLoss lets the menu close even after the host's state has been
                // saved; the removal is simply not kept in saved state.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }
            super.uiReadyToBeUpdated(event)
        }
    }

    companion object {
        val TAG: String = CasinoSortOptionsFragment::class.java.canonicalName ?: ""
    }
}
