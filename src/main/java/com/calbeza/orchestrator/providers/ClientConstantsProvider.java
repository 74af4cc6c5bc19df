package com.calbeza.orchestrator.providers;

import android.content.SharedPreferences;
import android.os.Build;

import java.util.Locale;

/**
 * The client's constants: the back end's base URLs and the values requests carry. Its contract is
 * orchestrator/AppConfiguration; this holds the members the transport and feeds call so far.
 * The back end's origin (scheme, host and port) is the DOMAIN setting in these preferences; the
 * start and the tests point it at the stand-in server on this machine.
 */
public class ClientConstantsProvider {

    public static final String DOMAIN = "DOMAIN";
    public static final String COUNTRY_CODE = "COUNTRY_CODE";
    public static final String CURRENCY_CODE = "CURRENCY_CODE";
    public static final String ADMIN_AREA = "GEOLOOKUP_ADMIN_AREA";
    public static final String PRODUCT_ID = "PRODUCT_ID";
    public static final String GAME_MANAGEMENT_PRODUCT_ID = "GAME_MANAGEMENT_PRODUCT_ID";
    public static final String APP_VARIANT = "APP_VARIANT";
    public static final String APK_SOURCE = "APK_SOURCE";
    public static final String APP_VERSION_NAME = "APP_VERSION_NAME";
    /** The Android platform's number in the back end's os parameter. */
    private static final String OPERATING_SYSTEM = "2";

    private final SharedPreferences prefs;

    public ClientConstantsProvider(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getBaseWebProductURL() {
        return prefs.getString(DOMAIN, "");
    }

    /** The members site is served from the same origin; path may be null. */
    public String getBaseMembersURL(String path) {
        return getBaseWebProductURL() + (path == null ? "" : path);
    }

    public String getUserAgent() {
        return "CasinoApp/" + getAppVersionName() + " (Android " + Build.VERSION.RELEASE + ")";
    }

    public String getOperatingSystem() {
        return OPERATING_SYSTEM;
    }

    public String getLanguageCultureName() {
        return Locale.getDefault().toLanguageTag();
    }

    public String getCountryCode() {
        return prefs.getString(COUNTRY_CODE, "");
    }

    public String getCountryCodeForDemo() {
        return getCountryCode();
    }

    public String getCurrencyCode() {
        return prefs.getString(CURRENCY_CODE, "");
    }

    public String getAdminArea() {
        return prefs.getString(ADMIN_AREA, "");
    }

    public String getProductID() {
        return prefs.getString(PRODUCT_ID, "");
    }

    public String getGameManagementProductId() {
        return prefs.getString(GAME_MANAGEMENT_PRODUCT_ID, "");
    }

    public String getAppVariant() {
        return prefs.getString(APP_VARIANT, "");
    }

    public String getAPKSource() {
        return prefs.getString(APK_SOURCE, "");
    }

    public String getAppVersionName() {
        return prefs.getString(APP_VERSION_NAME, "");
    }
}
