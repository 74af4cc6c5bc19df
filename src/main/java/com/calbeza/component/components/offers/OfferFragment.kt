/*
 * Shows one offer in a dialog and sends every tap to the offer dialog provider. The provider also
 * keeps the dialog's flags (terms shown, offer claimed, loading), so a rebuilt view comes back in
 * the same state. The offer is read from the fragment arguments when the view is created, and it
 * is kept for the claim and not-interested taps and for the eligible-games list. Updates come back
 * from the event bus as OfferDialogUiEvents: onEventMessage only queues them, and
 * uiReadyToBeUpdated later drains the queue and applies each update to the binding. Pause and
 * resume are passed on to the provider.
 */
package com.calbeza.component.components.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.PreGameDialogOfferBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.fragments.BaseFragment
import app.eventbus.EventSubscriber

/**
 * The offer dialog (pregame, subsequent and unclaimed offers). It shows the offer passed under
 * OfferDialogLauncher.OFFER_DICTIONARY_KEY; every button goes to OfferDialogProvider, which answers
 * with OfferDialogUiEvents. Like the other dialogs, it closes when the player logs out or the
 * session expires; that close is not the provider's, so no next offer follows it.
 */
class OfferFragment : BaseFragment<PreGameDialogOfferBinding>() {

    /**
     * Set in init, during construction, so the flag is already in place before any lifecycle
     * callback of the base class runs.
     */
    init {
        dismissOnAuthExpiryOrLogout = true
    }

    /**
     * Looked up on every access rather than stored, so each call reaches whatever provider the
     * dependency component holds at that moment.
     */
    private val offerDialogProvider: OfferDialogProvider
        get() = AppDepComponent.getComponentDep().offerDialogProvider

