/*
 * Reads a login answer from JSON once, in the constructor, into final fields that the getters hand
 * out unchanged. LoginResponseHandler turns it into user state.
 */
package loginmodel;

import org.json.JSONObject;

/**
 * The login endpoint's answer: success or an error code and message; on success the user, the
 * session token and, for an alternative login, the token to store.
 */
public final class LoginResponse {
    private final String loginType;
    private final boolean success;
    private final String errorCode;
    private final String errorMessage;
    private final String userId;
    private final String username;
    private final String sessionToken;
    private final String countryCode;
    private final String authenticationToken;
    private final String validationHash;
    private final boolean notificationsRequired;
    private final long sessionLimitSecondsLeft;

    /**
     * Missing keys never throw: booleans fall back to false and sessionLimitSecondsLeft to 0. So
     * {"success":true} alone gives a successful answer with every string null and a session limit
     * of 0.
     */
    public LoginResponse(JSONObject json, String loginType) {
        // The login type is not read from the JSON; the caller passes it in, and the handler maps
        // it to an auth method.
        this.loginType = loginType;
        this.success = json.optBoolean("success", false);
        this.errorCode = optString(json, "errorCode");
        this.errorMessage = optString(json, "errorMessage");
        this.userId = optString(json, "userId");
        this.username = optString(json, "username");
        this.sessionToken = optString(json, "sessionToken");
        this.countryCode = optString(json, "countryCode");
        this.authenticationToken = optString(json, "authenticationToken");
        this.validationHash = optString(json, "validationHash");
        this.notificationsRequired = json.optBoolean("notificationsRequired", false);
        this.sessionLimitSecondsLeft = json.optLong("sessionLimitSecondsLeft", 0);
    }

    /**
     * isNull is true both for an absent key and for an explicit JSON null, so either gives null
     * rather than the text "null". Any other value becomes its string, e.g. "userId":123 becomes
     * "123".
     */
    private static String optString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    public String getLoginType() {
        return loginType;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public String getValidationHash() {
        return validationHash;
    }

    public boolean isNotificationsRequired() {
        return notificationsRequired;
    }

    public long getSessionLimitSecondsLeft() {
        return sessionLimitSecondsLeft;
    }
}
