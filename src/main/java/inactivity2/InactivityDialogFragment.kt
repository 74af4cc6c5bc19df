package inactivity2

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.inactivity_dialog.InactivityDialogEvent
import com.calbeza.component.components.inactivity_dialog.InactivityDialogModel
import com.calbeza.component.fragments.BaseFragment
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType
import app.ui.binding.InactivityDialogBinding
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Events are queued as they arrive and applied in uiReadyToBeUpdated.
 */
class InactivityDialogFragment : BaseFragment<InactivityDialogBinding>() {

    private val inactivityManager: InactivityManager
        get() = AppDepComponent.componentDep.inactivityManager

    private fun changeInactivityTimeTapped() {
        inactivityManager.onTapChangeInactivityTime()
    }

    private fun layoutDialog() {
        // The cast throws if dialogModel is not an InactivityDialogModel.
        val vm = dialogModel as InactivityDialogModel

        binding.apply {
            textViewMaximumInactivityTime.visibility = vm.maximumInactivityTimeVisibility
            logOutLoadingWrapper.visibility = vm.logOutLoadingWrapperVisibility
            buttonChangeInactivityTime.visibility = vm.changeInactivityTimeVisibility
            problemGamblingSection.problemGamblingHelpline.apply {
                movementMethod = LinkMovementMethod.getInstance()
                applyText(vm.supplementaryText, vm.supplementaryLink, vm.supplementaryColor)
            }
            problemGamblingSection.layoutSupplementary.visibility =
                vm.layoutSupplementaryVisibility
            textViewYouWillBeLoggedOutAt.text = vm.youWillBeLoggedOutAtText
        }
    }

    private fun logOutTapped() {
        dialogControl.setDismissedViaUserAction()
        inactivityManager.onTapLogout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The user cannot dismiss it with back or an outside tap, so a button must be chosen.
        isCancelable = false
    }

    private fun processSavedInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            binding.apply {
                textViewYouWillBeLoggedOutAt.apply {
                    text =
                        savedInstanceState.getCharSequence(KEY_YOU_WILL_BE_LOGGED_OUT_AT_TEXT)
                }
            }
            // A missing key counts as enabled.
            setClickableViewsEnabled(savedInstanceState.getBoolean(KEY_IS_CLICKABLE_VIEWS_ENABLED, true))
        } else {
            // Runs only on first creation, so the manager is told once and not again when the
            // fragment is recreated.
            inactivityManager.onInactivityDialogCreated()
        }
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: InactivityDialogEvent<*>) {
        addToUIEventQueue(eventMessage)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        binding.apply {
            outState.putCharSequence(
                KEY_YOU_WILL_BE_LOGGED_OUT_AT_TEXT,
                textViewYouWillBeLoggedOutAt.text
            )
            // This one button's state stands for all clickable views, since
            // setClickableViewsEnabled sets them together.
            outState.putBoolean(
                KEY_IS_CLICKABLE_VIEWS_ENABLED,
                buttonRemainLoggedIn.isEnabled
            )
        }
    }

    private fun setClickableViewsEnabled(isEnabled: Boolean) {
        binding.apply {
            if (isEnabled) {
                buttonLogout.reset()
                buttonRemainLoggedIn.reset()
            } else {
                buttonLogout.isEnabled = false
                buttonRemainLoggedIn.isEnabled = false
            }
            buttonChangeInactivityTime.isEnabled = isEnabled
        }
    }

    override fun onStart() {
        // A dialog coming back from the background is closed instead of shown again. It is marked
        // as user-dismissed first.
        if (hasComeFromBackground) {
            dialogControl.setDismissedViaUserAction()
            dismiss()
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            buttonRemainLoggedIn.setOnClickListener {
                stayLoggedInTapped()
            }
            buttonLogout.setOnClickListener {
                logOutTapped()
            }
            buttonChangeInactivityTime.setOnClickListener {
                changeInactivityTimeTapped()
            }
        }

        // Must run before processSavedInstanceState, so the saved logout text overrides the text
        // taken from the model.
        layoutDialog()
        processSavedInstanceState(savedInstanceState)
    }

    fun resetViewState(expiryTime: String) {
        setClickableViewsEnabled(true)
        val vm = dialogModel as InactivityDialogModel

        vm.updateExpiryTimeText(expiryTime)
        binding.textViewYouWillBeLoggedOutAt.text = vm.youWillBeLoggedOutAtText
    }

    private fun stayLoggedInTapped() {
        dialogControl.setDismissedViaUserAction()
        // Stops repeat taps. The buttons stay disabled until resetViewState re-enables them, and
        // this state survives recreation.
        setClickableViewsEnabled(false)
        inactivityManager.onTapStayLoggedIn()
    }

    override fun uiReadyToBeUpdated() {
        // Drains every queued event in order before returning.
        while (hasUIEvents()) {
            val uiEvt = uiEvent

            when (uiEvt.uiEventType) {
                UIEventMessageType.IA_CLOSE -> {
                    dialogControl.setDismissedViaUserAction()
                    dismiss()
                }
                UIEventMessageType.IA_RESET -> {
                    resetViewState((uiEvt as InactivityDialogEvent<*>).expiryTime)
                }
                UIEventMessageType.DIALOG_PRIORITY_CHANGED -> {
                    // Unlike IA_CLOSE, this does not mark the dismissal as a user action.
                    dismiss()
                }
                else -> {}
            }

            // Every event, handled or not, is also passed to the base handler.
            super.uiReadyToBeUpdated(uiEvt)
        }
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: ChildSupportDialogEvents<*>) {
        addToUIEventQueue(eventMessage)
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras =
        CreationExtras.Empty

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?) =
        InactivityDialogBinding.inflate(inflater, container, false)

    companion object {

        private const val KEY_YOU_WILL_BE_LOGGED_OUT_AT_TEXT = "YOU_WILL_BE_LOGGED_OUT_AT"
        private const val KEY_IS_CLICKABLE_VIEWS_ENABLED = "IS_CLICKABLE_VIEWS_ENABLED"
    }
}
