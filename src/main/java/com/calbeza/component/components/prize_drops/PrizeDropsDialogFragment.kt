/*
 * Hosts the prize drops modals, picking the info, opt-in or win modal from the DIALOG_TYPE
 * argument and the modal content held by the prize drop provider. On view creation it first
 * dismisses a duplicate opt-in dialog. It then renders a modal only while the campaign countdown
 * is still running. The buttons send the opt-in request or create PrizeDropUiEvents, and most of
 * them also dismiss. Bus events are only queued, and uiReadyToBeUpdated later handles them,
 * dismissing on an auth alert, on expiry or on a confirmed opt-out.
 */
package com.calbeza.component.components.prize_drops

import androidx.lifecycle.viewmodel.CreationExtras
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.StringResources
import com.calbeza.component.fragments.BaseBindingFragment
import com.calbeza.component.components.prize_drops.views.PrizeDropWinModal
import com.calbeza.component.components.prize_drops.views.PrizeDropsDetailsModal
import com.calbeza.component.components.prize_drops.views.PrizeDropsOptInModal
import com.calbeza.component.components.websocket.push_message.plugins.PrizeDropsWinPushMessage
import com.calbeza.component.uiEvents.UIEventMessageType
import app.uievent.UiEventMessage
import prizedrops.PrizeDropWinUiData
import prizedrops.PrizeDropsModalContentUiData
import prizedropevents.PrizeDropUiEvents
import app.ui.binding.PrizeDropsDialogFragmentBinding

/**
 * Dialog Fragment used to display all the prize drops modals as dialog windows
 */
internal class PrizeDropsDialogFragment : BaseBindingFragment<PrizeDropsDialogFragmentBinding>() {

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    companion object {
        /**
         * canonicalName can be null, so the tag falls back to an empty string.
         */
        val TAG = PrizeDropsDialogFragment::class.java.canonicalName ?: ""
    }

    /**
     * Resolved once, when the fragment is constructed, so the dependency component must already be
     * set up by then.
     */
    private val prizeDropsProvider: PrizeDropProvider = AppDepComponent.componentDep.prizeDropProvider

    /**
     * Both subscribers only queue the event. Nothing acts on it until uiReadyToBeUpdated drains
     * the queue.
     */
    @EventSubscriber
    fun onEventMessage(event: UiEventMessage) = addToUIEventQueue(event)

    override fun injectLayout(inflater: LayoutInflater, group: ViewGroup?): PrizeDropsDialogFragmentBinding {
        return PrizeDropsDialogFragmentBinding.inflate(inflater, group, false)
    }

    @EventSubscriber
    fun onEventMessage(event: PrizeDropUiEvents<*>) {
        addToUIEventQueue(event)
    }

    /**
     * If a user opts out from the campaign we close the modal window and hide the widget
     */
    private fun dismissDialogWhenOptOut() {
        // The hide-widget event object is created and not kept here, and then the dialog
        // dismisses.
        PrizeDropUiEvents(
            UIEventMessageType.PRIZE_DROPS_HIDE_WIDGET
        )
        dismiss()
    }

    private fun isPrizeDropsActive(): Boolean {
        // Counts as active only for a positive value. For example, an expiresIn of 30 is active,
        // while 0 or null is not, and then no modal is drawn.
        val expiresIn = prizeDropsProvider.countDownData.expiresIn
        return expiresIn != null && expiresIn > 0
    }

    /**
     * When the OPT-IN button is pressed we need to make an opt in call, hide the opt in modal
     *  and show the banner widget. The modal content kept for the next game loses its opt in, so
     *  that game shows the widget until the server's own content comes.
     */
    internal fun onOptInButtonClicked(prizeDropId: Int) {
        AppDepComponent.componentDep.contentProviderInterface.prizeDropOptInRequest(prizeDropId)
        // Only runs when content is stored. With none stored there is no opt-in to clear.
        prizeDropsProvider.getPrizeDropsModalContentUiData()?.let {
            prizeDropsProvider.setPrizeDropsModalContentUiData(it.copy(prizeDropOptIn = null))
        }
        PrizeDropUiEvents(UIEventMessageType.PRIZE_DROPS_SHOW_WIDGET)
        dismiss()
    }

    internal fun onOptOutButtonClicked() {
        // Does not dismiss. The dialog stays open until PRIZE_DROP_OPT_OUT_CONFIRMED arrives in
        // uiReadyToBeUpdated.
        PrizeDropUiEvents(UIEventMessageType.PRIZE_DROP_GENERATE_OPT_OUT_CONFIRMATION)
    }

