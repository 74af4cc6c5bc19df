package n2;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * What the application says about its own build: ids, version, flavour and product codes.
 */
public interface AppInfo {
    /**
     * Where this build is installed from: downloaded directly, not from an app store.
     */
    String APK_SOURCE = "Direct";

    String getApkSource();

    int getAppLaunchIconResourceId();

    int getAppVersionCode();

    String getAppVersionName();

    @NonNull
    Application getApplication();

    String getApplicationId();

    String getBuildType();

    @NonNull
    String getContentFolder();

    String getDeveloper();

    String getFlavor();

    String getFlavorEnvironment();

    String getFlavorMarket();

    String getFlavorStore();

    int getGameManagementProductId();

    String getGitBranch();

    int getProductId();

    int getProductType();

    boolean getShouldWebChromeClient_useLegacyOnCreateWindow();

    long getTimestamp();

    boolean isAppsFlyerEnabled();
}
