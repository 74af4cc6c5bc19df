/*
 * Models an authentication failure as an immutable domain, integer code and description. Every
 * static factory and the network constructor use the Authentication domain; the library factories
 * pass an AuthErrorCode and fixed text to the private constructor. The query methods compare only
 * the integer code, so errors from different domains that share a code are treated alike.
 */
package autherror;

import com.calbeza.orchestrator.auth.AuthenticationConstants;
import com.calbeza.orchestrator.auth.error.APIErrorCode;
import com.calbeza.orchestrator.auth.error.AuthErrorCode;

import networkerrors.NetworkErrorType;

/**
 * An authentication failure: domain, int code and description. The static factories name the
 * failures the library raises; the is* queries tell the flows which of them they are.
 */
public class AuthError2 {
    /**
     * Shared by every factory and the network constructor, so errors built elsewhere with another
     * domain stay distinguishable by domain.
     */
    public static final String DOMAIN = "Authentication";

    private final String errorDomain;
    private final int errorCode;
    private final String errorDescription;

    public AuthError2(String errorDomain, int errorCode, String errorDescription) {
        this.errorDomain = errorDomain;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    /**
     * Copies the network type's code and description; the domain becomes DOMAIN whatever the
     * network failure.
     */
    public AuthError2(NetworkErrorType networkErrorType) {
        this(DOMAIN, networkErrorType.getErrorCode(), networkErrorType.getErrorDescription());
    }

    private AuthError2(AuthErrorCode code, String description) {
        this(DOMAIN, code.getErrorCode(), description);
    }

    public static AuthError2 libraryNotInitialised() {
        return new AuthError2(AuthErrorCode.LibraryNotInitialised, "Authentication library not initialised");
    }

    public static AuthError2 networkRequestError() {
        return new AuthError2(AuthErrorCode.NetworkRequestError, "Network request error");
    }

    public static AuthError2 loginNotAuthenticatedError() {
        return new AuthError2(AuthErrorCode.LoginNotAuthenticated, "Login did not authenticate the user");
    }

    /**
     * The description ends with whatever getAuthType returns for the rejected method.
     */
    public static AuthError2 loginTypeNotAllowedError(AuthenticationConstants.AuthMethods authMethod) {
        return new AuthError2(AuthErrorCode.LoginTypeNotAllowed, "Login type not allowed: " + authMethod.getAuthType());
    }

    public static AuthError2 notificationsCancelledError() {
        return new AuthError2(AuthErrorCode.NotificationsCancelled, "Notifications cancelled");
    }

    public static AuthError2 notificationsMaxLimitReached() {
        return new AuthError2(AuthErrorCode.NotificationsMaxLimitReached, "Notifications max limit reached");
    }

    public static AuthError2 unauthenticatedError() {
        // Unlike the other factories it takes its code from APIErrorCode and uses the API code as
        // the description, so the is* queries match it only if that number equals an AuthErrorCode
        // value.
        return new AuthError2(DOMAIN, APIErrorCode.UnauthenticatedError.getErrorCode(), APIErrorCode.UnauthenticatedError.getApiCode());
    }

    /**
     * A failure answered by the login endpoint, with its own message.
     */
    public static AuthError2 loginFailedError(AuthErrorCode code, String description) {
        return new AuthError2(code, description);
    }

    public String getErrorDomain() {
        return errorDomain;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Compares numbers only; an error built through the public constructor with another domain but
     * a matching code also answers true.
     */
    private boolean is(AuthErrorCode code) {
        return errorCode == code.getErrorCode();
    }

    public boolean isLibraryNotInitialised() {
        return is(AuthErrorCode.LibraryNotInitialised);
    }

    public boolean isMembersNotificationsRequiredError() {
        return is(AuthErrorCode.MembersNotificationsRequired);
    }

    public boolean isNotificationsCancelledError() {
        return is(AuthErrorCode.NotificationsCancelled);
    }

    public boolean isLoginUnderageError() {
        return is(AuthErrorCode.LoginUnderage);
    }

    /**
     * Errors the login dialog cannot show; they go back to the app.
     */
    public boolean cannotBeHandledWithinLibrary() {
        // Checks the same single code as isLibraryNotInitialised, so the two answer identically.
        return is(AuthErrorCode.LibraryNotInitialised);
    }

    public boolean errorRequiresAuthenticationMethodsUpdate() {
        // A disallowed login type and a disallowed PIN method both give true.
        return is(AuthErrorCode.LoginTypeNotAllowed) || is(AuthErrorCode.AuthMethodNotAllowedPin);
    }

    public boolean errorRequiresAuthenticationDataReset() {
        // Exceeded login attempts or no PIN set give true; every other code, including the two
        // above, gives false.
        return is(AuthErrorCode.ExceededLoginAttempts) || is(AuthErrorCode.NoPinSet);
    }
}
