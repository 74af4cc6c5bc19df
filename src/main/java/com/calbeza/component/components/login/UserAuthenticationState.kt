package com.calbeza.component.components.login

/**
 * The login the user prefers: the standard one, or the passcode.
 */
enum class UserAuthenticationState {
    STANDARD,
    PREFERS_PIN
}
