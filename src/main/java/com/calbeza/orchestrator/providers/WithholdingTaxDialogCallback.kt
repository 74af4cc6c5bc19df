package com.calbeza.orchestrator.providers

import android.os.Bundle
import android.os.ResultReceiver
import com.calbeza.component.components.members_menu.MembersMenuProvider.LogoutCallback

/**
 * Travels with the withholding-tax dialog and hands the user's answer to the logout: a positive
 * answer logs out, a negative one keeps the user logged in.
 */
class WithholdingTaxDialogCallback(private val logoutCallback: LogoutCallback) : ResultReceiver(null) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        logoutCallback.logout(resultCode == RESULT_LOGOUT)
    }

    companion object {
        const val RESULT_LOGOUT = 1
        const val RESULT_STAY = 0
    }
}
