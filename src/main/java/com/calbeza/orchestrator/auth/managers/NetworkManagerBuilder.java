/*
 * Turns each login call into a form-encoded body and posts it to the root of the configured
 * members site. Every body joins the call's own fields with a shared set from commonParameters:
 * the login type, the auth method derived from it, the platform, the device model and the device
 * id. Each call sends its body through a new LoginRequest that is given the caller's delegate.
 */
package com.calbeza.orchestrator.auth.managers;

import android.net.Uri;

import com.calbeza.orchestrator.auth.AuthenticationConstants;
import com.calbeza.orchestrator.auth.network.requests.LoginRequest;

import authapi.ExternalAppConfiguration;

/**
 * Builds the form bodies of the login requests and posts them to the members site of the
 * configuration.
 */
public final class NetworkManagerBuilder implements NetworkRequestManager {
    private static final String PLATFORM = "Android";

    private ExternalAppConfiguration configuration;

    /**
     * Must be called before any execute method, because every request reads the configuration to
     * find its endpoint.
     */
    public NetworkRequestManager init(ExternalAppConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * The login page lives at the root of the members site.
     */
    private String getAuthEndpoint() {
        Uri membersUrl = Uri.parse(configuration.getBaseMembersURL(null));
        // Keeps only the scheme, "://" and the encoded host with any port, so a base URL that has
        // a path or query still resolves to the site root.
        return membersUrl.getScheme() + "://" + membersUrl.getEncodedAuthority();
    }

    private Uri.Builder commonParameters(String loginType, String deviceID) {
        return new Uri.Builder()
                .appendQueryParameter("txtType", loginType)
                .appendQueryParameter("AuthenticationMethod",
                        AuthenticationConstants.AuthMethods.getAuthMethodByLoginType(loginType).getAuthType())
                .appendQueryParameter("platform", PLATFORM)
                .appendQueryParameter("Device", android.os.Build.MODEL)
                .appendQueryParameter("DeviceID", deviceID);
    }

    private static String body(Uri.Builder builder) {
        // getEncodedQuery returns the encoded pairs; for example, a username of "a b" gives
        // txtUsername=a%20b. An empty builder gives null, which is turned into an empty string.
        String query = builder.build().getEncodedQuery();
        return query != null ? query : "";
    }

    @Override
    public void executeLoginRequest(String username, String password, String loginType, String deviceID,
                                    LoginRequest.LoginRequestDelegate delegate) {
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("txtUsername", username)
                .appendQueryParameter("txtPassword", password);
        String common = body(commonParameters(loginType, deviceID));
        LoginRequest.PasswordLoginParams params = new LoginRequest.PasswordLoginParams();
        // The call's own fields come first, then "&", then the shared fields. Both parts always
        // hold parameters, so the joined body has no stray separator.
        params.setParameters(body(builder) + "&" + common);
        new LoginRequest().init(getAuthEndpoint(), params, loginType, delegate).execute();
    }

    @Override
    public void executePinLoginRequest(String pin, String loginType, String authToken, String deviceID,
                                       LoginRequest.LoginRequestDelegate delegate) {
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("pin", pin)
                .appendQueryParameter("AuthenticationToken", authToken);
        LoginRequest.PinLoginParams params = new LoginRequest.PinLoginParams();
        // Same layout as the password body, with the pin and token first.
        params.setParameters(body(builder) + "&" + body(commonParameters(loginType, deviceID)));
        new LoginRequest().init(getAuthEndpoint(), params, loginType, delegate).execute();
    }

    @Override
    public void executeKeepMeLoggedInReAuthenticationRequest(String authToken, String loginType, String deviceID,
                                                             LoginRequest.LoginRequestDelegate delegate) {
        Uri.Builder builder = new Uri.Builder().appendQueryParameter("AuthenticationToken", authToken);
        LoginRequest.TokenLoginParams params = new LoginRequest.TokenLoginParams();
        // A body with only the token, joined to the shared fields the same way.
        params.setParameters(body(builder) + "&" + body(commonParameters(loginType, deviceID)));
        new LoginRequest().init(getAuthEndpoint(), params, loginType, delegate).execute();
    }
}
