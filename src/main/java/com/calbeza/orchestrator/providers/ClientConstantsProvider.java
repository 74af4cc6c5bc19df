/*
 * Answers the app's, the authentication library's and the members pages' questions about how to
 * reach the back end. Every address is built at each call as scheme, then domain, then an optional
 * path. The scheme comes from the current environment config for the market, and the domain from
 * the prefs or else the market's default, so storing a domain changes every address at its next
 * call. Persisted values go through loadString, persistString and persistBoolean on the prefs
 * given to the constructor, which reset wipes entirely; only the lat/long location and the event
 * counter live in memory.
 */
package com.calbeza.orchestrator.providers;

import android.content.SharedPreferences;
import android.location.Location;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.enums.Store;
import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.component.providers.DialogPriorities;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl;
import com.calbeza.component.providers.HardcodedFeaturesProvider;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.auth.Authentication;
import com.calbeza.orchestrator.auth.user.AuthUser;
import com.calbeza.orchestrator.interfaces.DynamicConstants;
import com.calbeza.orchestrator.managers.ExternalLinkChecker;

import java.util.Currency;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import authapi.ExternalAppConfiguration;
import environment.EnvironmentConfigHolder;
import membersconfig.MembersConfiguration;
import n2.AppInfo;

/**
 * The client's constants: the addresses of the back end, built from the domain in use (the market's
 * default until the server names another), and the values kept between runs in the client
 * constants prefs: country, admin area, location state, deep link, restart flag and members
 * settings. It is the members configuration too: the members pages are paths on the members site.
 */
public final class ClientConstantsProvider implements AppDepComponent.ClientConstantsInterface, ExternalAppConfiguration, MembersConfiguration {
    /**
     * Keys in the prefs. Renaming one makes the values stored under it by earlier runs unreadable.
     */
    private static final String COUNTRY_CODE = "COUNTRY_ISO2_CODE";
    private static final String ADMIN_AREA = "GEOLOOKUP_ADMIN_AREA";
    private static final String GEOLOOKUP_COUNTRY_CODE = "GEOLOOKUP_COUNTRY_CODE";
    private static final String LOCATION_CHECKED = "LOCATION_CHECKED";
    private static final String LOCATION_OVERRIDE = "LOCATION_OVERRIDE";
    private static final String PERFORMANT_DOMAIN = "PERFORMANT_DOMAIN";
    private static final String DEEP_LINK = "DEEP_LINK";
    private static final String COUNTRY_ALLOWED = "COUNTRY_ALLOWED";
    private static final String COUNTRY_CHECKED = "COUNTRY_CHECKED";
    private static final String APP_RESTART = "APP_RESTART";
    private static final String PERSISTED_LOCALE_LANGUAGE = "PERSISTED_LOCALE_LANGUAGE";
    private static final String MEMBERS_TAB_SELECTED = "MEMBERS_TAB_SELECTED";
    private static final String MEMBERS_SHOW_BALANCE = "MEMBERS_SHOW_BALANCE";
    /**
     * Appended after scheme and domain: a base of scheme, "://" and a domain becomes that base
     * plus "/members" for the members site, or plus "/help" for help.
     */
    private static final String MEMBERS_PATH = "/members";
    private static final String HELP_PATH = "/help";
    // A number: the game launch request sends it as an int.
    private static final String OPERATING_SYSTEM = "2";
    /**
     * getLanguageId returns this for every locale; the locale only reaches getLanguageCultureName.
     */
    private static final int DEFAULT_LANGUAGE_ID = 1;
    /**
     * The last fallback of getCurrencyCode, used when the device locale yields no currency.
     */
    private static final String DEFAULT_CURRENCY_CODE = "EUR";

    /**
     * Static, so every instance and every caller of getUniqueEventId shares one counter, starting
     * at zero.
     */
    private static final AtomicLong uniqueEventId = new AtomicLong();

