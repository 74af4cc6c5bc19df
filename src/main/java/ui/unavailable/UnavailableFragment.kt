/*
 * Screen shown when the app is unavailable for the user's location. It is placed into the error
 * container with a fade, locked to portrait, and fills two messages from templates with a location
 * restriction string. It turns on auto logout in onCreate, and pressing back clears the user's
 * validated flag before the base handling runs.
 */
package ui.unavailable

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentTransaction

import app.ui.binding.UserCountryLocationRestrictedBinding
import app.viewmodel.ViewModelCreationExtras

import com.calbeza.component.AppDepComponent
import com.calbeza.component.ViewIds
import com.calbeza.component.StringResources
import com.calbeza.component.fragments.BindingFragment
import com.calbeza.component.interfaces.FragmentTransitionHandler

import theme.ThemeUtils

class UnavailableFragment : BindingFragment<UserCountryLocationRestrictedBinding>(), FragmentTransitionHandler {
    companion object {
        val TAG: String = UnavailableFragment::class.java.canonicalName
    }

    /**
     * Supplies no creation extras to view model factories.
     */
    override val defaultViewModelCreationExtras: ViewModelCreationExtras
        get() = androidx.lifecycle.viewmodel.CreationExtras.Empty

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): UserCountryLocationRestrictedBinding {
        return UserCountryLocationRestrictedBinding.inflate(inflater, container, false)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate runs; orientation and event registration are set after it.
        setAutoLogout(true)
        super.onCreate(savedInstanceState)
        setSystemOrientation(Configuration.ORIENTATION_PORTRAIT)
        setRegisterForEvents(false)
    }

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        // Fades in on enter and out on exit, with no pop animations (0). Anything already in
        // errorContainer is replaced, and this fragment is registered under TAG.
        return ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0).apply {
            replace(ViewIds.errorContainer, this@UnavailableFragment, TAG)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemeUtils.setCasinoBackgroundColor(view.context, binding.scrollView)

        with(binding) {
            // The same location restriction string fills both templates.
            resources.getString(StringResources.google_location_restriction).let { country ->
                textViewUnavailable.text = resources.getString(
                    StringResources.this_app_is_available_for_template_members_only, country
                )
                textViewDownload.text = resources.getString(StringResources.please_visit_our_website_to_download_template, country)
            }
        }
    }

    override fun onBackKeyPressed(): Boolean {
        // Resets validation before delegating, so the flag is cleared whatever the base class
        // returns.
        AppDepComponent.getComponentDep().getUserConstantsInterface().setValidated(false)
        return super.onBackKeyPressed()
    }
}
