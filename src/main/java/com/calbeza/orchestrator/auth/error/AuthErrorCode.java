package com.calbeza.orchestrator.auth.error;

/**
 * Error codes the authentication library raises itself. Codes travel as ints in events and logs.
 */
public enum AuthErrorCode {
    LibraryNotInitialised(1000),
    NetworkConnectionError(1001),
    NetworkRequestError(1002),
    LoginNotAuthenticated(1003),
    LoginTypeNotAllowed(1004),
    PinGenerationError(1005),
    NotificationsCancelled(1006),
    NotificationsMaxLimitReached(1007),
    MembersNotificationsRequired(1008),
    LoginUnderage(1009),
    ExceededLoginAttempts(1010),
    AuthMethodNotAllowedPin(1011),
    NoPinSet(1012),
    AuthenticationFailed(1013);

    private final int errorCode;

    AuthErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
