/*
 * Turns a parsed LoginResponse into changes on the listener's user, authentication data and
 * session limit. Each call then ends with exactly one listener outcome: an error, a notifications
 * step, or completion. The listener supplies every object the handler writes to, so the handler
 * keeps no state of its own.
 */
package loginresponse;

import com.calbeza.orchestrator.auth.AuthenticationConstants;
import com.calbeza.orchestrator.auth.error.AuthErrorCode;
import com.calbeza.orchestrator.auth.managers.SessionLimitManager;
import com.calbeza.orchestrator.auth.user.AuthUser;
import com.calbeza.orchestrator.auth.user.UserAuthenticationData;

import autherror.AuthError2;
import loginmodel.LoginResponse;

/**
 * Reads a login answer into the user and tells the listener how the login goes on: failed, members
 * notifications first, or completed.
 */
public final class LoginResponseHandler {
    private static final String UNDERAGE = "underage";

    public interface LoginResponseListener {
        AuthUser getUser();

        UserAuthenticationData getUserAuthenticationData();

        SessionLimitManager getSessionLimitManager();

        void authenticationMethodUpdated(AuthenticationConstants.AuthMethods authMethod);

        void loginResponseHandlerFailedWithError(AuthError2 error);

        void loginResponseHandlerNotificationsRequired(String countryCode);

        void loginResponseHandlerUserCompleted(String countryCode, String validationHash);
    }

    public void handleLoginResponse(LoginResponse response, LoginResponseListener listener) {
        if (!response.isSuccess()) {
            // Only the exact code "underage" gets its own error. Any other code, including a null
            // one, is reported as a failed authentication carrying the server's message.
            AuthErrorCode code = UNDERAGE.equals(response.getErrorCode())
                    ? AuthErrorCode.LoginUnderage : AuthErrorCode.AuthenticationFailed;
            listener.loginResponseHandlerFailedWithError(AuthError2.loginFailedError(code, response.getErrorMessage()));
            return;
        }

        AuthUser user = listener.getUser();
        user.setCustomerID(response.getUserId());
        user.setUsername(response.getUsername());
        user.setSessionToken(response.getSessionToken());
        // A missing country leaves the user's earlier country in place, and that earlier value is
        // what gets passed on below.
        if (response.getCountryCode() != null) {
            user.setCountryCode(response.getCountryCode());
        }
        // The user is marked authenticated and the seconds left are handed to the session limit
        // manager before any outcome call. Listeners therefore already see a logged-in user.
        listener.getUserAuthenticationData().setAuthenticated(true);
        listener.getSessionLimitManager().followSessionLimit(response.getSessionLimitSecondsLeft());

        // An alternative login (keep-me-logged-in, passcode, fingerprint) comes back with the
        // token for the next one.
        if (response.getAuthenticationToken() != null) {
            listener.getUserAuthenticationData().setAuthToken(response.getAuthenticationToken());
            AuthenticationConstants.AuthMethods method =
                    AuthenticationConstants.AuthMethods.getAuthMethodByLoginType(response.getLoginType());
            // A login type that maps to Standard or Unknown keeps the new token but leaves the
            // current auth method as it is.
            if (method != AuthenticationConstants.AuthMethods.Standard && method != AuthenticationConstants.AuthMethods.Unknown) {
                listener.authenticationMethodUpdated(method);
            }
        }

        String countryCode = user.getCountryCode();
        // The notifications step takes precedence over completion, and on that path the validation
        // hash is not passed on.
        if (response.isNotificationsRequired()) {
            listener.loginResponseHandlerNotificationsRequired(countryCode);
        } else {
            listener.loginResponseHandlerUserCompleted(countryCode, response.getValidationHash());
        }
    }
}