    private final SharedPreferences prefs;
    private final ExternalLinkChecker externalLinkChecker = new ExternalLinkChecker();
    /**
     * Kept in memory only: null until setLatLngLocation is called, and not restored after the
     * process restarts.
     */
    private Location latLngLocation;

    public ClientConstantsProvider(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Fetched from AppDep on each call rather than held in a field, so the getters answer from
     * whatever DynamicConstants AppDep holds at that moment.
     */
    private static DynamicConstants dynamicConstants() {
        return AppDep.getDep().getDynamicConstants();
    }

    private static AppInfo appInfo() {
        // The application must implement AppInfo, or this cast throws ClassCastException.
        return (AppInfo) AppDep.getDep().getApplication();
    }

    private String loadString(String key) {
        // A key never stored reads as an empty string, and getPerformantDomain and getCountryCode
        // treat that as unset.
        return prefs.getString(key, "");
    }

    private void persistString(String key, String value) {
        // apply writes to disk in the background, but reads through the same prefs see the new
        // value at once.
        prefs.edit().putString(key, value).apply();
    }

    private void persistBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Forgets everything kept between runs, as a market switch on startup needs.
     */
    public void reset() {
        // Afterwards every getter here returns its default: the market's default domain, false
        // flags, empty strings, and true for the members show-balance setting.
        prefs.edit().clear().apply();
    }

    @Override
    public boolean isExternalLink(String urlString) {
        return externalLinkChecker.isExternalLink(urlString);
    }

    public String getAPKSource() {
        return appInfo().getApkSource();
    }

    @Override
    public boolean isAPKSource(Store store) {
        // Compares the enum constant's name with the APK source, ignoring case.
        return store.name().equalsIgnoreCase(getAPKSource());
    }

    public String getAppVariant() {
        return dynamicConstants().getAppVariant().name();
    }

    public String getAppVersionName() {
        return dynamicConstants().getAppVersionName();
    }

    public String getMarketName() {
        return dynamicConstants().getMarket();
    }

    public String getOperatingSystem() {
        return OPERATING_SYSTEM;
    }

    public String getProductID() {
        return String.valueOf(appInfo().getProductId());
    }

    @Override
    public Integer getProductId() {
        return appInfo().getProductId();
    }

    public String getGameManagementProductId() {
        return String.valueOf(appInfo().getGameManagementProductId());
    }

    public Locale getEnforcedLocale() {
        return dynamicConstants().getEnforcedLocale();
    }

    public Integer getLanguageId() {
        return DEFAULT_LANGUAGE_ID;
    }

    @Override
    public String getLanguageCultureName() {
        // An enforced locale wins over the device's; for example, a locale of English in the
        // United Kingdom gives the tag "en-GB".
        final Locale locale = getEnforcedLocale() != null ? getEnforcedLocale() : Locale.getDefault();
        return locale.toLanguageTag();
    }

    public String getPersistedLocaleLanguage() {
        return loadString(PERSISTED_LOCALE_LANGUAGE);
    }

    public void setPersistedLocaleLanguage(String language) {
        persistString(PERSISTED_LOCALE_LANGUAGE, language);
    }

    //region Addresses

    @Override
    public String getFormattedHttpsScheme() {
        // Only the scheme name comes from the environment config, chosen for the market; the "://"
        // is added here.
        return EnvironmentConfigHolder.getCurrentEnvironmentConfig().getScheme(dynamicConstants().getAppMarket()) + "://";
    }

    /**
     * The domain the server named in its country check, or the market's default.
     */
    @Override
    public String getPerformantDomain() {
        final String domain = loadString(PERFORMANT_DOMAIN);
        // resetPerformantDomain stores an empty string, which lands here as well, so resetting
        // brings back the market's default.
        return domain.isEmpty() ? dynamicConstants().getDomainDefault() : domain;
    }

    public void setPerformantDomain(String performantDomain) {
        persistString(PERFORMANT_DOMAIN, performantDomain);
    }

    @Override
    public String getBaseWebProductURL() {
        return getFormattedHttpsScheme() + getPerformantDomain();
    }

    @Override
    public String getCompleteWebProductURL(String pageName) {
        // A null page gives the base URL alone.
        return getBaseWebProductURL() + (pageName == null ? "" : pageName);
    }

    public String getBaseMobileURL() {
        // The mobile, CDN, CSP and responsible-gambling bases all equal the web product base, so
        // they move together when the domain changes.
        return getBaseWebProductURL();
    }

    @Override
    public String getCdnUrl() {
        return getBaseWebProductURL();
    }

    @Override
    public String getBaseMembersURL(String pageName) {
        // For example, page "/deposit" gives scheme, "://", domain, "/members", then "/deposit".
        return getBaseWebProductURL() + MEMBERS_PATH + (pageName == null ? "" : pageName);
    }

    @Override
    public String getCompleteMembersURL(String pageName) {
        // A deep link hands over the members URL it has already built.
        if (pageName != null && pageName.contains("://")) {
            return pageName;
        }
        return getBaseMembersURL(pageName);
    }

    @Override
    public String getBaseHelpURL() {
        return getBaseWebProductURL() + HELP_PATH;
    }

    @Override
    public String getCompleteHelpURL(String pageName) {
        // The in-app browser is handed complete URLs (the footer's help links among them).
        if (pageName != null && pageName.contains("://")) {
            return pageName;
        }
        return getBaseHelpURL() + (pageName == null ? "" : pageName);
    }

    @Override
    public String getBaseResponsibleGamblingURL() {
        return getBaseWebProductURL();
    }

    @Override
    public String getCompleteResponsibleGamblingURL() {
        return getBaseResponsibleGamblingURL() + RESPONSIBLE_GAMBLING_PATH;
    }

    @Override
    public String getMembersTargetAPI() {
        // The members base with no page, ending in "/members".
        return getBaseMembersURL(null);
    }

    @Override
    public String getMobileTargetAPI() {
        return getBaseMobileURL();
    }

    @Override
    public String getHelpTargetAPI() {
        return getBaseHelpURL();
    }

    @Override
    public String getCSPTargetAPI() {
        return getBaseWebProductURL();
    }

    @Override
    public String getMembersAssociationNumber() {
        return dynamicConstants().getAscDefault();
    }

    @Override
    public String getMobileAssociationNumber() {
        return dynamicConstants().getAscWebProduct();
    }

    @Override
    public String getCSPAssociationNumber() {
        return dynamicConstants().getAscDefault();
    }

    @Override
    public String getHelpAssociationNumber() {
        return dynamicConstants().getAscHelp();
    }

    @Override
    public String getEnvironment() {
        return dynamicConstants().getEnvironment();
    }

    @Override
    public String getWebSocketHost() {
        return dynamicConstants().getWebSocketHost();
    }

    @Override
    public String getShovelerWebSocketHost() {
        return dynamicConstants().getShovelerWebSocketHost();
    }

    @Override
    public int getPaymentsEnvironment() {
        return dynamicConstants().getPaymentsEnvironment();
    }

    //endregion

    //region Location

    @Override
    public String getCountryCode() {
        final String countryCode = loadString(COUNTRY_CODE);
        // A country set through setCountryCode wins; otherwise the geolookup country is used, and
        // if neither was stored the result is empty.
        return countryCode.isEmpty() ? getGeoLookupCountryCode() : countryCode;
    }

    public void setCountryCode(String countryCode) {
        persistString(COUNTRY_CODE, countryCode);
    }

    @Override
    public String getCountryCodeForDemo() {
        // Ignores any country set through setCountryCode and reads only the geolookup one.
        return getGeoLookupCountryCode();
    }

    public String getGeoLookupCountryCode() {
        return loadString(GEOLOOKUP_COUNTRY_CODE);
    }

    public void setGeoLookupCountryCode(String countryCode) {
        persistString(GEOLOOKUP_COUNTRY_CODE, countryCode);
    }

    @Override
    public String getAdminArea() {
        return loadString(ADMIN_AREA);
    }

    @Override
    public void setAdminArea(String adminArea) {
        persistString(ADMIN_AREA, adminArea);
    }

    public boolean getLocationChecked() {
        return prefs.getBoolean(LOCATION_CHECKED, false);
    }

    public void setLocationChecked(boolean locationChecked) {
        persistBoolean(LOCATION_CHECKED, locationChecked);
    }

    public boolean isLocationOverridden() {
        // False until something is stored under the key.
        return prefs.getBoolean(LOCATION_OVERRIDE, false);
    }

    @Override
    public Boolean isLocationFromConfiguration() {
        return isLocationOverridden();
    }

    public void clearLocationData() {
        // Keeps COUNTRY_CODE and LOCATION_OVERRIDE, so a country set through setCountryCode still
        // answers getCountryCode after this call.
        prefs.edit().remove(GEOLOOKUP_COUNTRY_CODE).remove(ADMIN_AREA).remove(LOCATION_CHECKED).apply();
    }

    @Override
    public Location getLatLngLocation() {
        return latLngLocation;
    }

    @Override
    public void setLatLngLocation(Location latLngLocation) {
        this.latLngLocation = latLngLocation;
    }

    //endregion

    @Override
    public String getCurrencyCode() {
        // An enforced currency wins; otherwise the currency comes from the device locale.
        final String enforced = dynamicConstants().getEnforcedCurrencyCode();
        if (enforced != null) {
            return enforced;
        }
        try {
            // Throws for a locale without a supported country (a language-only locale, for
            // example), and that case falls back to EUR.
            return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return DEFAULT_CURRENCY_CODE;
        }
    }

    @Override
    public AtomicLong getUniqueEventId() {
        // Returns the same object on every call, so increments made by one caller are seen by all.
        return uniqueEventId;
    }

    @Override
    public String getSessionToken() {
        final AuthUser user = Authentication.getDep().getUser();
        // Null when nobody is logged in; otherwise whichever session token the user holds.
        return user == null ? null : user.getAnySessionToken();
    }

    @Override
    public String getUserAgent() {
        return AppDep.getDep().getUtility().getUserAgent();
    }

    @Override
    public boolean getWebContentsDebuggingEnabled() {
        // WebView content debugging follows the debug flag of the dynamic constants.
        return dynamicConstants().isDebug();
    }

    @Override
    public boolean shouldDisplaySimpleInactivityDialog() {
        return false;
    }

    @Override
    public boolean supportsSingleAccountUS() {
        return dynamicConstants().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.SingleAccountUS);
    }

