/*
 * Gives screen activities a shared lifecycle in which most callbacks forward to the lifecycle
 * info, authentication and timer providers from AppDep before calling super. UI events pass
 * through an EventQueueHandler and are delivered only while the activity is resumed.
 * QueueCallbackAdapter reads the resumed flag for that check and calls the subclass's
 * uiReadyToBeUpdated. The comms service is started in onStart and stopped in onStop, except when
 * the activity is only being recreated for a configuration change. A result receiver and the
 * system UI flags are kept in saved state so they survive recreation.
 */
package com.calbeza.orchestrator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.enums.ActivityRequestCodes;
import com.calbeza.component.interfaces.EventBusRegistrant;
import com.calbeza.component.interfaces.EventBusSubscriber;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.providers.HardcodedFeaturesProvider;
import com.calbeza.component.uiEvents.SystemUIEventMessage;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.component.utilities.EventQueueHandler;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.PresentationLayer;
import com.calbeza.orchestrator.interfaces.OrchestratorHost;
import com.calbeza.orchestrator.providers.ResultCodes;
import com.calbeza.orchestrator.services.ServiceMessageType;

import java.util.List;

/**
 * Subclasses supply the layout id, a tag for the event queue, and the uiReadyToBeUpdated callback
 * that runs when queued events can be shown.
 */
public abstract class BaseActivity extends AppCompatActivity implements EventBusSubscriber, OrchestratorHost, EventBusRegistrant {
    private static final String RESULT_RECEIVER_KEY = "RESULT_RECEIVER_KEY";
    private static final String SYSTEM_UI_VISIBILITY_KEY = "SYSTEM_UI_VISIBILITY_KEY";
    public static final String TAG = "com.calbeza.orchestrator.activities.c";
    /**
     * This field is static, so one layer is shared by all instances. Each onCreate replaces it,
     * and getPresentationLayer and onBackPressed on any instance use the most recently created
     * one.
     */
    private static PresentationLayer presentationLayer;
    private EventQueueHandler eventQueueHandler;
    /**
     * True only between onResume and onPause; the event queue reads it through isActivityResumed
     * to decide whether events may be delivered.
     */
    private boolean isResumed = false;
    private boolean cleanedUp = false;
    /**
     * Receives permission and location-settings results. It stays null until
     * setPermissionsRequestResultReceiver is called, and while it is null those results are not
     * forwarded.
     */
    private ResultReceiver resultReceiver;
    protected int systemUIVisibility;

    /**
     * Static accessor so QueueCallbackAdapter can read the private resumed flag.
     */
    public static boolean isActivityResumed(BaseActivity baseActivity) {
        return baseActivity.checkResumed();
    }

    public void sendServiceRequestMessage(ServiceMessageType serviceMessageType) {
        ServiceMessageType.send(serviceMessageType);
    }

    public void sendServiceRequestMessage(ServiceMessageType serviceMessageType, Bundle bundle) {
        ServiceMessageType.send(serviceMessageType, bundle);
    }

    private void cleanup() {
        // Reached only from onStop when finishing, and the flag makes it run at most once. It
        // stops comms, leaves the event bus and ends the lifecycle-safe timers.
        if (!this.cleanedUp) {
            this.cleanedUp = true;
            sendServiceShutdown();
            unregister();
            AppDep.getDep().getActivityLifeCycleSafeTimers().onDestroy();
        }
    }

