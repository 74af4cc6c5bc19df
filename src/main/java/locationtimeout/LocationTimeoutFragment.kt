/*
 * Error-container screen shown when the location lookup took too long. The host builds its show
 * transaction through getShowFragmentTransaction, and the layout comes from the generated binding.
 * The Try again button removes the fragment and posts LOCATION_TIMEOUT_RETRY as a UI event.
 */
package locationtimeout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.LocationTimeoutBinding
import app.viewmodel.ViewModelCreationExtras
import com.calbeza.component.ViewIds
import com.calbeza.component.fragments.BindingFragment
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.uiEvents.UIEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Shown when the device's location could not be found in time. Try again takes it down and lets
 * the splash screen run the checks again.
 */
class LocationTimeoutFragment : BindingFragment<LocationTimeoutBinding>(), FragmentTransitionHandler {
    companion object {
        @JvmField
        val TAG: String = LocationTimeoutFragment::class.java.canonicalName
    }

    override val defaultViewModelCreationExtras: ViewModelCreationExtras
        get() = androidx.lifecycle.viewmodel.CreationExtras.Empty

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): LocationTimeoutBinding {
        return LocationTimeoutBinding.inflate(inflater, container, false)
    }

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        // The pop animations are 0, so nothing plays when the transaction is reversed. replace
        // removes whatever else sits in the error container.
        return ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0)
            .replace(ViewIds.errorContainer, this, TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonTryAgain.setOnClickListener {
            // Allowing state loss keeps a tap after onSaveInstanceState from throwing, though the
            // removal may then not survive a restore. The commit runs later, so the event below
            // goes out while the fragment is still attached.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            UIEventMessage.invoke(UIEventMessageType.LOCATION_TIMEOUT_RETRY)
        }
    }
}
