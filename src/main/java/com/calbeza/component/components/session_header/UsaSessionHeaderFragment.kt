/*
 * Builds the USA session header, with two links that open URLs through launchUrl and, on the
 * gameplay screen only, a searchable help bar. The gambling-authority link opens the first
 * regulatory header's link, and the responsible gambling link opens the session header provider's
 * URL. Each link does nothing when its value is null. The search bar follows a fixed sequence: the
 * icon shows the container and focuses the input, and gaining focus shows the keyboard. Closing
 * hides the container and clears focus, which in turn hides the keyboard.
 */
package com.calbeza.component.components.session_header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.webviews.gameplay.GamePlayWebViewFragment
import com.calbeza.component.enums.AppMarket
import com.calbeza.component.utilities.KeyboardUtils
import app.ui.binding.SessionHeaderUsaBinding

class UsaSessionHeaderFragment : SessionHeaderFragment2() {

    override fun getInjectLayout(): Int = 0

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return SessionHeaderUsaBinding.inflate(inflater, container, false)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupHelpSearchbar()
        listen()
    }

    private fun setupHelpSearchbar() {
        // A null presentationLayer counts as not being on the gameplay screen, so the search bar
        // then stays hidden and gets no listeners.
        if (presentationLayer?.isGamePlayScreenVisible() == true && AppDepComponent.getComponentDep().contentProviderInterface.isHeaderInfoAvailable(AppMarket.Pennsylvania)) {
            val usaBinding = binding as SessionHeaderUsaBinding
            usaBinding.helpSearchbar.isVisible = true

            // Search setup is handed to GamePlayWebViewFragment with this binding before the local
            // listeners are attached.
            GamePlayWebViewFragment.setupSearchableHelpFiles(usaBinding)

            usaBinding.inputField.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onSearchFocusChanged(view, hasFocus)
            }

            usaBinding.searchIcon.setOnClickListener{ onSearchIconClicked(usaBinding) }

            usaBinding.clearBtn.setOnClickListener{ onClearSearchClicked(usaBinding) }

            usaBinding.closeBtn.setOnClickListener{ onCloseSearchClicked(usaBinding) }
        }
    }

    private fun listen() {
        val usaBinding = binding as SessionHeaderUsaBinding
        usaBinding.gamblingAuthorityLink.setOnClickListener{ onRegulatoryLinkClicked() }

        usaBinding.rgLink.setOnClickListener{ onResponsibleGamblingClicked() }
    }

    private fun onRegulatoryLinkClicked() {
        // Only the first entry of the regulatory header list is used, and a null or empty list or
        // a null link leaves the click with no effect.
        AppDepComponent.getComponentDep().contentProviderInterface.regulatoryHeaderList?.firstOrNull()?.link?.let {
            launchUrl(it)
        }
    }

    private fun onSearchIconClicked(usaBinding: SessionHeaderUsaBinding) {
        usaBinding.searchContainer.isVisible = true
        usaBinding.inputField.requestFocus()
    }

    private fun onClearSearchClicked(usaBinding: SessionHeaderUsaBinding) {
        // Clearing the text leaves the focus and the open container unchanged.
        usaBinding.inputField.text.clear()
    }

    private fun onCloseSearchClicked(usaBinding: SessionHeaderUsaBinding) {
        usaBinding.searchContainer.isVisible = false
        usaBinding.inputField.clearFocus()
    }

    private fun onSearchFocusChanged(view: View?, isFocused: Boolean) {
        if (isFocused) {
            KeyboardUtils.showKeyboard(view!!, true)
        } else {
            KeyboardUtils.hideKeyboard(view)
        }
    }

    private fun onResponsibleGamblingClicked() {
        AppDepComponent.getComponentDep().sessionHeaderProvider.responsibleGamblingURL?.let {
            launchUrl(it)
        }
    }

    companion object {
        val TAG = UsaSessionHeaderFragment::class.java.canonicalName.orEmpty()

    }
}
