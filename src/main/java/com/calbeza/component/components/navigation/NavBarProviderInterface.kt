package com.calbeza.component.components.navigation

/**
 * What the top bar asks of the app outside it: the login button starts the login.
 */
interface NavBarProviderInterface {
    fun onButtonLoginClicked()
}
