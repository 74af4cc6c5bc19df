package com.calbeza.orchestrator.providers

import android.os.Bundle
import com.calbeza.component.components.members_menu.MembersMenuProvider.LogoutCallback
import com.calbeza.component.interfaces.DialogConfirmationCallback

/**
 * Answers the withholding tax notice: log out goes on with the logout, stay cancels it.
 */
class WithholdingTaxDialogCallback(private val logoutCallback: LogoutCallback) : DialogConfirmationCallback {
    override fun onConfirmedPositive(bundle: Bundle?) {
        logoutCallback.logout(true)
    }

    override fun onConfirmedNegative(bundle: Bundle?) {
        logoutCallback.logout(false)
    }
}