    private fun showPrizeDropsModal() {
        // A banner item with no id sends 0 in the opt-in request.
        val prizeDropId = prizeDropsProvider.prizeDropsBannerDisplayableItem.prizeDropId ?: 0
        val dialogType = arguments?.getString("DIALOG_TYPE")
        val prizeDropsModalData: PrizeDropsModalContentUiData? = prizeDropsProvider.getPrizeDropsModalContentUiData()
        // With no stored content, an unmatched dialog type or a missing sub-part, no content is
        // set, and the dialog stays open with nothing drawn.
        if (prizeDropsModalData != null) {
            when (dialogType) {
                "SHOW_INFO_MODAL" -> {
                    // infoModal is only checked here. PrizeDropsDetailsModal receives just the
                    // close callback.
                    if (prizeDropsModalData.infoModal != null) {
                        binding.prizeDropsDialog.setContent {
                            PrizeDropsDetailsModal(
                                onCloseBtnClick = {
                                    PrizeDropUiEvents(UIEventMessageType.PRIZE_DROPS_SHOW_WIDGET)
                                    dismiss()
                                }
                            )
                        }
                    }
                }
                "SHOW_OPT_IN_MODAL" -> {
                    prizeDropsModalData.prizeDropOptIn?.let {
                        binding.prizeDropsDialog.setContent {
                            PrizeDropsOptInModal(
                                modalUiData = it,
                                onPositiveButtonClick = { onOptInButtonClicked(prizeDropId) },
                                onNegativeButtonClick = { onOptOutButtonClicked() },
                            )
                        }
                    }
                }
                "SHOW_WIN_MODAL" -> {
                    val winResponseUiData = prizeDropsModalData.prizeDropWinResponse
                    winResponseUiData?.let { handleWinPushMessage(it) }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The game's start and the modals' arrival can both ask for the opt-in before the first
        // modal is added: the later one leaves, so one modal shows.
        if (arguments?.getString("DIALOG_TYPE") == "SHOW_OPT_IN_MODAL" && parentFragmentManager.fragments.takeWhile { it !== this }
                .any { it is PrizeDropsDialogFragment && it.arguments?.getString("DIALOG_TYPE") == "SHOW_OPT_IN_MODAL" }) {
            dismiss()
            return
        }
        // Reached only when this is not a duplicate opt-in. If the countdown has ended, the dialog
        // shows no modal.
        if (isPrizeDropsActive()) {
            showPrizeDropsModal()
        }
    }

    private fun handleWinPushMessage(prizeDropWinUiData: PrizeDropWinUiData) {
        // The win value may be absent. In that case null is passed on to getPrizeString and
        // getPrize.
        val winValue = arguments?.getParcelable<PrizeDropsWinPushMessage>(
            "SHOW_WIN_VALUE"
        )
        prizeDropWinUiData.prizeText = getPrizeString(winValue, resources.getString(StringResources.prize_drops_free_spins), resources.getString(StringResources.prize_drops_golden_chips))
        // The message's template is that of the prize shown, with the prize in its place.
        val prize = getPrize(winValue)
        // A null result from getPrize sets both the prize type and the prize to null.
        prizeDropWinUiData.prizeType = prize?.first
        prizeDropWinUiData.prize = prize?.second
        // The okay button only dismisses. Unlike the info modal's close button, it creates no
        // show-widget event.
        binding.prizeDropsDialog.setContent {
            PrizeDropWinModal(
                data = prizeDropWinUiData,
                onOkayButtonClick = {
                        dismiss()
                },
            )
        }
    }

    override fun uiReadyToBeUpdated() {
        // Handles each queued event in turn, and passes each one to the base implementation inside
        // the loop, after the switch.
        while (hasUIEvents()) {
            when (uiEvent.uiEventType) {
                // An auth alert about to show, or an expired campaign, closes the dialog without
                // creating any widget event.
                UIEventMessageType.AUTH_ALERT_WILL_DISPLAY, UIEventMessageType.PRIZE_DROPS_EXPIRED -> dismiss()
                // A confirmed opt-out creates the hide-widget event before dismissing. Other event
                // types fall through to the base call only.
                UIEventMessageType.PRIZE_DROP_OPT_OUT_CONFIRMED -> {
                    dismissDialogWhenOptOut()
                }
                else -> {}
            }
            super.uiReadyToBeUpdated()
        }

    }
}
