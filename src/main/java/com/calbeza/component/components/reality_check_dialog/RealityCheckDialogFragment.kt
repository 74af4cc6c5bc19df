/*
 * Shows the reality check dialog and keeps it current with the session. It fills its texts from a
 * RealityCheckDialogModel, sends its four button taps to the listener from the dependency
 * component, and updates the texts as events arrive. Events from the three subscriber methods go
 * into the base class's UI event queue, and they are handled only when uiReadyToBeUpdated drains
 * it. Tapping stay logged in or log out marks the dialog as dismissed by the user and disables the
 * controls until a reset event turns them back on. Both message texts and the enabled state are
 * saved in the bundle and reapplied after the view is rebuilt.
 */
package com.calbeza.component.components.reality_check_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.fragments.BaseFragment
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageType
import app.ui.binding.RealityCheckDialogBinding

private const val SESSION_TIME_KEY = "SESSION_TIME_KEY"
private const val REALITY_CHECK_TIMEOUT_KEY = "REALITY_CHECK_TIMEOUT_KEY"
private const val IS_CLICKABLE_VIEWS_ENABLED = "IS_CLICKABLE_VIEWS_ENABLED"

class RealityCheckDialogFragment : BaseFragment<RealityCheckDialogBinding>() {

    /**
     * Returns empty extras, so view model factories get these in place of the fragment's default
     * ones.
     */
    override val defaultViewModelCreationExtras: androidx.lifecycle.viewmodel.CreationExtras
        get() = androidx.lifecycle.viewmodel.CreationExtras.Empty

    private fun accountHistoryTapped() {
        realityCheckManager.onTapAccountHistory()
    }

    private fun layoutDialog() {
        // This cast throws a ClassCastException if the base class holds any other kind of model.
        val dialogModel = dialogModel as RealityCheckDialogModel

        binding.txtViewSessionMessage.text = dialogModel.sessionMessageText
        binding.txtViewRealityCheckMessage.text = dialogModel.realityCheckMessageText
        binding.buttonResponsibleGambling.text = dialogModel.responsibleGamblingButtonText

        layoutWinLossView(dialogModel)
    }

    private fun layoutWinLossView(dialogModel: RealityCheckDialogModel) {
        with(binding.winLossContainer) {
            linearLayoutWinLoss.visibility = dialogModel.linearLayoutWinLossVisibility
            // The session message's bottom margin comes from the model too, so it is reapplied on
            // every win/loss update along with the block's visibility.
            setSessionMessageMarginBottom(dialogModel.sessionMessageMarginBottom)
            txtViewWinLossHeader.text = dialogModel.winLossHeaderText
            txtViewWinLossSportsAmount.text = dialogModel.winLossSportsAmountText
            txtViewWinLossGamingAmount.text = dialogModel.winLossGamingAmountText
        }
    }

    private fun logoutTapped() {
        // The dialog is marked and its controls are disabled before the listener is called. The
        // controls stay off, so a second tap cannot go out until REALITY_CHECK_DIALOG_RESET turns
        // them back on.
        dialogControl.setDismissedViaUserAction()
        setClickableViewsEnabled(false)
        realityCheckManager.onTapLogout()
    }

    private fun onRealityCheckDialogReset() {
        // Undoes what the stay-logged-in and logout taps set: the dismissed flag is cleared and
        // the controls are enabled again.
        dialogControl.setDismissedViaUserAction(false)
        setClickableViewsEnabled(true)
    }

    private fun processSavedInstanceState(savedInstanceState: Bundle?) {
        // The bundle is null on first creation, which leaves the model texts from layoutDialog in
        // place. A missing key keeps that field's model text, and a missing flag counts as
        // enabled.
        savedInstanceState?.let {
            it.getCharSequence(SESSION_TIME_KEY)?.also { text ->
                binding.txtViewSessionMessage.text = text
            }

            it.getCharSequence(REALITY_CHECK_TIMEOUT_KEY)?.also { text ->
                binding.txtViewRealityCheckMessage.text = text
            }

            setClickableViewsEnabled(it.getBoolean(IS_CLICKABLE_VIEWS_ENABLED, true))
        }
    }

    /**
     * The manager is looked up on each access rather than cached.
     */
    private val realityCheckManager: RealityCheckDialogListener
        get() = AppDepComponent.getComponentDep().getRealityCheckManager()

    private fun responsibleGamblingTapped() {
        realityCheckManager.onTapResponsibleGambling()
    }

    private fun setClickableViewsEnabled(enabled: Boolean) {
        // Enabling goes through reset() on these two buttons, while disabling only clears
        // isEnabled. The other two views just follow the flag.
        binding.buttonStayLoggedIn.run {
            if (enabled) reset()
            else isEnabled = false
        }

        binding.buttonLogout.run {
            if (enabled) reset()
            else isEnabled = false
        }

        binding.buttonResponsibleGambling.isEnabled = enabled
        binding.txtViewRealityCheckMessage.isEnabled = enabled
    }

