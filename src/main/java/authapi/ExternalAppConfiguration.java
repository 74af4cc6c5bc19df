package authapi;

import java.util.Locale;

/**
 * The host app's configuration as the authentication library reads it: market, domains and login
 * options.
 */
public interface ExternalAppConfiguration {
    String getCountryCode();

    void setCountryCode(String countryCode);

    boolean getCountryAllowed();

    void setCountryAllowed(boolean allowed);

    boolean getCountryChecked();

    void setCountryChecked(boolean checked);

    boolean getLocationChecked();

    void setLocationChecked(boolean checked);

    void clearLocationData();

    String getAdminArea();

    String getAppVariant();

    Locale getEnforcedLocale();

    String getFormattedAmount(Number amount);

    void dismissExternalNotifications();

    String getPerformantDomain();

    void setPerformantDomain(String domain);

    void resetPerformantDomain();

    boolean supportsDomainRedirection();

    String getBaseCSPURL();

    String getBaseMembersURL(String path);

    String getPlatformID();

    String getProductID();

    String getProductLoginType();

    String getUserAgent();

    boolean getShouldRequestAuthMethods();

    boolean getShouldDisplaySimpleLoginDialog();

    boolean getShouldDisplaySimpleInactivityDialog();

    /**
     * Without session kick no expiry manager is built.
     */
    default boolean supportsSessionKick() {
        return false;
    }

    /**
     * Id of a view the login dialogs are embedded in, or null to show them in their own window.
     */
    default Integer getDialogContainer() {
        return null;
    }

    /**
     * Id of a shade view shown behind embedded dialogs, or null for none.
     */
    default Integer getDialogShade() {
        return null;
    }
}
