/*
 * Drives the passcode login dialog. A complete passcode is stored and handed straight to the
 * provider's attemptSetPin. The provider's replies come back through the event bus into a queue
 * that uiReadyToBeUpdated drains: an update clears the entry and refreshes the attempts line, and
 * a dismiss request closes the dialog and confirms. Cancel and forgot-passcode close the dialog
 * and report a PasscodeStatus ordinal through DialogResultHandler.
 */
package com.calbeza.component.components.login.passcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.dialog.DialogResultHandler
import app.eventbus.EventSubscriber
import app.ui.binding.PasscodeLoginDialogBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.R
import com.calbeza.component.ViewIds
import com.calbeza.component.components.login.AuthEventDispatcher
import com.calbeza.component.fragments.BaseFragment
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The passcode login dialog. The entered passcode goes to the passcode provider; the provider's
 * updates (wrong passcode, success) come back as auth events. Cancel and forgot-passcode are
 * reported as the dialog's dismissal status.
 */
class PasscodeHandler : BaseFragment<PasscodeLoginDialogBinding>() {

    /**
     * Holds the last complete passcode; an update from the provider clears it.
     */
    private var enteredPasscode: String = ""

    private val passcodeProvider: PasscodeLoginProviderInterface
        get() = AppDepComponent.getComponentDep().passcodeProvider

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): PasscodeLoginDialogBinding =
        PasscodeLoginDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonCancel.setOnClickListener { onCancelClick(this, it) }
        binding.buttonForgotPasscode.setOnClickListener { dismissWithStatus(PasscodeStatus.FORGOT_PASSCODE) }
        // Only a length of exactly PASSCODE_LENGTH submits. Typing "1234" sends on the fourth
        // digit, and shorter or longer text does nothing.
        view.findViewById<EditText>(ViewIds.editTextPin).doAfterTextChanged { pin ->
            if (pin?.length == PASSCODE_LENGTH) onPasscodeEntered(pin.toString())
        }
        updateRemainingAttempts()
    }

    /**
     * The passcode typed so far; a complete one is sent at once.
     */
    fun onPasscodeEntered(passcode: String) {
        // The value is stored first because onSubmitClick reads it from the handler, not from its
        // argument.
        enteredPasscode = passcode
        onSubmitClick(this, binding.root)
    }

    private fun updateRemainingAttempts() {
        // The attempts line is hidden on the initial login and shown after failed tries.
        val showAttempts = !passcodeProvider.shouldShowInitialLogin()
        binding.textViewIncorrectPinAttempts.visibility = if (showAttempts) View.VISIBLE else View.GONE
        binding.textViewIncorrectPinAttempts.text = getString(R.string.passcode_attempts_left, passcodeProvider.getRemainingAttempts())
    }

    private fun dismissWithStatus(status: PasscodeStatus) {
        // The status travels as an ordinal, so the order of PasscodeStatus values is part of the
        // message.
        dismiss()
        DialogResultHandler(Bundle().apply {
            putInt(DialogResultHandler.MESSAGE_TYPE_KEY, UIEventMessageType.AUTH_PASSCODE_DIALOG_DISMISSED.value)
            putInt(DialogResultHandler.MESSAGE_STATUS_KEY, status.ordinal)
        })
    }

    @EventSubscriber
    fun onEventMessage(eventMessage: AuthEventDispatcher) {
        addToUIEventQueue(eventMessage)
    }

    override fun uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            val uiEvent = uiEvent
            when (uiEvent.uiEventType) {
                UIEventMessageType.AUTH_PASSCODE_DIALOG_DISMISS_REQUEST -> {
                    // The dialog closes before the provider hears the confirmation.
                    dismiss()
                    (uiEvent as AuthEventDispatcher).callback?.onConfirmed()
                }
                UIEventMessageType.AUTH_PASSCODE_DIALOG_UPDATE -> {
                    // Clearing the field fires doAfterTextChanged with length 0, which does not
                    // resubmit.
                    enteredPasscode = ""
                    view?.findViewById<EditText>(ViewIds.editTextPin)?.text?.clear()
                    updateRemainingAttempts()
                }
                else -> { }
            }
            super.uiReadyToBeUpdated(uiEvent)
        }
    }

    companion object {
        val TAG: String = PasscodeHandler::class.java.name
        const val PASSCODE_LENGTH = 4

        @JvmStatic
        fun onSubmitClick(handler: PasscodeHandler, view: View) {
            // An empty passcode sends nothing to the provider.
            if (handler.enteredPasscode.isNotEmpty()) {
                handler.passcodeProvider.attemptSetPin(handler.enteredPasscode)
            }
        }

        @JvmStatic
        fun onCancelClick(handler: PasscodeHandler, view: View) {
            handler.dismissWithStatus(PasscodeStatus.CANCEL_BUTTON_TAPPED)
        }
    }
}