    private boolean isFullScreenApp() {
        return AppDep.getDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.FullScreenApp);
    }

    // Restores the stored system UI flags when the system clears them
    private void onSystemUiVisibilityChanged(int visibility) {
        // The flags are reapplied only when no stored bit remains. For example, stored 0b0110 with
        // a new value 0b0001 gives 0 and the flags are restored; a new value 0b0010 leaves a bit
        // set, so nothing is done.
        if ((this.systemUIVisibility & visibility) == 0) {
            getWindow().getDecorView().setSystemUiVisibility(this.systemUIVisibility);
        }
    }

    private boolean checkResumed() {
        return this.isResumed;
    }

    public void addToUIEventQueue(UIEvent uiEvent) {
        this.eventQueueHandler.addToEventQueue(uiEvent);
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        AppDep.getDep().getUtility().applyEnforcedLocaleToOverrideConfiguration(configuration);
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    public void attachBaseContext(Context context) {
        // Wraps the base context with the enforced locale so resources load with it.
        super.attachBaseContext(com.calbeza.component.utilities.LocaleUtils.filterLocale(context, AppDep.getDep().getClientConstantsProvider().getEnforcedLocale()));
    }

    @Override
    public List<Long> getHandledEventIds() {
        return this.eventQueueHandler.getHandledEventIds();
    }

    @Override
    public PresentationLayer getPresentationLayer() {
        return presentationLayer;
    }

    public abstract String getTag();

    public UIEvent getUIEvent() {
        return this.eventQueueHandler.getEvent();
    }

    public boolean hasUIEvents() {
        return this.eventQueueHandler.hasEvents();
    }

    public abstract int injectLayout();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Maps the request code to its enum. Each handled code forwards the result to a different
        // provider, and any other code is ignored.
        switch (ActivityRequestCodes.getByValue(requestCode)) {
            case LOCATION_SERVICES_ENABLE_REQUEST: {
                ResultReceiver resultReceiver = this.resultReceiver;
                if (resultReceiver != null) {
                    // The bundle is built from the raw resultCode and is sent only if a receiver
                    // was set.
                    resultReceiver.send(ResultCodes.LOCATION_SERVICES_ENABLE_REQUEST, AppDep.getDep().getLocationServicesSettingsProvider().createLocationServicesEnabledBundle(resultCode));
                }
                break;
            }
            case GOOGLEPAY_PAYMENT_DATA_REQUEST_CODE:
                AppDep.getDep().getGooglePayProvider().handlePaymentResult(resultCode, intent);
                break;
            case OAUTH_URL:
                if (AppDepComponent.getComponentDep().getOauthProvider() != null) {
                    AppDepComponent.getComponentDep().getOauthProvider().onActivityResult(requestCode, resultCode, intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The presentation layer gets the first chance at back, and if it consumes the key nothing
        // else runs. If it does not and the back stack is empty, this activity and those below it
        // with the same affinity are finished and super still runs. With entries on the stack, for
        // example two, only super runs.
        boolean onBackKeyPressed = presentationLayer.onBackKeyPressed();
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0 && !onBackKeyPressed) {
            finishAffinity();
        }
        if (!onBackKeyPressed) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Both queue callbacks are kind 0 adapters bound to this activity, so readiness comes from
        // the resumed flag and updates call uiReadyToBeUpdated. The handler is built before
        // register and before any saved events are added to it.
        this.eventQueueHandler = new EventQueueHandler(new QueueCallbackAdapter(this, 0), new QueueCallbackAdapter(this, 0), getTag());
        register();
        PresentationLayer presentationLayer2 = new PresentationLayer(getSupportFragmentManager());
        presentationLayer = presentationLayer2;
        presentationLayer2.onCreate(bundle);
        AppDep.getDep().getAuthenticationProvider().activityLifecycleOnCreate(getSupportFragmentManager(), bundle);
        AppDep.getDep().getActivityLifeCycleInfoProvider().onCreate(bundle);
        AppDepComponent.getComponentDep().getFingerprintProvider().initBiometric(this);
        super.onCreate(bundle);
        setContentView(injectLayout());
        // A saved bundle means recreation: queued events, the receiver and the stored flags are
        // restored and the flags reapplied. On a fresh start the timers start instead and the
        // window's current flags are recorded.
        if (bundle != null) {
            this.eventQueueHandler.addSavedUIEvents(bundle);
            this.resultReceiver = (ResultReceiver) bundle.getParcelable(RESULT_RECEIVER_KEY);
            this.systemUIVisibility = bundle.getInt(SYSTEM_UI_VISIBILITY_KEY);
            getWindow().getDecorView().setSystemUiVisibility(this.systemUIVisibility);
        } else {
            AppDep.getDep().getActivityLifeCycleSafeTimers().onCreate();
            this.systemUIVisibility = getWindow().getDecorView().getWindowSystemUiVisibility();
        }
        b5.FragmentStackListeners.addBackStackChangedListener(getSupportFragmentManager());
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> onSystemUiVisibilityChanged(visibility));
        // Window flags are changed and a SYSTEM_UI_VISIBILITY_UPDATED message is sent only in
        // full-screen mode; otherwise setup ends here.
        if (!isFullScreenApp()) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(67108864);
        window.clearFlags(134217728);
        window.addFlags(Integer.MIN_VALUE);
        SystemUIEventMessage.Companion.invoke(UIEventMessageType.SYSTEM_UI_VISIBILITY_UPDATED, 1792);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppDep.getDep().getActivityLifeCycleInfoProvider().onDestroy();
        AppDep.getDep().getAuthenticationProvider().activityLifecycleOnDestroy();
        unregister();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (AppDepComponent.getComponentDep().getOauthProvider() != null) {
            AppDepComponent.getComponentDep().getOauthProvider().onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        AppDep.getDep().getActivityLifeCycleSafeTimers().onPause();
        AppDep.getDep().getAuthenticationProvider().activityLifecycleOnPause();
        // Cleared before super.onPause, so the queue stops treating the activity as ready.
        this.isResumed = false;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Packs both arrays under fixed keys and sends them with the request code as the result
        // code. With no receiver, the results go only to super.
        Bundle bundle = new Bundle();
        bundle.putStringArray("permissionsArray", permissions);
        bundle.putIntArray("grantResultsArray", grantResults);
        ResultReceiver resultReceiver = this.resultReceiver;
        if (resultReceiver != null) {
            resultReceiver.send(requestCode, bundle);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        AppDep.getDep().getActivityLifeCycleInfoProvider().onResume(getBaseContext());
        AppDep.getDep().getActivityLifeCycleSafeTimers().onResume();
        AppDep.getDep().getAuthenticationProvider().activityLifecycleOnResume(getBaseContext(), getSupportFragmentManager());
        // Set before cached events are posted and the queue is marked ready, so the readiness
        // check already passes when they are handled.
        this.isResumed = true;
        AppDep.getDep().getEventCache().postEvents(this);
        setUiReadyToBeUpdated();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The presentation layer, receiver, flags and queued events are written here and read back
        // in onCreate when the bundle is non-null.
        getPresentationLayer().onSavedInstanceState(bundle);
        ResultReceiver resultReceiver = this.resultReceiver;
        if (resultReceiver != null) {
            bundle.putParcelable(RESULT_RECEIVER_KEY, resultReceiver);
        }
        bundle.putInt(SYSTEM_UI_VISIBILITY_KEY, this.systemUIVisibility);
        this.eventQueueHandler.onSaveInstanceState(bundle);
        AppDep.getDep().getActivityLifeCycleInfoProvider().onSaveInstanceState(bundle);
        AppDep.getDep().getAuthenticationProvider().activityLifecycleOnSaveInstanceState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        AppDep.getDep().getActivityLifeCycleInfoProvider().onStart(getBaseContext());
        AppDep.getDep().getAuthenticationProvider().activityLifecycleOnStart(getBaseContext());
        sendServiceStartupReq();
        super.onStart();
    }

    @Override
    public void onStop() {
        AppDep.getDep().getActivityLifeCycleInfoProvider().onStop();
        AppDep.getDep().getAuthenticationProvider().activityLifecycleOnStop();
        super.onStop();
        // When finishing, full cleanup runs once. Otherwise only the comms service is stopped, and
        // the activity stays on the event bus.
        if (isFinishing()) {
            cleanup();
        } else {
            sendServiceShutdown();
        }
    }

    @Override
    public boolean reKickEvent(long eventId) {
        return this.eventQueueHandler.reKickEvent(eventId);
    }

    @Override
    public void register() {
        AppDep.getDep().getEventBus().register(this);
    }

    public void sendServiceShutdown() {
        // Skipped during a configuration change, so recreation does not stop the comms service
        // that the new instance's onStart would start again.
        if (!isChangingConfigurations()) {
            AppDep.getDep().getCommsServiceProvider().stopCommsService();
        }
    }

    public void sendServiceStartupReq() {
        AppDep.getDep().getCommsServiceProvider().startCommsService();
    }

    public void setPermissionsRequestResultReceiver(ResultReceiver resultReceiver) {
        this.resultReceiver = resultReceiver;
    }

    public void setUiReadyToBeUpdated() {
        this.eventQueueHandler.setQueueReadyToBeUpdated();
    }

    public void startInitialisationSequence() {
        AppDep.getDep().getCommsServiceProvider().startInitialisationSequence();
    }

    public void startReInitialisationSequence() {
        AppDep.getDep().getCommsServiceProvider().startReInitialisationSequence();
    }

    public abstract void uiReadyToBeUpdated();

    @Override
    public void unregister() {
        AppDep.getDep().getEventBus().unregister(this);
    }
}