    @Override
    public boolean supportsWinLossRealityChecks() {
        return dynamicConstants().isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.RealityChecks);
    }

    public String getDeepLink() {
        return loadString(DEEP_LINK);
    }

    public void setDeepLink(String deepLink) {
        persistString(DEEP_LINK, deepLink);
    }

    public boolean isAppRestart() {
        // Persisted, so a restart flag set before the process ends is still read on the next
        // launch.
        return prefs.getBoolean(APP_RESTART, false);
    }

    public void setAppRestart(boolean appRestart) {
        persistBoolean(APP_RESTART, appRestart);
    }

    @Override
    public String getMembersTabSelected() {
        return loadString(MEMBERS_TAB_SELECTED);
    }

    @Override
    public void setMembersTabSelected(String tabName) {
        persistString(MEMBERS_TAB_SELECTED, tabName);
    }

    @Override
    public boolean getMembersShowBalancePreference() {
        // Defaults to true, so the balance shows until the player turns it off;
        // resetMembersShowBalancePreference removes the key and brings that default back.
        return prefs.getBoolean(MEMBERS_SHOW_BALANCE, true);
    }

    @Override
    public void setMembersShowBalancePreference(boolean setting) {
        persistBoolean(MEMBERS_SHOW_BALANCE, setting);
    }

    public void resetMembersShowBalancePreference() {
        prefs.edit().remove(MEMBERS_SHOW_BALANCE).apply();
    }

    // The authentication library reads the client's settings through ExternalAppConfiguration.

    @Override
    public boolean getCountryAllowed() {
        // Both country flags read false until the authentication library stores them, and after
        // reset.
        return prefs.getBoolean(COUNTRY_ALLOWED, false);
    }

    @Override
    public void setCountryAllowed(boolean allowed) {
        persistBoolean(COUNTRY_ALLOWED, allowed);
    }

    @Override
    public boolean getCountryChecked() {
        return prefs.getBoolean(COUNTRY_CHECKED, false);
    }

    @Override
    public void setCountryChecked(boolean checked) {
        persistBoolean(COUNTRY_CHECKED, checked);
    }

    @Override
    public void resetPerformantDomain() {
        // Stores an empty string rather than removing the key; getPerformantDomain treats both
        // alike.
        persistString(PERFORMANT_DOMAIN, "");
    }

    @Override
    public boolean supportsDomainRedirection() {
        return false;
    }

    @Override
    public String getBaseCSPURL() {
        return getBaseWebProductURL();
    }

    @Override
    public String getFormattedAmount(Number amount) {
        return AppDepComponent.getComponentDep().getCurrencyFormatterProvider().getFormattedAmount(amount);
    }

    @Override
    public void dismissExternalNotifications() {
    }

    @Override
    public String getPlatformID() {
        return String.valueOf(dynamicConstants().getPlatformID());
    }

    @Override
    public String getProductLoginType() {
        return String.valueOf(dynamicConstants().getProductLoginTypeDefault());
    }

    @Override
    public boolean getShouldRequestAuthMethods() {
        return true;
    }

    @Override
    public boolean getShouldDisplaySimpleLoginDialog() {
        return false;
    }

    @Override
    public boolean getShouldDisplaySimpleInactivityDialog() {
        // Delegates, so both interfaces give the same answer.
        return shouldDisplaySimpleInactivityDialog();
    }

    //region Members pages

    @Override
    public String getAccountHistoryLink() {
        // These page paths are relative to the members site; getCompleteMembersURL turns
        // "/history" into the members base followed by "/history".
        return "/history";
    }

    @Override
    public String getAccountLimitsLink() {
        return "/limits";
    }

    @Override
    public String getBankLink() {
        return "/bank";
    }

    @Override
    public String getDepositLink() {
        return "/deposit";
    }

    @Override
    public String getGreeceFooterLink() {
        // Unlike the other page links, this one is already a complete help URL.
        return getCompleteHelpURL("/greece");
    }

    @Override
    public String getHostedRedirectLink() {
        return "/redirect";
    }

    @Override
    public String getLostLoginLink() {
        return "/lostlogin";
    }

    @Override
    public String getMessagesLink() {
        return "/messages";
    }

    @Override
    public String getMyAccountLink() {
        return "/account";
    }

    @Override
    public String getOpenAccountLink() {
        return "/join";
    }

    @Override
    public String getPreferencesLink() {
        return "/preferences";
    }

    @Override
    public String getTransferLink() {
        return "/transfer";
    }

    @Override
    public String getWageringSummaryLink() {
        return "/wagering";
    }

    @Override
    public String getWithdrawLink() {
        return "/withdraw";
    }

    @Override
    public void loadMembersPage(UIEventMessageType messageType, DialogPriorities priority, CompletionListener listener) {
        // Members pages and notification URLs are loaded by the authentication provider; this
        // class only forwards the call.
        AppDep.getDep().getAuthenticationProvider().loadMembersPage(messageType, priority, listener);
    }

    @Override
    public void loadNotificationsUrl(String url, CompletionListener listener) {
        AppDep.getDep().getAuthenticationProvider().loadNotificationsUrl(url, listener);
    }

    @Override
    public void openHelpLink(String link) {
        // Opens the complete help URL in the in-app browser; a link that already contains "://"
        // opens unchanged.
        UIEventMessage_InAppBrowserUrl.Companion.invoke(getCompleteHelpURL(link));
    }

    //endregion
}
