package com.calbeza.component.components.login.error

import com.calbeza.orchestrator.auth.error.AuthErrorCode

/**
 * The failures of an alternative login that its dialogs tell apart, keyed by the library's codes.
 */
enum class AuthError(val errorCode: Int) {
    ExceededLoginAttemptsError(AuthErrorCode.ExceededLoginAttempts.errorCode),
    AuthMethodNotAllowedPin(AuthErrorCode.AuthMethodNotAllowedPin.errorCode),
    NoPinSetError(AuthErrorCode.NoPinSet.errorCode),
    NotificationsCancelledError(AuthErrorCode.NotificationsCancelled.errorCode),
    UnknownError(-1);

    companion object {
        @JvmStatic
        fun getAuthErrorCode(errorCode: Int): AuthError =
            entries.firstOrNull { it.errorCode == errorCode } ?: UnknownError
    }
}