    /**
     * Null until onViewCreated reads the arguments, and still null if no offer was passed; the CTA
     * taps then send null to the provider, and the eligible-games list is empty.
     */
    private var offerDictionary: OfferDictionary? = null

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?) =
        PreGameDialogOfferBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        offerDictionary = arguments?.getParcelable(OfferDialogLauncher.OFFER_DICTIONARY_KEY)
        val offer = offerDictionary
        binding.apply {
            textViewTitle.text = offer?.title
            textViewDescription.text = offer?.description
            // Missing terms become an empty list, so the provider always gets a list. Visibility
            // comes from the provider's flag, so a rebuilt view keeps the terms open or closed as
            // they were.
            textViewTermsConditions.text = offerDialogProvider.processTermsConditionsList(offer?.termsConditions ?: emptyList())
            scrollViewTermsConditions.isVisible = offerDialogProvider.isTermsConditionsVisible
            // No image is requested when the offer has no image path.
            offer?.imagePath?.let { offerDialogProvider.loadImage(it, 0, imageViewOffer) }

            imageViewClose.setOnClickListener { offerDialogProvider.onCloseTapped() }
            preGameDialogButtonsArea.buttonPositive.setOnClickListener {
                offerDialogProvider.onCtaPerformed(OfferDialogCtaButtonType.CLAIM, offerDictionary)
            }
            preGameDialogButtonsArea.buttonNegative.setOnClickListener {
                offerDialogProvider.onCtaPerformed(OfferDialogCtaButtonType.NOT_INTERESTED, offerDictionary)
            }
            layoutTermsConditions.setOnClickListener {
                // The provider's flag is flipped first, then the scroll view and the tag both
                // follow the new value. Example: terms closed, tap, the flag becomes true, the
                // terms show and the tag records true.
                offerDialogProvider.isTermsConditionsVisible = !offerDialogProvider.isTermsConditionsVisible
                scrollViewTermsConditions.isVisible = offerDialogProvider.isTermsConditionsVisible
                offerDialogProvider.tagTermsConditionsTapped(offerDialogProvider.isTermsConditionsVisible)
            }
            preGameDialogEligibleGamesArea.textViewViewAll.setOnClickListener { offerDialogProvider.onTextViewAllClicked() }
            // The games list starts hidden on every view creation, even when the claimed area is
            // restored from the provider's flag; only showEligibleGames makes it visible.
            preGameDialogEligibleGamesArea.eligibleGamesArea.isVisible = false
            preGameDialogOfferClaimedArea.offerClaimedArea.isVisible = offerDialogProvider.isOfferClaimed
            // Restores the loading overlay from the flag that the last SET_PROGRESS_BAR_VISIBLE
            // update left on the provider.
            progressBarContainer.isVisible = offerDialogProvider.isGlobalLoading
        }
    }

    /**
     * After a claim of an offer with several games, the dialog lists the games to pick from.
     */
    private fun showEligibleGames() {
        // Kept on the provider so that a rebuilt view shows the claimed area again in
        // onViewCreated.
        offerDialogProvider.isOfferClaimed = true
        binding.apply {
            preGameDialogButtonsArea.buttonsArea.isVisible = false
            preGameDialogOfferClaimedArea.offerClaimedArea.isVisible = true
            preGameDialogEligibleGamesArea.eligibleGamesArea.isVisible = true
            // There are always four pods. Example: two games show pods 1 and 2 and hide pods 3 and
            // 4, whose taps then do nothing. Games after the fourth are not shown, and a game
            // without a token hides its pod.
            val pods = listOf(
                preGameDialogEligibleGamesArea.eligibleGame1,
                preGameDialogEligibleGamesArea.eligibleGame2,
                preGameDialogEligibleGamesArea.eligibleGame3,
                preGameDialogEligibleGamesArea.eligibleGame4
            )
            val games = offerDictionary?.eligibleGames ?: emptyList()
            pods.forEachIndexed { index, pod ->
                val gameToken = games.getOrNull(index)?.gameToken
                pod.isVisible = gameToken != null
                pod.setOnClickListener { gameToken?.let { offerDialogProvider.onGamePodClicked(it) } }
            }
        }
    }

    private fun closeDialog() {
        // Removed at once: the next offer's dialog, shown on the close's completion, takes its place.
        parentFragmentManager.beginTransaction().remove(this).commitNowAllowingStateLoss()
        // Runs after the removal has committed, so whatever the provider does on completion
        // happens with this fragment already gone.
        offerDialogProvider.onCloseDialogComplete()
    }

    /**
     * Drains every queued event in one call. Events that are not offer updates fail the cast and
     * are skipped here, but every event, handled or not, is still passed to the base class.
     */
    override fun uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            val event = getUiEvent()
            (event as? OfferDialogUiEvents<*>)?.offerDialogUiUpdate?.let { update ->
                when (update.event) {
                    OfferDialogUiUpdate.Event.CLOSE -> closeDialog()
                    OfferDialogUiUpdate.Event.SET_PROGRESS_BAR_VISIBLE -> {
                        // Only data that is exactly true shows the overlay; null or any other
                        // value counts as false.
                        offerDialogProvider.isGlobalLoading = update.data == true
                        binding.progressBarContainer.isVisible = offerDialogProvider.isGlobalLoading
                    }
                    OfferDialogUiUpdate.Event.SET_CLAIMED_LOADING_STATE -> {
                        // Both buttons stay disabled while data is true; false, null or any other
                        // value enables them again.
                        binding.preGameDialogButtonsArea.buttonPositive.isEnabled = update.data != true
                        binding.preGameDialogButtonsArea.buttonNegative.isEnabled = update.data != true
                    }
                    OfferDialogUiUpdate.Event.ON_OFFER_WITH_MULTIPLE_GAMES_CLAIMED -> showEligibleGames()
                }
            }
            super.uiReadyToBeUpdated(event)
        }
    }

    /**
     * Delivery from the bus only queues the message; the binding is touched later, in
     * uiReadyToBeUpdated.
     */
    @EventSubscriber
    fun onEventMessage(eventMessage: OfferDialogUiEvents<*>) {
        addToUIEventQueue(eventMessage)
    }

    override fun onPause() {
        super.onPause()
        offerDialogProvider.onPause()
    }

    override fun onResume() {
        super.onResume()
        offerDialogProvider.onResume(false)
    }
}
