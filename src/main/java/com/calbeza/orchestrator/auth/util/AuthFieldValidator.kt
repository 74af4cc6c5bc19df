package com.calbeza.orchestrator.auth.util

/**
 * Local checks of the login form before anything is sent: both fields must be filled in.
 */
object AuthFieldValidator {
    @JvmStatic
    fun usernameFieldIsValid(username: String?): Boolean = !username.isNullOrBlank()

    @JvmStatic
    fun passwordFieldIsValid(password: String?): Boolean = !password.isNullOrEmpty()
}