    private fun setSessionMessageMarginBottom(bottomMarginPx: Int) {
        with(binding.txtViewSessionMessage) {
            // The cast assumes the parent is a LinearLayout. Assigning layoutParams back is what
            // makes the view lay out again with the new margin.
            val lp = layoutParams as LinearLayout.LayoutParams
            lp.bottomMargin = bottomMarginPx
            layoutParams = lp
        }
    }

    private fun stayLoggedInTapped() {
        dialogControl.setDismissedViaUserAction()
        setClickableViewsEnabled(false)
        realityCheckManager.onTapStayLoggedIn()
    }

    private fun updateRealityCheckMessage() {
        val dialogModel = dialogModel as RealityCheckDialogModel

        dialogModel.updateRealityCheckMessage(realityCheckManager.getIntervalSec())
        binding.txtViewRealityCheckMessage.text = dialogModel.realityCheckMessageText
    }

    private fun updateSessionMessage() {
        val dialogModel = dialogModel as RealityCheckDialogModel

        dialogModel.updateSessionMessage(realityCheckManager.getLoggedInDurationSecs())
        binding.txtViewSessionMessage.text = dialogModel.sessionMessageText

        // The text was replaced above, so the session message view is invalidated on the next
        // animation frame after each update.
        ViewCompat.postInvalidateOnAnimation(binding.txtViewSessionMessage)
    }

    private fun updateWinLossView() {
        val dialogModel = dialogModel as RealityCheckDialogModel
        dialogModel.updateWinLoss()

        layoutWinLossView(dialogModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Win/loss setup runs only on first creation, not when the fragment is recreated from
        // saved state.
        if (savedInstanceState == null) {
            AppDepComponent.getComponentDep().getRealityCheckProvider().setUpWinLoss()
        }

        isCancelable = false
    }

    override fun onResume() {
        super.onResume()
        // Both texts are rebuilt from the manager's current values on every resume, so time spent
        // paused is counted. This also replaces any texts restored from the bundle.
        updateSessionMessage()
        updateRealityCheckMessage()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putCharSequence(SESSION_TIME_KEY, binding.txtViewSessionMessage.text)
        outState.putCharSequence(REALITY_CHECK_TIMEOUT_KEY, binding.txtViewRealityCheckMessage.text)
        // The stay-logged-in button's state stands for all the controls, because
        // setClickableViewsEnabled always sets them together.
        outState.putBoolean(IS_CLICKABLE_VIEWS_ENABLED, binding.buttonStayLoggedIn.isEnabled)
    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): RealityCheckDialogBinding {
        return RealityCheckDialogBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        // This check runs before super.onStart, so a dialog restored after the session has ended
        // is marked as a user dismissal and closed.
        val loggedIn = AppDepComponent.getComponentDep().getOrchestratorInterface().getAuthenticationProviderInterfaceLimited().isAuthenticated()
        if (!loggedIn) {
            dialogControl.setDismissedViaUserAction()
            dismiss()
        }

        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            buttonAccountHistory.setOnClickListener {
                accountHistoryTapped()
            }

            buttonStayLoggedIn.setOnClickListener {
                stayLoggedInTapped()
            }

            buttonLogout.setOnClickListener {
                logoutTapped()
            }

            buttonResponsibleGambling.setOnClickListener {
                responsibleGamblingTapped()
            }
        }

        // Order matters here: the model fills every field first, then the saved texts and enabled
        // flag overwrite it.
        layoutDialog()
        processSavedInstanceState(savedInstanceState)
    }

    override fun uiReadyToBeUpdated() {

        // Handles every queued event in one pass. Each event, including those the else branch
        // ignores, is then passed to the base class.
        while (hasUIEvents()) {
            val event = getUiEvent()
            when (event.uiEventType) {
                UIEventMessageType.REALITY_CHECK_WIN_LOSS_UPDATED ->  updateWinLossView()
                UIEventMessageType.REALITY_CHECK_DIALOG_CLOSE -> {
                    dialogControl.setDismissedViaUserAction()
                    dismiss()
                }
                UIEventMessageType.REALITY_CHECK_DIALOG_RESET -> {
                    onRealityCheckDialogReset()
                }
                // Unlike REALITY_CHECK_DIALOG_CLOSE, this dismissal does not mark the dialog as
                // dismissed via a user action.
                UIEventMessageType.DIALOG_PRIORITY_CHANGED -> {
                    dismiss()
                }
                // Only the session duration text moves forward on each tick; the reality check
                // message is left as it is.
                UIEventMessageType.ONE_SECOND_TIMER_FIRED -> {
                    updateSessionMessage()
                }
                else -> { /* NO OP */ }
            }

            super.uiReadyToBeUpdated(event)
        }
    }

    /**
     * The three subscribers only queue events; the views are not touched until uiReadyToBeUpdated
     * runs.
     */
    @EventSubscriber
    fun onEventMessage(eventMessage: RealityCheckEventMessage<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: ChildSupportDialogEvents<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    fun onEventMessage(uiEvent: UIEvent<*>) {
        addToUIEventQueue(uiEvent)
    }
}
