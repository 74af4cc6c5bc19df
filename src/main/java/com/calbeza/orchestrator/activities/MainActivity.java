/*
 * Routes UI work requested from elsewhere in the app onto this activity's screens. Methods marked
 * @EventSubscriber do no work themselves: each hands its event to the queue inherited from
 * BaseActivity, and uiReadyToBeUpdated later drains that queue, switching on each event's message
 * type to call the presentation layer, providers or auth. The lifecycle methods pick the start-up
 * path from user profile flags: show the main screen and re-initialise, show the splash screen, or
 * run initialisation. Two flags steer that choice: the instance field alreadyStarted and the
 * static didConfigChange, which survives the activity being rebuilt after a configuration change
 * such as rotation.
 */
package com.calbeza.orchestrator.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Window;

import autherror.AuthError2;

import backkey.BackKeyListener;

import backkeylisteners.BackKeyListenerFactory;

import app.eventbus.EventSubscriber;
import events.ComponentUiEvent;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.Layout;
import com.calbeza.component.components.gameinfo.GameInfoEvent;
import com.calbeza.component.components.gamepod.GameDictionary;
import com.calbeza.component.components.members_menu.MembersData;
import com.calbeza.component.components.members_menu.MembersMenuEvent;
import com.calbeza.component.components.permissions.PermissionsEventMessage;
import com.calbeza.component.components.splash_screen.SplashScreenFragment;
import com.calbeza.component.components.webviews.members.MembersSessionExpiredEvent;
import com.calbeza.component.feeds.FeedError;
import com.calbeza.component.feeds.GameDetailData;
import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.interfaces.UIUpdateListener;
import com.calbeza.component.providers.DialogPriorities;
import com.calbeza.component.components.slots.session_dialogs.ConfirmationDialog;
import com.calbeza.component.uiEvents.ChildSupportDialogEvents;
import com.calbeza.component.uiEvents.DialogUIEvent;
import com.calbeza.component.uiEvents.GameplayStatusEvent;
import com.calbeza.component.uiEvents.PermissionsResultEvent;
import com.calbeza.component.uiEvents.SimpleUIEventMessage;
import com.calbeza.component.uiEvents.SystemUIEventMessage;
import com.calbeza.component.uiEvents.UIEventDispatcher;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl;
import app.uievent.UiEventMessage;
import com.calbeza.component.enums.LogLevel;
import com.calbeza.component.uiEvents.VersionUpdatePageEvent;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.analytics.AnalyticsHandler;
import com.calbeza.orchestrator.auth.notifications.NotificationsType;
import com.calbeza.orchestrator.auth.user.AuthUser;
import com.calbeza.orchestrator.error.ErrorHandler;
import com.calbeza.orchestrator.feeds.Mars;
import com.calbeza.orchestrator.interfaces.AuthProviderListener;
import com.calbeza.orchestrator.providers.AuthSessionProvider;
import com.calbeza.orchestrator.uiEvents.ChildSupportAcceptedEvent;
import com.calbeza.orchestrator.uiEvents.FragmentCheckEvent;
import com.calbeza.orchestrator.uiEvents.LocationServicesUIEvent;
import com.calbeza.orchestrator.uiEvents.LocationServicesUpdateEvent;
import com.calbeza.orchestrator.uiEvents.MessageEvent;
import com.calbeza.orchestrator.uiEvents.OrchestratorDialogEvent;
import com.calbeza.orchestrator.uiEvents.OrchestratorUIEvent;
import com.calbeza.orchestrator.uiEvents.ScreenNameEvent;
import com.calbeza.orchestrator.uiEvents.ScreenUIEvent;
import com.calbeza.orchestrator.uiEvents.SplashScreenEvent;

import app.loggedin.UIEventWrapper;

import pushnotifications.PushNotificationsProvider;

import analyticsprovider.AnalyticsProvider;

import events.CachedUiEventMessage;
import componentevents.ComponentEventMessage;

