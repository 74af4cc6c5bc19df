/*
 * Shows the withholding-tax dialog as a fragment and reports the user's choice through a
 * ResultReceiver. createModel puts the receiver into the dialog data under CALLBACK, and the
 * dialog reads it back from its model when a button is tapped. Both buttons go through
 * handleClick, which sends RESULT_LOGOUT or RESULT_STAY and then dismisses the dialog.
 */
package withholdingtax

import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.WithholdingTaxDialog
import com.calbeza.component.R
import com.calbeza.component.fragments.BaseFragment
import com.calbeza.component.interfaces.DialogModel
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.orchestrator.providers.WithholdingTaxDialogCallback

/**
 * The withholding-tax gate before a logout: log out, or stay logged in. The answer goes to the
 * callback the dialog was created with.
 */
class WithholdingTaxDialogFactory : BaseFragment<WithholdingTaxDialog>() {

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): WithholdingTaxDialog =
        WithholdingTaxDialog.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setText(R.string.withholding_tax_title)
        binding.messageText.setText(R.string.withholding_tax_message)
        binding.buttonPositive.setText(R.string.withholding_tax_logout)
        binding.buttonNegative.setText(R.string.withholding_tax_cancel)
        // Both listeners share handleClick, which tells the buttons apart only by view id.
        binding.buttonPositive.setOnClickListener { handleClick(this, it) }
        binding.buttonNegative.setOnClickListener { handleClick(this, it) }
    }

    companion object {
        val TAG: String = WithholdingTaxDialogFactory::class.java.name
        private const val CALLBACK = "WITHHOLDING_TAX_CALLBACK"

        /**
         * The dialog is keyed by TAG and carries the receiver as its only data.
         */
        fun createModel(callback: ResultReceiver): DialogModel =
            DialogModelProvider.create(TAG).withDialogData(Bundle().apply { putParcelable(CALLBACK, callback) })

        /**
         * The positive button logs out; any other view keeps the user logged in.
         */
        @JvmStatic
        fun handleClick(dialog: WithholdingTaxDialogFactory, view: View) {
            val result = if (view.id == dialog.binding.buttonPositive.id) {
                WithholdingTaxDialogCallback.RESULT_LOGOUT
            } else {
                WithholdingTaxDialogCallback.RESULT_STAY
            }
            // With no model, no data or no receiver nothing is sent, but the next line still
            // closes the dialog.
            dialog.dialogModel?.dialogData?.getParcelable<ResultReceiver>(CALLBACK)?.send(result, null)
            dialog.dismiss()
        }
    }
}
