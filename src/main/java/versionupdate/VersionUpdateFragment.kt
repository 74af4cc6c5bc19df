/*
 * Shows the update page in the error container and starts the update through the version update
 * provider that the orchestrator holds. When the view is created, a non-null description from the
 * provider replaces the text of textViewNewVersion; a null one leaves the layout's own text. A tap
 * on the update button first shows the progress bar and then calls processVersionUpdate.
 */
package versionupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.VersionUpdateBinding
import app.viewmodel.ViewModelCreationExtras
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ViewIds
import com.calbeza.component.fragments.BindingFragment
import com.calbeza.component.interfaces.FragmentTransitionHandler

/**
 * The page shown when this version is no longer supported. It shows the server's message and
 * starts the update from its button.
 */
class VersionUpdateFragment : BindingFragment<VersionUpdateBinding>(), FragmentTransitionHandler {
    companion object {
        @JvmField
        val TAG: String = VersionUpdateFragment::class.java.canonicalName
    }

    /**
     * Returns empty extras, so view models made by the default factory get no extras from this
     * fragment.
     */
    override val defaultViewModelCreationExtras: ViewModelCreationExtras
        get() = androidx.lifecycle.viewmodel.CreationExtras.Empty

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): VersionUpdateBinding {
        return VersionUpdateBinding.inflate(inflater, container, false)
    }

    /**
     * Fades in when shown, and the two zeros give the pop transitions no animation. replace takes
     * out whatever fragment held errorContainer, and TAG lets this one be found there again.
     */
    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        return ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0)
            .replace(ViewIds.errorContainer, this, TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val versionUpdateProvider = AppDepComponent.getComponentDep().orchestratorInterface.versionUpdateProviderInterface
        versionUpdateProvider.description?.let { binding.textViewNewVersion.text = it }
        binding.buttonUpdateNow.setOnClickListener {
            binding.progressBar.visibility = View.VISIBLE
            versionUpdateProvider.processVersionUpdate()
        }
    }
}
