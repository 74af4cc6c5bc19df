/*
 * Android Application subclass that supplies fixed build and product details to the orchestrator
 * layer through AppInfo and AppHost, and starts that layer at launch. The locale is forced to
 * Constants.ENFORCED_LOCALE when the base context is attached, and again on every configuration
 * change. onCreate builds the geolocation API before handing the app to AppDep's initCallbacks and
 * then init. Most getters return literals or constants, and initDynamicConstants bundles several
 * of those same values into one DynamicConstants object.
 */
package com.calbeza.bet365GamesApp;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.calbeza.component.utilities.LocaleUtils;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.interfaces.DynamicConstants;
import com.calbeza.orchestrator.providers.ConfigurationManager;

import n2.AppInfo;

import u2.Constants;
import u2.AppResources;

import v2.GeoLocationApiImpl;

@SuppressLint("Registered")
public class ApplicationInstance extends Application implements AppInfo, com.calbeza.orchestrator.interfaces.AppHost {
    private static final String CONTENT_FOLDER = "/GamesNativeApp";
    /**
     * Both product ids are 33, but separate getters return them, so either can change without
     * affecting the other.
     */
    private static final int GAME_MANAGEMENT_PRODUCT_ID = 33;
    private static final boolean IS_APPSFLYER_ENABLED = true;
    private static final String MARS_PATH = "/gam/g/";
    private static final int PRODUCT_ID = 33;
    private static final int PRODUCT_TYPE = 5;
    private static final String PUSH_MESSAGE_PRODUCT_CODE = "GAMES";
    /**
     * Matches any single ASCII letter; getAppVersionName uses it to strip letters from the version
     * name.
     */
    private static final String REGEX_LETTERS = "[a-zA-Z]";
    /**
     * Null until onCreate runs setupGeoLocationAPI, or until setGeoLocationApi assigns it.
     */
    private com.calbeza.orchestrator.geolocation.GeoLocationApi geoLocationApi;

    @Override // android.content.ContextWrapper
    public void attachBaseContext(Context context) {
        // The base context stored is the one LocaleUtils.filterLocale returns for the enforced
        // locale, not the raw context Android passes in.
        super.attachBaseContext(LocaleUtils.filterLocale(context, Constants.ENFORCED_LOCALE));
    }

    @Override
    public String getApkSource() {
        return AppInfo.APK_SOURCE;
    }

    @Override
    public int getAppLaunchIconResourceId() {
        return AppResources.ic_launcher;
    }

    @Override
    public int getAppVersionCode() {
        return 30082;
    }

    @Override
    public String getAppVersionName() {
        // Removing every letter leaves only digits and dots: "3.0.48" has no letters and stays
        // "3.0.48", while "3.0.48b" would become "3.0.48".
        return "3.0.48".replaceAll(REGEX_LETTERS, "");
    }

    @Override
    @NonNull
    public Application getApplication() {
        return this;
    }

    @Override
    public String getApplicationId() {
        return "com.calbeza.bet365GamesApp.italy";
    }

    @Override
    public String getBuildType() {
        return "release";
    }

    @Override
    @NonNull
    public String getContentFolder() {
        return CONTENT_FOLDER;
    }

    @Override
    public String getDeveloper() {
        return "NA";
    }

    @Override
    public String getFlavor() {
        return "bet365ItalyLive";
    }

    @Override
    public String getFlavorEnvironment() {
        return "live";
    }

    @Override
    public String getFlavorMarket() {
        return "italy";
    }

    @Override
    public String getFlavorStore() {
        return "bet365";
    }

    @Override
    public int getGameManagementProductId() {
        return GAME_MANAGEMENT_PRODUCT_ID;
    }

    @Override
    public com.calbeza.orchestrator.geolocation.GeoLocationApi getGeoLocationApi() {
        return this.geoLocationApi;
    }

    @Override
    public String getGitBranch() {
        return "HEAD";
    }

    @Override
    public AppDep.Modules[] getModules() {
        return AppDep.getDep().getModules();
    }

    @Override
    public int getProductId() {
        return PRODUCT_ID;
    }

    @Override
    public int getProductType() {
        return PRODUCT_TYPE;
    }

    @Override
    public boolean getShouldWebChromeClient_useLegacyOnCreateWindow() {
        return false;
    }

    @Override
    public long getTimestamp() {
        return 1712827823088L;
    }

    @Override
    public DynamicConstants initDynamicConstants() {
        // Uses the same id string as getApplicationId, along with the letter-stripped version name
        // and the version code 30082, so the bundle matches what the individual getters report.
        return new DynamicConstants("com.calbeza.bet365GamesApp.italy", new ConfigurationManager(Constants.APP_CONFIGURATIONS), getAppVersionName(), getAppVersionCode(), MARS_PATH, PUSH_MESSAGE_PRODUCT_CODE);
    }

    @Override
    public boolean isAppsFlyerEnabled() {
        return true;
    }

    @Override // android.app.Application, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Re-applies the enforced locale to the application on each change, before AppDep is told
        // about it; the value filterLocale returns is not used here.
        LocaleUtils.filterLocale(this, Constants.ENFORCED_LOCALE);
        AppDep.getDep().onConfigurationChanged(configuration);
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        // Runs before the AppDep calls, so getGeoLocationApi already returns an instance while
        // initCallbacks and init run.
        setupGeoLocationAPI();
        AppDep.getDep().initCallbacks(this);
        AppDep.getDep().init(this);
    }

    /**
     * Replaces whatever instance is held; a later setupGeoLocationAPI call would overwrite it
     * again with a new GeoLocationApiImpl.
     */
    public void setGeoLocationApi(com.calbeza.orchestrator.geolocation.GeoLocationApi geoLocationApi) {
        this.geoLocationApi = geoLocationApi;
    }

    public void setupGeoLocationAPI() {
        this.geoLocationApi = new GeoLocationApiImpl();
    }
}
