/*
 * Shows the zero-loss-limit dialog and sends its two buttons to the base class's positive and
 * negative actions. The continue button calls clickPositive and the close button calls
 * clickNegative; what each one does is decided in BaseBindingFragment.
 */
package zerolosslimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.binding.ZeroLossLimitDialogBinding
import com.calbeza.component.fragments.BaseBindingFragment

/**
 * Tells the player that their loss limit is zero, so real-money play is closed to them.
 */
class ZeroLossLimitFragment : BaseBindingFragment<ZeroLossLimitDialogBinding>() {

    /**
     * Returns empty extras, so view models from the default factory get no extras from this
     * fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): ZeroLossLimitDialogBinding =
        ZeroLossLimitDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonContinue.setOnClickListener { clickPositive() }
        binding.closeBtn.setOnClickListener { clickNegative() }
    }
}
