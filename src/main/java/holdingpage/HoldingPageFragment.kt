/*
 * A fragment whose layout shows an unavailable message; its transaction fades it into the error
 * container, and once its view exists the "details" argument, if present, replaces the layout's
 * text.
 */
package holdingpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.HoldingPageBinding
import app.viewmodel.ViewModelCreationExtras
import com.calbeza.component.ViewIds
import com.calbeza.component.fragments.BindingFragment
import com.calbeza.component.interfaces.FragmentTransitionHandler

/**
 * The holding page the server asks for while the service is down, with the server's message
 * ("details") when it sent one.
 */
class HoldingPageFragment : BindingFragment<HoldingPageBinding>(), FragmentTransitionHandler {
    companion object {
        @JvmField
        val TAG: String = HoldingPageFragment::class.java.canonicalName
        private const val DETAILS_KEY = "details"
    }

    /**
     * Supplies no extras to the view models created for this fragment.
     */
    override val defaultViewModelCreationExtras: ViewModelCreationExtras
        get() = androidx.lifecycle.viewmodel.CreationExtras.Empty

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): HoldingPageBinding {
        return HoldingPageBinding.inflate(inflater, container, false)
    }

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        // Fades in on show and out on hide, with no animation when popped (the two zeros), and
        // replaces whatever sits in errorContainer under TAG so it can be found again by that tag.
        return ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0)
            .replace(ViewIds.errorContainer, this, TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(DETAILS_KEY)?.let { binding.textViewUnavailable.text = it }
    }
}
