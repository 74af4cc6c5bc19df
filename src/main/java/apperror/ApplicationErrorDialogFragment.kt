/*
 * Fragment that inflates the ApplicationError binding and shows itself by replacing the content of
 * errorContainer with a fade. TAG, the class's canonical name, identifies it within the
 * transaction.
 */
package apperror

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.ApplicationError
import app.viewmodel.ViewModelCreationExtras
import com.calbeza.component.ViewIds
import com.calbeza.component.fragments.BindingFragment
import com.calbeza.component.interfaces.FragmentTransitionHandler

/**
 * Shown when the server reports an application error it cannot recover from.
 */
class ApplicationErrorDialogFragment : BindingFragment<ApplicationError>(), FragmentTransitionHandler {
    companion object {
        @JvmField
        val TAG: String = ApplicationErrorDialogFragment::class.java.canonicalName
    }

    /**
     * Returns the empty extras on every read, so this fragment's default extras supply no entries.
     */
    override val defaultViewModelCreationExtras: ViewModelCreationExtras
        get() = androidx.lifecycle.viewmodel.CreationExtras.Empty

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): ApplicationError {
        return ApplicationError.inflate(inflater, container, false)
    }

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        // Custom animations apply only to operations added after this call, so it must come before
        // replace; the two zeros leave back-stack pops unanimated.
        return ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0)
            .replace(ViewIds.errorContainer, this, TAG)
    }
}
