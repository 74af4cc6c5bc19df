package withholdingtax

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.WithholdingTaxDialog
import app.viewmodel.ViewModelCreationExtras
import com.calbeza.component.R
import com.calbeza.component.ViewIds
import com.calbeza.component.fragments.BindingFragment
import com.calbeza.component.interfaces.DialogConfirmationCallback
import com.calbeza.component.interfaces.DialogModel
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.providers.DialogModelProvider

/**
 * The withholding tax notice shown before a logout. Its model carries the texts and the callback
 * that the two buttons answer.
 */
class WithholdingTaxDialogFactory : BindingFragment<WithholdingTaxDialog>(), FragmentTransitionHandler {
    companion object {
        @JvmField
        val TAG: String = WithholdingTaxDialogFactory::class.java.canonicalName

        @JvmStatic
        fun createModel(callback: DialogConfirmationCallback): DialogModel = DialogModelProvider
            .create(TAG)
            .withTitle(R.string.withholding_tax_dialog_title)
            .withMessage(R.string.withholding_tax_dialog_message)
            .withButtonPositive(R.string.withholding_tax_dialog_log_out)
            .withButtonNegative(R.string.withholding_tax_dialog_stay)
            .withCallback(callback)

        /**
         * The positive button confirms, the negative one declines; the dialog closes either way.
         */
        @JvmStatic
        fun handleClick(dialog: WithholdingTaxDialogFactory, view: View) {
            val model = DialogModelProvider.getDialogModelFromBundle(dialog.arguments)
            if (view.id == ViewIds.buttonPositive) {
                model?.callback?.onConfirmedPositive(dialog.arguments)
            } else {
                model?.callback?.onConfirmedNegative(dialog.arguments)
            }
            dialog.parentFragmentManager.beginTransaction().remove(dialog).commitAllowingStateLoss()
        }
    }

    override val defaultViewModelCreationExtras: ViewModelCreationExtras
        get() = ViewModelCreationExtras.Defaults

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): WithholdingTaxDialog {
        return WithholdingTaxDialog.inflate(inflater, container, false)
    }

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        return ft.add(ViewIds.dialogContainer, this, TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setText(R.string.withholding_tax_dialog_title)
        binding.messageText.setText(R.string.withholding_tax_dialog_message)
        binding.buttonPositive.setOnClickListener { handleClick(this, it) }
        binding.buttonNegative.setOnClickListener { handleClick(this, it) }
    }
}
