package com.calbeza.component.components.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.NavbarUpperBinding

/**
 * The top bar of the default home page: logo, search, and login/join or the account. Its logic is
 * the base bar's.
 */
class UpperNavBarFragment : BaseNavBarFragment<NavbarUpperBinding>() {

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): NavbarUpperBinding =
        NavbarUpperBinding.inflate(inflater, container, false)

    /**
     * This bar has no offers icon.
     */
    override fun checkUserOffersVisibility() {}
}
