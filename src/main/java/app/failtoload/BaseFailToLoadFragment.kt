package app.failtoload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.FailToLoadFragmentLayoutBinding
import app.viewmodel.ViewModelCreationExtras
import com.calbeza.component.ViewIds
import com.calbeza.component.fragments.BindingFragment
import com.calbeza.component.fragments.FragmentErrorHelper
import com.calbeza.component.interfaces.FragmentTransitionHandler

/**
 * A "could not load" notice with a try-again button. It goes into the container its arguments
 * name (a screen's child error container), or the activity's error container when they name
 * none. Try again takes the notice down and asks for the content again.
 */
abstract class BaseFailToLoadFragment : BindingFragment<FailToLoadFragmentLayoutBinding>(), FragmentTransitionHandler {

    override val defaultViewModelCreationExtras: ViewModelCreationExtras
        get() = androidx.lifecycle.viewmodel.CreationExtras.Empty

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): FailToLoadFragmentLayoutBinding {
        return FailToLoadFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        val containerId = FragmentErrorHelper.getContainer(arguments) ?: ViewIds.errorContainer
        return ft.replace(containerId, this, javaClass.canonicalName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonTryAgain.setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            onTryAgain()
        }
    }

    /**
     * Asks again for what failed to load.
     */
    protected abstract fun onTryAgain()
}
