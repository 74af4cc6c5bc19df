/*
 * Device helpers over one Context: reading the Android ID, checking connectivity and screen size,
 * and asking AppDep for foreground state, app id, version and enforced locale. Other helpers start
 * outside activities for links, dialing and email, and restart the app. The intent helpers check
 * for or catch a missing handler instead of failing, and restartApp ends the process after
 * starting the launcher.
 */
package com.calbeza.orchestrator.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.calbeza.component.AppDepComponent;
import com.calbeza.orchestrator.AppDep;

import java.util.Locale;

/**
 * Device helpers: identity, network, foreground state, user agent, external links, and restarting
 * the app.
 */
public final class Utility implements AppDepComponent.UtilityInterface {
    private final Context context;

    public Utility(Context context) {
        this.context = context;
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getDeviceIdentifier() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when getSystemService gives no ConnectivityManager, and also when there is
        // no active network or it is not connected.
        if (connectivityManager == null) {
            return false;
        }
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public boolean isAppInForeground() {
        return !AppDep.getDep().getActivityLifeCycleInfoProvider().isBackgrounded();
    }

    @Override
    public boolean isIntentAvailable(@NonNull Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity can reach.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * The system's agent with the app id and version appended.
     */
    @Override
    public String getUserAgent() {
        final String systemAgent = System.getProperty("http.agent");
        final String appAgent = AppDep.getDep().getDynamicConstants().getApplicationId() + "/"
                + AppDep.getDep().getDynamicConstants().getAppVersionName();
        // With http.agent unset, the result is just "<applicationId>/<versionName>"; otherwise
        // that part follows the system agent after one space.
        return systemAgent == null ? appAgent : systemAgent + " " + appAgent;
    }

    @Override
    public boolean isPhoneDevice() {
        // Masks out the size bits. Undefined, small and normal (0, 1, 2) fall below large (3) and
        // count as phones; large and xlarge do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public void openExternalUrl(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No browser to open it in.
        }
    }

    @Override
    public void openExternalUrl(String url, Activity activity, int requestCode) {
        try {
            // No FLAG_ACTIVITY_NEW_TASK here, since a result-bearing start with that flag comes
            // back cancelled at once.
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode);
        } catch (ActivityNotFoundException ignored) {
            // No browser to open it in.
        }
    }

    @Override
    public void sendTelephoneIntent(Context context, String addressBookNumber) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed. The passed
        // context starts it without FLAG_ACTIVITY_NEW_TASK, so that context has to be an activity.
        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + addressBookNumber));
        if (isIntentAvailable(intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * Starts the launcher activity in a new task and ends this process.
     */
    @Override
    public void restartApp() {
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        // Runs even when no launch intent was found, so in that case the process ends with nothing
        // restarted.
        Process.killProcess(Process.myPid());
    }

    @Override
    public void sendEmailIntent(Context context, String emailContent) {
        // emailContent is parsed as the whole URI, so it must carry a scheme such as mailto: for
        // an email app to match.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(emailContent));
        if (isIntentAvailable(intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * Puts the enforced locale, when there is one, into an activity's override configuration.
     */
    public void applyEnforcedLocaleToOverrideConfiguration(Configuration configuration) {
        final Locale enforcedLocale = AppDep.getDep().getDynamicConstants().getEnforcedLocale();
        // Leaves the configuration unchanged when either the configuration or the locale is null.
        if (configuration != null && enforcedLocale != null) {
            configuration.setLocale(enforcedLocale);
        }
    }
}