import app.webbridge.javascript.CurrentUrlEvent;
import urlevents.OAuthOpenUrlEvent;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements UIUpdateListener {

    private static final String TAG = MainActivity.class.getName();
    /**
     * Static so it outlives the instance destroyed by a configuration change. onStop sets it when
     * isChangingConfigurations is true, and the new instance's onStart reads it and clears it.
     * Example: rotating the device sets it to true in onStop, so the next onStart shows the main
     * screen if needed but skips startReInitialisationSequence, then sets it back to false.
     */
    private static boolean didConfigChange = false;

    /**
     * Set in onCreate only when restoring a validated profile, and cleared in every onStop. While
     * true, onStart does not queue the splash screen or start initialisation for a pipeline that
     * has not completed its post checks.
     */
    private boolean alreadyStarted = false;

    //region Screen Lifecycle

    @Override
    public int injectLayout() {
        // Layout resource id this activity hands back through its BaseActivity override.
        return Layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AppDep dep = AppDep.getDep();

        // A null bundle marks a fresh launch rather than a rebuild from saved state. Crash handler
        // state, location auto-enable and the launching link are only touched in this case, and
        // all of it runs before super.onCreate.
        if(savedInstanceState == null) {
            dep.getUncaughtExceptionHandler().resetState();
            dep.getLocationServicesSettingsProvider().setAutoEnableLocationServices(true);
            // A link that launched the app is kept until the home page asks for it (HANDLE_DEEPLINK).
            if (getIntent().getData() != null) {
                dep.getClientConstantsProvider().setDeepLink(getIntent().getData().toString());
            }
        } else {
            // Only a validated profile counts as already started; a restored activity without one
            // goes through the splash path in onStart like a fresh launch.
            if(dep.getUserProfileProvider().isValidated()) {
                alreadyStarted = true;
            }
        }

        super.onCreate(savedInstanceState);

        // The button is attached to the root view of this window's decor view.
        getPresentationLayer().showAssociationButton(getWindow().getDecorView().getRootView());

        // SCREEN_ORIENTATION_USER follows the user's own rotation setting;
        // setScreenOrientationIfNeeded and the SYSTEM_ORIENTATION_UPDATED event can change it
        // later.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        // Reads and clears the restart flag once per creation, after super.onCreate has run.
        logOnAppRestart();

        // Registration is skipped when no push notifications provider is available.
        initPushNotificationsFeature();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // onCreate only stores a launching link and waits. Here the link is stored and a
        // HANDLE_DEEPLINK event is raised straight away; that case below passes the stored link to
        // the deep link handler. An intent without data changes nothing.
        super.onNewIntent(intent);
        // A link opened while the app runs is handled at once.
        if (intent.getData() != null) {
            AppDep.getDep().getClientConstantsProvider().setDeepLink(intent.getData().toString());
            OrchestratorUIEvent.Companion.invoke(UIEventMessageType.HANDLE_DEEPLINK);
        }
    }

    @Override
    public void onStart() {
        // Three paths follow. If post checks are complete, the main screen is shown when no
        // fragments exist, then re-initialisation runs unless this start follows a configuration
        // change. If they are not complete and alreadyStarted is false, an unvalidated profile
        // queues the splash screen and a validated one starts initialisation.
        super.onStart();
        if(AppDep.getDep().getUserProfileProvider().pipelinePostChecksCompleted()) {
            //then the app is fully configured and we just need to show the main nav fragment
            if(!getPresentationLayer().hasExistingFragments()) {
                getPresentationLayer().showMainScreen();
            }
            if(!didConfigChange) {
                startReInitialisationSequence();
            }
        } else {
            if(!alreadyStarted) {
                if(!AppDep.getDep().getUserProfileProvider().isValidated()) {
                    addToUIEventQueue(SplashScreenEvent.Companion.invoke(UIEventMessageType.SPLASH_SCREEN_PRESENT));
                } else {
                    startInitialisationSequence();
                }
            }
        }

        // Cleared after the check, so only the first onStart after a configuration change skips
        // re-initialisation.
        didConfigChange = false;

        // Runs on every start, whichever path was taken above.
        if(AppDep.getDep().getClientConstantsProvider().supportsSingleAccountUS()) {
            AppDep.getDep().getSwitchStateProvider().requestPermissions();
        }
    }

    @Override
    public void onStop() {
        // Clearing alreadyStarted here means a later onStart without a rebuild, such as a return
        // from the background, evaluates the start-up path again.
        super.onStop();

        alreadyStarted = false;

        // A stop caused by a configuration change only records the change. The geolocation
        // provider is told of the stop only when the activity is really leaving the foreground.
        if (isChangingConfigurations()) {
            didConfigChange = true;
        } else {
            AppDep.getDep().getGeoLocationConfigurationProvider().onActivityStop();
        }
    }

    /**
     * Resets orientation to the user's setting unless the splash screen fragment is in the back
     * stack. SPLASH_SCREEN_PRESENT calls this before it clears the back stack, so an existing
     * splash screen keeps whatever orientation it requested.
     */
    private void setScreenOrientationIfNeeded() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add(SplashScreenFragment.TAG);
        if(!getPresentationLayer().isFragmentInBackStack(tags)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    /**
     * Raises a MembersMenuEvent instead of showing the screen directly. handleMembersLink uses
     * this as its after-login callback, so the request comes back through the event path once
     * authentication finishes.
     */
    public static void showMembersMenu(MembersData.MembersScreenType membersScreenType) {
        MembersMenuEvent.Companion.invoke(membersScreenType);
    }

    /**
     * Answers a GAMEPLAY_STATUS_CHECK through the given receiver with result code 0.
     * GAMEPLAY_IS_PRELOADED is always set; WEBVIEW_URL is added only when a preloaded game play
     * web view exists. Both game token keys are written in either case. The receiver is required,
     * since send is called on it with no null check.
     */
    private void checkGameplayStatus(ResultReceiver resultReceiver) {

        Bundle resultData = new Bundle();

        if(getPresentationLayer().hasPreloadedGamePlayWebViewFragment()) {
            resultData.putBoolean("GAMEPLAY_IS_PRELOADED", true);
            resultData.putString("WEBVIEW_URL", getPresentationLayer().getCurrentGamePlayUrl());
        } else {
            resultData.putBoolean("GAMEPLAY_IS_PRELOADED", false);
        }

        resultData.putString("CURRENTLY_VIEWING_GAME_TOKEN", getPresentationLayer().getCurrentGameInfoToken());
        resultData.putString("CURRENTLY_LOADED_GAME_TOKEN", getPresentationLayer().getCurrentGamePlayToken());

        resultReceiver.send(0, resultData);

    }

    private void initPushNotificationsFeature() {
        // A null provider ends the method early, so no permission result listener is registered.
        PushNotificationsProvider pushNotificationsProvider = AppDep.getDep().getPushNotificationsProvider();

        if(pushNotificationsProvider == null) {
            return;
        }

        pushNotificationsProvider.registerForNotificationsPermissionResult(this);
    }

    //endregion

    //region UIUpdateListener

    @Override
    public String getTag() {
        // The class's fully qualified name, returned as this listener's tag.
        return TAG;
    }

    /*
    Steps through the queued ui events, each of which carries a message type that decides
    what is done with it here.
     */
    @Override
    public void uiReadyToBeUpdated() {
        //loop through all the ui messages/events on the queue
        while (hasUIEvents()) {
            // The loop ends only once hasUIEvents is false, so it relies on getUIEvent taking each
            // event off the queue. An event whose type matches no case below is taken and has no
            // effect.
            UIEvent uiEvent = getUIEvent();
            // Shared by the two permission cases, which store whatever receiver their provider
            // returns.
            ResultReceiver resultReceiver;
            /*
            Based on the unique ui event, the correct task is executed,
            depending on what a component required be presented on screen.
             */
            switch (uiEvent.getUIEventType()) {
                case PERMISSIONS_REQUEST:
                    PermissionsEventMessage permissionsEventMessage = (PermissionsEventMessage) uiEvent;
                    // The receiver stored is the one returned by the permissions provider, not
                    // necessarily the one carried in the message.
                    resultReceiver = AppDep.getDep().getPermissionsProvider().requestPermissions(this,
                            permissionsEventMessage.getPermissionsArray(),
                            permissionsEventMessage.getRequestCode(),
                            permissionsEventMessage.getResultReceiver());
                    setPermissionsRequestResultReceiver(resultReceiver);
                    break;
                // Both location types take the same path, and the event must be a
                // LocationServicesUpdateEvent for the cast to succeed.
                case LOCATION_SERVICES_ENABLE_REQUEST_RESOLUTION_REQUIRED:
                case LOCATION_SERVICES_PRESENT_USER_RECOVERABLE_ERROR_DIALOG:
                    LocationServicesUpdateEvent locationServicesUpdateEvent = (LocationServicesUpdateEvent)uiEvent;
                    resultReceiver = AppDep.getDep().getLocationServicesSettingsProvider().requestPermissions(this, locationServicesUpdateEvent);
                    setPermissionsRequestResultReceiver(resultReceiver);
                    break;
                // Five failure types share one fail-to-load screen. Each must arrive as a
                // UIEventDispatcher, because the event is cast to that class.
                case CONNECTIVITY_FAIL_DISPLAY:
                case NETWORK_REQUEST_FAILURE_CORE_CONTENT:
                case NETWORK_REQUEST_FAILURE_FEATURES_ENABLED:
                case NETWORK_REQUEST_FAILURE_APP_LOCALIZATION_CONTENT:
                case PRIZE_DROP_MODAL_CONTENT_FAILURE:
                    getPresentationLayer().showFailToLoad((UIEventDispatcher) uiEvent);
                    break;
                // Order matters: orientation is checked while any old splash screen is still in
                // the back stack, then the whole back stack is cleared (a null tag), then the
                // splash screen is shown with the event's bundle.
                case SPLASH_SCREEN_PRESENT:
                    setScreenOrientationIfNeeded();
                    Bundle splashBundle = (Bundle) uiEvent.getDataObject();
                    getPresentationLayer().clearBackStackOnFragmentManager(null);
                    getPresentationLayer().showSplashScreen(splashBundle);
                    break;
                // Starting initialisation and the splash screen reporting it is initialised both
                // lead to the same sequence.
                case START_INITIALISATION_SEQUENCE:
                case SPLASH_SCREEN_INITIALISED:
                    startInitialisationSequence();
                    break;
                case SHOW_HOLDING_PAGE:
                    getPresentationLayer().showHoldingPage((Bundle) uiEvent.getDataObject());
                    break;
                case HIDE_HOLDING_PAGE:
                    getPresentationLayer().hideHoldingPage();
                    break;
                case SHOW_VERSION_UPDATE_PAGE:
                    getPresentationLayer().showVersionUpdatePage();
                    break;
                case CSP_ERROR_SHOW_APPLICATION_ERROR:
                    getPresentationLayer().showApplicationErrorDialog();
                    break;
                case SHOW_LOGGEDIN_POSTMODAL:
                    getPresentationLayer().showLoggedInDialog((Bundle) uiEvent.getDataObject());
                    break;
                case SHOW_LOGOUT_POSTMODAL:
                    getPresentationLayer().showPostLogoutDialog((Bundle) uiEvent.getDataObject());
                    break;
                case SHOW_STATE_CHANGED_DIALOG:
                    getPresentationLayer().showStateChangedDialog((Bundle) uiEvent.getDataObject());
                    break;
                case SHOW_LIMIT_REACHED_POSTMODAL:
                    getPresentationLayer().showLimitReachedDialog((Bundle) uiEvent.getDataObject());
                    break;
                // Re-authenticates and then tries to reopen the members page whose url the event
                // carried.
                case MEMBERS_SESSION_EXPIRED:
                    String membersURL = ((MembersSessionExpiredEvent) uiEvent).getMembersURL();
                    handleMembersSessionExpiry(AppDep.getDep().getAuthenticationProvider(), membersURL);
                    break;
                // Join, transfer, lost login and withdrawal each map to a fixed screen type and go
                // through handleMembersLink, which may ask the user to log in first.
                case MEMBERS_SHOW_JOIN:
                    handleMembersLink(MembersData.MembersScreenType.OPEN_ACCOUNT);
                    break;
                case MEMBERS_SHOW_DEPOSIT:
                    // A bundle in the event wins. Without one the default DEPOSIT screen is
                    // opened, which does not go through the login check in handleMembersLink.
                    Bundle depositBundle = (Bundle) uiEvent.getDataObject();
                    if (depositBundle != null) {
                        getPresentationLayer().showMembersScreen(depositBundle);
                    } else {
                        getPresentationLayer().showMembersScreen(MembersData.MembersScreenType.DEPOSIT);
                    }
                    break;
                case MEMBERS_SHOW_PREFERENCES:
                case MEMBERS_SHOW_ACCOUNT_HISTORY:
                    getPresentationLayer().showMembersScreen((Bundle) uiEvent.getDataObject());
                    break;
                case MEMBERS_SHOW_TRANSFER:
                    handleMembersLink(MembersData.MembersScreenType.TRANSFER);
                    break;
                case MEMBERS_SHOW_LOST_LOGIN:
                    handleMembersLink(MembersData.MembersScreenType.LOST_LOGIN);
                    break;
                case MEMBERS_SHOW_WITHDRAWAL:
                    handleMembersLink(MembersData.MembersScreenType.WITHDRAWAL);
                    break;
                case MEMBERS_LOAD_PREFERENCES_PAGE:
                    // The priority carried by the MembersMenuEvent selects which preferences page
                    // to open; the account history case below works the same way.
                    DialogPriorities selectedPreferencePage = ((MembersMenuEvent) uiEvent).getPriority();
                    getPresentationLayer().showMembersPreferencesPage(selectedPreferencePage);
                    break;
                case MEMBERS_LOAD_ACCOUNT_HISTORY_PAGE:
                    DialogPriorities selectedAccountHistoryPage = ((MembersMenuEvent) uiEvent).getPriority();
                    getPresentationLayer().showMembersAccountHistoryPage(selectedAccountHistoryPage);
                    break;
                case MEMBERS_SHOW_CUSTOM_URL:
                    // The event's data object must itself be a MembersScreenType, which then takes
                    // the same login check as the fixed members links.
                    MembersData.MembersScreenType membersScreenType = (MembersData.MembersScreenType) uiEvent.getDataObject();
                    handleMembersLink(membersScreenType);
                    break;
                case MEMBERS_SHOW_WAGERING_SUMMARY:
                    getPresentationLayer().showNotificationsScreen(MembersData.MembersScreenType.WAGERING_SUMMARY);
                    break;
                case IN_APP_BROWSER_URL:
                    UIEventMessage_InAppBrowserUrl inAppBrowserUrl = (UIEventMessage_InAppBrowserUrl) uiEvent;
                    // Only DEFAULT and CASINO_OFFERS open a browser; any other browser type is
                    // taken off the queue with nothing shown.
                    switch (inAppBrowserUrl.getInAppBrowserType()) {
                        case DEFAULT:
                            getPresentationLayer().showInAppBrowserScreen(inAppBrowserUrl.getUrl());
                            break;
                        case CASINO_OFFERS:
                            getPresentationLayer().showCasinoInAppBrowserScreen(inAppBrowserUrl.getUrl());
                            break;
                    }
                    break;
                case GAME_INFO_SHOW:
                    getPresentationLayer().showGameInfoPage((Bundle) uiEvent.getDataObject());
                    break;
                case SHOW_SIMPLE_DIALOG:
                    getPresentationLayer().showStackingDialog((Bundle) uiEvent.getDataObject());
                    break;
                case SYSTEM_UI_VISIBILITY_UPDATED:
                    // The flags are kept in the inherited systemUIVisibility field as well as
                    // applied to the decor view.
                    systemUIVisibility = ((SystemUIEventMessage) uiEvent).getSystemUIVisibility();
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(systemUIVisibility);
                    break;
                case SYSTEM_KEYBOARD_VISIBILITY_UPDATED:
                    // The same getSystemUIVisibility getter carries soft input mode flags for this
                    // type and orientation constants for SYSTEM_ORIENTATION_UPDATED.
                    int keyboardFlag = ((SystemUIEventMessage) uiEvent).getSystemUIVisibility();
                    getWindow().setSoftInputMode(keyboardFlag);
                    break;
                case SYSTEM_ORIENTATION_UPDATED:
                    int orientationFlag = ((SystemUIEventMessage) uiEvent).getSystemUIVisibility();
                    setRequestedOrientation(orientationFlag);
                    break;
                case SYSTEM_ORIENTATION_REQUEST:
                    ((SystemUIEventMessage) uiEvent).setSystemOrientation(getRequestedOrientation());
                    break;
                case SYSTEM_INIT_BIOMETRIC:
                    AppDepComponent.getComponentDep().getFingerprintProvider().initBiometric(this);
                    break;
                case MARS_API:
                    // The Mars data goes to the deep link handler along with the presentation
                    // layer and the home page's child fragment manager, the same pair
                    // HANDLE_DEEPLINK uses.
                    AppDep.getDep().getDeepLinkHandler().handleMars((Mars) uiEvent.getDataObject(), getPresentationLayer(), getPresentationLayer().getHomePageChildFragmentManager());
                    break;
                case LOAD_NOTIFICATIONS_URL:
                    // The first version carries a url string that MembersData maps to a screen
                    // type; LOAD_NOTIFICATIONS_URL_V2 passes a bundle through unchanged.
                    String notificationsURLFromApiCall = (String) uiEvent.getDataObject();
                    MembersData.MembersScreenType screenType = MembersData.getScreenTypeForNotifications(notificationsURLFromApiCall);
                    getPresentationLayer().showNotificationsScreen(screenType);
                    break;
                case LOAD_NOTIFICATIONS_URL_V2:
                    getPresentationLayer().showNotificationsScreen((Bundle) uiEvent.getDataObject());
                    break;
                case USER_COUNTRY_LOCATION_RESTRICTED:
                    getPresentationLayer().showUserCountryLocationRestrictedScreen();
                    break;
                case SHOW_LOADING_DIALOG:
                    getPresentationLayer().showLoadingDialog((Bundle) uiEvent.getDataObject());
                    break;
                case SHOW_ZERO_LOSS_LIMIT_DIALOG:
                    getPresentationLayer().showZeroLossLimitDialog((Bundle) uiEvent.getDataObject());
                    break;
                case SHOW_WITHHOLDING_TAX_DIALOG:
                    getPresentationLayer().showWithholdingTaxDialog((Bundle) uiEvent.getDataObject());
                    break;
                case POSTLOGIN_MODAL_DISMISSED:
                    UIEventWrapper wrapper = (UIEventWrapper) uiEvent;
                    // The wrapper's flag tells the presentation layer whether the user is being
                    // sent on to a members screen once the post-login dialogs close.
                    getPresentationLayer().onPostLoginModalsDismissed(wrapper.isRedirectingToMembers());
                    break;
                case SHOW_OFFER_DIALOG:
                    getPresentationLayer().showOfferDialog((Bundle) uiEvent.getDataObject());
                    break;
                case PRIZE_DROP_SHOW_DIALOG:
                    getPresentationLayer().showPrizeDropsInGameDialog((Bundle) uiEvent.getDataObject());
                    break;
                case MY_OFFERS_PROVIDER_CANCEL_DIALOG_SHOW:
                    getPresentationLayer().showMyOffersCancelDialog((Bundle) uiEvent.getDataObject());
                    break;
                case SHOW_GAME_DETAIL:
                    GameDetailData gameDetailData = (GameDetailData) uiEvent.getDataObject();
                    // Opens the same game info page as GAME_INFO_SHOW, fed from the game
                    // dictionary in the detail data rather than a bundle.
                    getPresentationLayer().showGameInfoPage(gameDetailData.getGameDictionary());
                    break;
                case ARE_FRAGMENTS_IN_BACKSTACK_REQUEST:
                    FragmentCheckEvent fragmentCheckEvent = (FragmentCheckEvent) uiEvent;
                    // The result goes back through the event: one call when any of its tagged
                    // fragments is in the back stack, another when none is.
                    if (getPresentationLayer().isFragmentInBackStack(fragmentCheckEvent.getFragmentTagList())) {
                        fragmentCheckEvent.sendRequestCodeFragmentsInBackStack();
                    } else {
                        fragmentCheckEvent.setRequestCodeNoFragmentsInBackStack();
                    }
                    break;
                case ON_LOGIN_FROM_NAVBAR_FINISHED:
                    AppDepComponent.getComponentDep().getOfferDialogProvider().onLoginFromNavBarFinished();
                    break;
                case GAMEPLAY_STATUS_CHECK:
                    GameplayStatusEvent gameplayStatusEvent = (GameplayStatusEvent)uiEvent;
                    // The receiver comes from the event, and checkGameplayStatus replies on it
                    // before this case ends.
                    ResultReceiver gameplayStatusResultReceiver = gameplayStatusEvent.getGameplayStatusResultReceiver();
                    checkGameplayStatus(gameplayStatusResultReceiver);
                    break;
                case GAMEPLAY_PRESENT_SCREEN:
                    Bundle gamePlayPresentScreenBundle = (Bundle) uiEvent.getDataObject();
                    getPresentationLayer().showGamePlayScreen(gamePlayPresentScreenBundle);
                    break;
                case GAMEPLAY_PRELOAD_GAME:
                    Bundle gamePlayPreloadScreenBundle = (Bundle) uiEvent.getDataObject();
                    getPresentationLayer().preloadGamePlayScreen(gamePlayPreloadScreenBundle);
                    break;
                case GAMEPLAY_PRELOAD_STOP:
                    getPresentationLayer().stopPreloadingGame();
                    break;
                case RATE_MY_APP_SHOW:
                    getPresentationLayer().showRateAppDialog(this, null);
                    break;
                case HANDLE_DEEPLINK:
                    // Uses the link stored by onCreate or onNewIntent.
                    AppDep.getDep().getDeepLinkHandler().handleDeepLink(getPresentationLayer(), getPresentationLayer().getHomePageChildFragmentManager());
                    break;
                case SHOW_MAIN_SCREEN:
                    getPresentationLayer().showMainScreen();
                    break;
                case SHOW_ESCALATED_ACTIVITY:
                    AppDep.getDep().getAuthenticationProvider().presentNotifications(NotificationsType.EscalatedActivity);
                    break;
                case BONUS_DIALOG_SHOW:
                    getPresentationLayer().showBonusDialog((Bundle) uiEvent.getDataObject());
                    break;
                case FIREBASE_SET_CURRENT_SCREEN:
                    AnalyticsProvider firebase = AppDep.getDep().getAnalyticsHandler().getAnalyticsProvider(AnalyticsHandler.AnalyticsProvidersType.FIREBASE);
                    // Screen tagging is skipped when no Firebase provider is registered with the
                    // analytics handler.
                    if (firebase != null) {
                        firebase.tagScreen(this, ((ScreenNameEvent)uiEvent).getScreenName());
                    }
                    break;
                case GAME_SESSION_START_DIALOG_SHOW:
                    getPresentationLayer().showGameSessionStart((Bundle) uiEvent.getDataObject());
                    break;
                case GAME_SESSION_REMINDER_DIALOG_SHOW:
                    getPresentationLayer().showSessionReminder((Bundle) uiEvent.getDataObject());
                    break;
                case GAME_SESSION_RESTRICT_DIALOG_SHOW:
                    getPresentationLayer().showSessionRestricted((Bundle) uiEvent.getDataObject());
                    break;
                case GAME_SESSION_END_DIALOG_SHOW:
                    getPresentationLayer().showSessionEnd((Bundle) uiEvent.getDataObject());
                    break;
                case GAME_SESSION_OVER_DIALOG_SHOW:
                    getPresentationLayer().showSessionOver((Bundle) uiEvent.getDataObject());
                    break;
                case BACKKEY_OBSERVER_REGISTER:
                    Bundle bundleRegister = (Bundle) uiEvent.getDataObject();
                    // The factory builds or looks up a listener from the bundle. Register uses
                    // getListener and unregister uses releaseListener, so both bundles are
                    // expected to identify the same listener.
                    BackKeyListener listenerRegister = BackKeyListenerFactory.Companion.getListener(bundleRegister);
                    getPresentationLayer().getBackKeyObserver().registerListener(listenerRegister);
                    break;
                case BACKKEY_OBSERVER_UNREGISTER:
                    Bundle bundleUnregister = (Bundle) uiEvent.getDataObject();
                    BackKeyListener listenerUnregister = BackKeyListenerFactory.Companion.releaseListener(bundleUnregister);
                    getPresentationLayer().getBackKeyObserver().unregisterListener(listenerUnregister);
                    break;
                case SHOW_AUTH_DIALOG:
                    getPresentationLayer().showAuthDialog((Bundle) uiEvent.getDataObject());
                    break;
                case NEW_REGULATORY_TOAST:
                    Bundle dataBundle = (Bundle) uiEvent.getDataObject();
                    getPresentationLayer().showRegulatoryToastDialog(dataBundle);
                    break;
                case SESSION_LIMIT_DIALOG_SHOW:
                    Bundle sessionLimitBundle = (Bundle) uiEvent.getDataObject();
                    getPresentationLayer().showSessionLimitDialog(sessionLimitBundle);
                    break;
                case SHOW_MEMBERS_NOTIFICATIONS_SESSION_LIMIT:
                    Bundle sessionNotificationsLimitBundle = (Bundle) uiEvent.getDataObject();
                    getPresentationLayer().showMembersNotificationsSessionLimit(sessionNotificationsLimitBundle);
                    break;
                case GEOLOCATION_SHOW_DIALOG:
                    Bundle geoLocationDialogBundle = (Bundle) uiEvent.getDataObject();
                    getPresentationLayer().showGeoLocationDialog(geoLocationDialogBundle);
                    break;
                case CHILDSUPPORT_DIALOG:
                    Bundle childSupportDialogBundle = (Bundle) uiEvent.getDataObject();
                    // Without a model it is ChildSupportAcceptedEvent: the server has the player's
                    // accept, so the dialog, which stayed up until then, closes.
                    if (childSupportDialogBundle == null) {
                        // The confirmation dialog is removed by its tag; the null and false
                        // arguments are passed through to removeFragmentByTag as they stand.
                        getPresentationLayer().removeFragmentByTag(ConfirmationDialog.Companion.getTAG(), null, false);
                    } else {
                        getPresentationLayer().showChildSupportDialog(childSupportDialogBundle);
                    }
                    break;
                case PRESENTATION_LAYER_CHECK_FRAGMENT_IS_RESUMED:
                    UIEventDispatcher eventDispatcher = (UIEventDispatcher) uiEvent;
                    // The answer goes back through isPresented on the same dispatcher, from
                    // whether the fragment with its tag is resumed.
                    eventDispatcher.isPresented(getPresentationLayer().isFragmentResumed(eventDispatcher.getFragmentTag()));
                    break;
                case SESSION_HEADER_SHOW:
                    Bundle sessionHeaderBundle = (Bundle) uiEvent.getDataObject();
                    getPresentationLayer().showSessionHeader(sessionHeaderBundle);
                    break;
                case SESSION_HEADER_HIDE:
                    getPresentationLayer().removeSessionHeader();
                    break;
                case CASINO_PLAY_GAME:
                    Bundle casinoPlayGameBundle = (Bundle) uiEvent.getDataObject();
                    // The bundle must be non-null and hold a parcelable under GAME_DICTIONARY_KEY;
                    // otherwise this line or presentGame fails.
                    GameDictionary gameDictionary = casinoPlayGameBundle.getParcelable("GAME_DICTIONARY_KEY");
                    getPresentationLayer().presentGame(gameDictionary, false);
                    break;
                case APP_CONFIGURATION_SWITCH_COMPLETED:
                    // After a configuration switch the same re-initialisation runs as on a normal
                    // onStart with post checks complete.
                    startReInitialisationSequence();
                    break;
                case INACTIVITY_DIALOG_SHOW:
                    Bundle inactivityDialogBundle = (Bundle) uiEvent.getDataObject();
                    getPresentationLayer().showInactivityDialog(inactivityDialogBundle);
                    break;
                case SHOW_BIG_PRIZE_DIALOG:
                    getPresentationLayer().showBigPrizeDialog((Bundle) uiEvent.getDataObject());
                    break;
                case SHOW_RECENT_PAGE:
                    getPresentationLayer().showRecentFragment((Bundle) uiEvent.getDataObject());
                    break;
                case REALITY_CHECK_DIALOG_SHOW:
                    getPresentationLayer().showRealityCheckDialog((Bundle) uiEvent.getDataObject());
                    break;
                case NAV_OAUTH_OPEN_URL:
                    // The event is ignored when no OAuth provider is set on the component
                    // dependency.
                    if (AppDepComponent.getComponentDep().getOauthProvider() != null) {
                        AppDepComponent.getComponentDep().getOauthProvider().openUrl((OAuthOpenUrlEvent) uiEvent, this);
                    }
                    break;
                case ALERT_DIALOG_SHOW:
                    getPresentationLayer().showAlertDialog((Bundle) uiEvent.getDataObject());
                    break;
                case ALERT_IMAGE_DIALOG_SHOW:
                    getPresentationLayer().showAlertImageDialog((Bundle) uiEvent.getDataObject());
                    break;
                case CONFIRMATION_DIALOG_SHOW:
                    getPresentationLayer().showConfirmationDialog((Bundle) uiEvent.getDataObject());
                    break;
                case PASSCODE_DIALOG_SHOW:
                    getPresentationLayer().showPasscodeDialog((Bundle) uiEvent.getDataObject());
                    break;
                case PASSCODE_SETUP_DIALOG_SHOW:
                    getPresentationLayer().showPasscodeSetupDialog((Bundle) uiEvent.getDataObject());
                    break;
                case PRIZE_DROP_CONFIRMATION_OPT_OUT_SHOW:
                    getPresentationLayer().showPrizeDripsOptOutConfirmationDialog((Bundle) uiEvent.getDataObject());
                    break;
                case LOAD_CURRENT_URL_EXTERNAL:
                    // Opens the url carried by CurrentUrlEvent outside the app through the utility
                    // interface.
                    String url = ((CurrentUrlEvent) uiEvent).getCurrentUrl();
                    AppDepComponent.getComponentDep().getUtilityInterface().openExternalUrl(url);
                    break;
            }
        }
    }
    //endregion

    //region BaseActivity

    /*
    Completes the auth session request for members: on success the saved members url is
    restored, otherwise the user is logged out.
     */
    public void handleMembersSessionExpiry(final AuthSessionProvider authProvider, final String restoreUrl) {
        // The authenticate call's final argument is false. Each callback below ends the attempt in
        // one of three ways.
        authProvider.authenticate(new AuthProviderListener() {
            @Override
            public void authenticationProviderDidFinish(AuthUser user) {
                // Success is judged by asking the provider again, not from the user passed in.
                // Example: authenticated with a restoreUrl raises a MembersMenuEvent and returns;
                // authenticated with a null restoreUrl falls through to logout, as does a finish
                // while still unauthenticated.
                if (AppDep.getDep().getAuthenticationProvider().isAuthenticated()) {
                    //user has reauthenticated therefore we can reload the saved redirect url
                    if (restoreUrl != null) {
                        MembersMenuEvent.Companion.invoke(restoreUrl);
                        return;
                    }
                }
                //Something went wrong.. lets start fresh and log out.
                authProvider.logout();
            }

            @Override
            public void authenticationProviderDidFail(AuthError2 authError) {
                // The auth error is copied field by field into a FeedError so the shared
                // ErrorHandler can handle it.
                new ErrorHandler().handleError(new FeedError(authError.getErrorDomain(), authError.getErrorCode(), authError.getErrorDescription()));
            }

            @Override
            public void authenticationProviderDidFinishLogin(AuthUser user, CompletionListener completionListener) {
                // The completion listener is called at once, so login completion is not held up
                // here.
                completionListener.onComplete();
            }
        }, false);
    }

    public void handleMembersLink(final MembersData.MembersScreenType membersScreenType) {
        // A screen needing authentication while the user is logged out goes to
        // handleAuthentication, with showMembersMenu as the callback. Example: WITHDRAWAL while
        // logged out asks for login first and then raises a MembersMenuEvent; when logged in, or
        // for a screen that needs no auth, the screen opens directly.
        if(membersScreenType.getShouldAuthenticate() && !AppDep.getDep().getAuthenticationProvider().isAuthenticated()) {
            AppDep.getDep().getAuthenticationProvider().handleAuthentication(() -> showMembersMenu(membersScreenType), membersScreenType.getShouldAuthenticate());
        } else {
            getPresentationLayer().showMembersScreen(membersScreenType);
        }
    }

    /*
     Places the permissions request on the ui event queue.
     */
    @EventSubscriber
    public void handlePermissionsRequest(PermissionsEventMessage permissionsEventMessage) {
        addToUIEventQueue(permissionsEventMessage);
    }

    private void logOnAppRestart() {
        // The flag is cleared whether or not it was set, so the restart is logged at most once per
        // flag set.
        if(AppDep.getDep().getClientConstantsProvider().isAppRestart()) {
            AppDep.getDep().logger.log(LogLevel.DEBUG, "Restart App: The application was killed by the system.", null, null);
        }
        AppDep.getDep().getClientConstantsProvider().setAppRestart(false);
    }
    //endregion

    //region UI Events

    @EventSubscriber
    public void handleLoadMembersUrl(MessageEvent messageEvent) {
        // MessageEvent is only queued here; uiReadyToBeUpdated decides what happens to it from its
        // message type.
        addToUIEventQueue(messageEvent);
    }

    @EventSubscriber
    public void handleLocationServicesUpdate(final LocationServicesUpdateEvent locationServicesUpdateEvent) {
        // The class the location services cases cast to in uiReadyToBeUpdated.
        addToUIEventQueue(locationServicesUpdateEvent);
    }

    //region ComponentDep

    @EventSubscriber
    public void onEventMessage(GameInfoEvent event) { addToUIEventQueue(event); }

    @EventSubscriber
    public void onEventMessage(MembersMenuEvent event) { addToUIEventQueue(event); }

    /**
     * The class the MEMBERS_SESSION_EXPIRED case casts to when it reads the url to restore.
     */
    @EventSubscriber
    public void onEventMessage(MembersSessionExpiredEvent event) { addToUIEventQueue(event); }

    @EventSubscriber
    public void onEventMessage(SimpleUIEventMessage event) { addToUIEventQueue(event); }

    @EventSubscriber
    public void onEventMessage(UiEventMessage event) { addToUIEventQueue(event); }

    @EventSubscriber
    public void onEventMessage(PermissionsResultEvent event) { addToUIEventQueue(event); }

    /**
     * The class the GAMEPLAY_STATUS_CHECK case casts to when it takes the result receiver.
     */
    @EventSubscriber
    public void onEventMessage(GameplayStatusEvent event) { addToUIEventQueue(event); }

    @EventSubscriber
    public void onEventMessage(DialogUIEvent event) { addToUIEventQueue(event); }

    @EventSubscriber
    public void onEventMessage(UIEventMessage_InAppBrowserUrl event) {
        addToUIEventQueue(event);
    }

    /**
     * The class the fail-to-load and fragment-resumed cases cast to.
     */
    @EventSubscriber
    public void onEventMessage(UIEventDispatcher event) { addToUIEventQueue(event); }

    @EventSubscriber
    public void onEventMessage(ComponentUiEvent event) { addToUIEventQueue(event); }

    @EventSubscriber
    public void onEventMessage(VersionUpdatePageEvent event) { addToUIEventQueue(event); }

    @EventSubscriber
    public void onEventMessage(ChildSupportDialogEvents event) { addToUIEventQueue(event); }

    /**
     * Accepted by the child support dialog case, which closes the confirmation dialog when the
     * event carries no bundle.
     */
    @EventSubscriber
    public void onEventMessage(ChildSupportAcceptedEvent<?> event) { addToUIEventQueue(event); }

    /**
     * The class every SYSTEM_* case casts to, including SYSTEM_ORIENTATION_REQUEST, which writes
     * its answer back into the event.
     */
    @EventSubscriber
    public void onEventMessage(SystemUIEventMessage event) { addToUIEventQueue(event); }

    @EventSubscriber
    public void onEventMessage(OrchestratorUIEvent event) { addToUIEventQueue(event); }

    @EventSubscriber
    public void onEventMessage(LocationServicesUIEvent event) {
        addToUIEventQueue(event);
    }

    @EventSubscriber
    public void onEventMessage(ScreenUIEvent event) {
        addToUIEventQueue(event);
    }

    @EventSubscriber
    public void onEventMessage(OrchestratorDialogEvent event) {
        addToUIEventQueue(event);
    }

    /**
     * The class the ARE_FRAGMENTS_IN_BACKSTACK_REQUEST case casts to before reporting its result
     * back through the event.
     */
    @EventSubscriber
    public void onEventMessage(FragmentCheckEvent event) {
        addToUIEventQueue(event);
    }

    /**
     * The class the POSTLOGIN_MODAL_DISMISSED case casts to when it reads the redirect flag.
     */
    @EventSubscriber
    public void onEventMessage(UIEventWrapper event) {
        addToUIEventQueue(event);
    }

    @EventSubscriber
    public void onEventMessage(CachedUiEventMessage cachedUiEventMessage) {
        addToUIEventQueue(cachedUiEventMessage);
    }

    @EventSubscriber
    public void onEventMessage(ComponentEventMessage componentEventMessage) {
        addToUIEventQueue(componentEventMessage);
    }

    //endregion

    @EventSubscriber
    public void onEventMessage(CurrentUrlEvent currentUrlEvent) {
        addToUIEventQueue(currentUrlEvent);
    }

    @EventSubscriber
    public void onEventMessage(OAuthOpenUrlEvent oAuthOpenUrlEvent) {
        addToUIEventQueue(oAuthOpenUrlEvent);
    }
//endregion
}
