/*
 * Asks the server whether withholding tax applies before a logout goes ahead.
 * checkForWithholdingTax sends a WithholdingTaxFeed request and waits for the reply. It then
 * either calls logout(true) at once, or shows the withholding tax dialog, calls logout(false) and
 * passes the callback to the dialog.
 */
package com.calbeza.orchestrator.providers

import android.os.Bundle
import com.calbeza.component.components.members_menu.MembersMenuProvider.LogoutCallback
import com.calbeza.component.interfaces.CompletionReceiver
import com.calbeza.component.interfaces.ResultReceiverWithSuccess
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.feeds.WithholdingTaxFeed
import com.calbeza.orchestrator.feeds.WithholdingTaxResponse
import withholdingtax.WithholdingTaxDialogFactory
import withholdingtax.WithholdingTaxProviderInterface

class WithholdingTaxProvider : BaseProvider(), WithholdingTaxProviderInterface {

    private fun showWithholdingTaxDialog(logoutCallback: LogoutCallback) {
        // The dialog's model wraps the same LogoutCallback, so the dialog holds on to it in the
        // taxed case.
        val dialogModel = WithholdingTaxDialogFactory.createModel(WithholdingTaxDialogCallback(logoutCallback))
        ChildSupportDialogEvents(UIEventMessageType.SHOW_WITHHOLDING_TAX_DIALOG, dialogModel)
    }

    //region WithholdingTaxListener

    override fun checkForWithholdingTax(allowLogout: LogoutCallback) {
        WithholdingTaxFeed.sendRequestMessage(object : CompletionReceiver() {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                // Success needs the TRUE result code and a non-null bundle. Any other code, or a
                // null bundle, counts as failure.
                val success: Boolean = ResultReceiverWithSuccess.SuccessResult.getByValue(resultCode) == ResultReceiverWithSuccess.SuccessResult.TRUE && resultData != null
                var res = true

                //If the response was not successful then we will still allow the user to be logged out.
                if (success) {
                    // Check the withholding tax response to decide whether the dialog is needed
                    val response = resultData?.getParcelable<WithholdingTaxResponse>("DataObject")
                    response?.let {
                        // A missing response, or isTaxApplied set to false, leaves res true.
                        val isTaxed = response.isTaxApplied
                        if (isTaxed) {
                            showWithholdingTaxDialog(allowLogout)
                            res = false
                        }
                    }
                }
                // Runs once for each reply, with true unless the dialog was shown.
                allowLogout.logout(res)
            }
        })
    }
    //endregion
    //region UiEventReceiver

    override fun handleIncomingEvents() {
    }
    //endregion
    //region UIComponent

    override fun isShutdownRequired() = true
    //endregion
}
