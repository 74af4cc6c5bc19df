/*
 * A fragment for the casino preferences nav bar that holds a sort button and a games-size switch.
 * It shows itself by adding to the upper preferences container. When its views are created it
 * reads the current sort choice and view type from the casino home-page provider. A tap on the
 * sort button asks the presentation layer to toggle the sort options. Flipping the switch logs an
 * analytics event and sends a GamesViewTypeEventMessage. PrefsEventMessages from the event bus are
 * queued, then drained in uiReadyToBeUpdated, where a sort-option change rewrites the button
 * label.
 */
package com.calbeza.component.components.casino.prefs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ViewIds
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.InsetsListenerOptions
import app.ui.binding.CasinoPreferencesNavBarBinding
import app.eventbus.EventSubscriber

class CasinoPreferencesFragment : BaseFragment2<CasinoPreferencesNavBarBinding>(),
    FragmentTransitionHandler {

    /**
     * Uses add rather than replace, tagging the fragment with its canonical class name so a later
     * lookup by tag can find this instance.
     */
    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        return ft.add(ViewIds.navBarUpperPreferencesContainer,
                this,
                CasinoPreferencesFragment::class.java.canonicalName)
    }

    override fun injectLayout(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): CasinoPreferencesNavBarBinding {
        return CasinoPreferencesNavBarBinding.inflate(inflater, container, false)
    }

    /**
     * Gives view models created through the default factory no extras, such as fragment arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /*
     * Views
     * */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Window insets are applied only when the FullScreenApp feature flag is on; otherwise the
        // view keeps its default inset handling.
        if (AppDepComponent.componentDep.isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.FullScreenApp)) {
            ViewCompat.setOnApplyWindowInsetsListener(view,
                InsetsListenerOptions(horizontalSystemWindow = true,
                    horizontalDisplayCutout = true))
        }

        initViews()
    }

    /**
     * This getter looks up the provider again on every access. The !! throws if the orchestrator
     * has no casino home-page provider, so initViews needs one to be present.
     */
    private val casinoHomePageProvider get() = AppDepComponent.componentDep.orchestratorInterface.casinoHomePageProvider!!

    private fun initViews() {
        binding.run {
            sortButton.apply {
                // selectedSortListItem.text is a string resource id, not literal text.
                text = resources.getString(casinoHomePageProvider.selectedSortListItem.text)
                setOnClickListener {
                    // presentationLayer is nullable, so a tap while it is null does nothing.
                    presentationLayer?.toggleSortOptions(AppDepComponent.componentDep.contentProviderInterface.casinoSelectedSortListItem)
                }
            }

            sizeSwitch.apply {
                // Checked means Small, so a stored Large view type shows the switch off.
                isChecked = casinoHomePageProvider.selectedGamesViewType == GamesViewType.Small
                setOnCheckedChangeListener { _, isChecked ->
                    val newViewType = if (isChecked) GamesViewType.Small else GamesViewType.Large
                    logSizeSwitchEvent(newViewType.name)
                    // The message object is not kept; creating it is the whole action.
                    GamesViewTypeEventMessage(UIEventMessageType.UPDATED_SELECTED_GAMES_VIEW_TYPE, newViewType)
                }
            }
        }
    }

    private fun logSizeSwitchEvent(eventLabel: String) {
        // The map uses the event's own tag as its key and the view type name as its value, for
        // example "Small".
        mutableMapOf(AnalyticsTags.Events.GAMES_GRID_TAPPED.tag to eventLabel)
            .also {
                AppDepComponent.componentDep.analyticsHandler.tagEvent(AnalyticsTags.Events.GAMES_GRID_TAPPED.tag, it)
            }
    }

    /*
    * Event Bus.
    * */

    @EventSubscriber
    fun onEventMessage(eventMessage: PrefsEventMessage<*>) =
        addToUIEventQueue(eventMessage)

    /*
    * UI Callback
    * */

    override fun uiReadyToBeUpdated() {
        // Empties the whole queue in one call; sort-option events also update the button label
        // before the general handling.
        while (hasUIEvents()) getUiEvent().let { uiEvent ->
            if (uiEvent.getUIEventType() == UIEventMessageType.UPDATED_SELECTED_SORT_OPTION) {
                (uiEvent.dataObject as? CasinoSortListItem)
                    ?.run { binding.sortButton.text = resources.getString(text) }
            }

            // Every event, sort updates included, still goes to the base class handler.
            uiReadyToBeUpdated(uiEvent)
        }
    }
}
