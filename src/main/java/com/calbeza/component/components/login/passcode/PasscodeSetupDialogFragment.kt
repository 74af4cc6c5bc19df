/*
 * Collects a new passcode for the setup provider. The text watcher keeps enteredPasscode at either
 * a complete code or empty. Next passes a complete code to setPasscode and closes the dialog;
 * otherwise it resets the button. Cancel calls skipPasscodeSetup and closes the dialog.
 */
package com.calbeza.component.components.login.passcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.ui.binding.PasscodeSetupDialogBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ViewIds
import com.calbeza.component.fragments.BaseFragment
import com.calbeza.component.widgets.LoadingButton

/**
 * The passcode setup dialog: the chosen passcode goes to the setup provider on Next; Cancel skips
 * the setup.
 */
class PasscodeSetupDialogFragment : BaseFragment<PasscodeSetupDialogBinding>() {

    /**
     * Either a full-length code or empty, never a partial one.
     */
    private var enteredPasscode: String = ""

    private val passcodeSetupProvider: PasscodeSetupProvider
        get() = AppDepComponent.getComponentDep().passcodeSetupProvider

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): PasscodeSetupDialogBinding =
        PasscodeSetupDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonNext.setOnClickListener { onConfirmClick(this, it) }
        binding.buttonCancel.setOnClickListener { onSkipClick(this, it) }
        // Any length other than 4 stores empty. Typing "1234" then deleting one digit leaves
        // "123", so the stored value becomes empty again.
        view.findViewById<EditText>(ViewIds.editTextPin).doAfterTextChanged { pin ->
            onPasscodeEntered(if (pin?.length == PasscodeHandler.PASSCODE_LENGTH) pin.toString() else "")
        }
    }

    fun onPasscodeEntered(passcode: String) {
        enteredPasscode = passcode
    }

    companion object {
        val TAG: String = PasscodeSetupDialogFragment::class.java.name

        @JvmStatic
        fun onConfirmClick(dialog: PasscodeSetupDialogFragment, view: View) {
            // Only a complete code reaches the provider, and the dialog closes right after handing
            // it over.
            if (dialog.enteredPasscode.isNotEmpty()) {
                dialog.passcodeSetupProvider.setPasscode(dialog.enteredPasscode)
                dialog.dismiss()
            } else {
                // The code is not yet 4 digits: Next comes back for the player to finish it.
                (view as LoadingButton).reset()
            }
        }

        @JvmStatic
        fun onSkipClick(dialog: PasscodeSetupDialogFragment, view: View) {
            // The provider hears the skip before the dialog closes.
            dialog.passcodeSetupProvider.skipPasscodeSetup()
            dialog.dismiss()
        }
    }
}
