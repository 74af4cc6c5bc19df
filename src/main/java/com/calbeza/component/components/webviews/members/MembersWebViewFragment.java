/*
 * Hosts members web pages as a fragment shown through dialog events. Static entry points
 * authenticate first when the screen type requires it, then post a dialog model built from that
 * screen type's parameter bundle. onCreate creates the MembersWebViewClient before base setup. Bus
 * events are queued and drained in uiReadyToBeUpdated, and web view results are routed in
 * handleWebViewFinishEventMessage. handleMembersClose acts only once the startup pipeline has
 * completed: it re-enables reality checks, refreshes the session with join-now redirection data,
 * and closes. A back press made before that point is retried on resume or on a pipeline status
 * update.
 */
package com.calbeza.component.components.webviews.members;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.eventbus.EventSubscriber;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.ViewIds;
import com.calbeza.component.analytics.AnalyticsTags;
import com.calbeza.component.components.appsflyer.AppsFlyerEventParameters;
import com.calbeza.component.components.appsflyer.AppsFlyerEvents;
import com.calbeza.component.components.free_spins.BannerType;
import com.calbeza.component.components.members_menu.MembersData;
import com.calbeza.component.components.navigation.NavBarUpdate;
import com.calbeza.component.components.webviews.base.BaseWebViewClient;
import com.calbeza.component.components.webviews.base.WebViewResult;
import com.calbeza.component.interfaces.AuthenticationManager;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.interfaces.RedirectionStatus;
import com.calbeza.component.interfaces.SessionRefreshListener;
import com.calbeza.component.interfaces.DialogModel;
import com.calbeza.component.providers.DialogModelProvider;
import com.calbeza.component.providers.DialogPriorities;
import com.calbeza.component.uiEvents.ChildSupportDialogEvents;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.component.uiEvents.UIEventMessage_InAppBrowserUrl;
import com.calbeza.component.uiEvents.LoadUrlEvent;
import com.calbeza.component.uiEvents.UIEventSender;
import app.uievent.UiEventMessage;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.webview.bridge.GooglePayWebView;
import webbridge.MembersJavaScriptBridge;
import app.webview.bridge.MessageBridge;
import app.webbridge.javascript.CurrentUrlEvent;
import app.webview.events.WebViewResultEvent;
import arguments.WebViewArguments;
import app.failtoload.FailToLoadFragment;
import members.MembersConfigurationDictionary;

public class MembersWebViewFragment extends GooglePayWebView {


    /**
     * Used as the back stack name, the fragment transaction tag and the dialog model tag.
     */
    public static final String TAG = MembersWebViewFragment.class.getName();

    /**
     * Key under which isFirstProgressLoad survives a saved instance state.
     */
    public enum BundleKey {
        IS_FIRST_PROGRESS_LOAD
    }

    /**
     * The web view is static, so every instance reads and writes the same WebView, and the most
     * recent setWebViewInstance call wins.
     */
    @SuppressLint("StaticFieldLeak")
    private static WebView webView;
    /**
     * Limits progress forwarding to the first load. It is cleared when progress first reaches 100.
     */
    private boolean isFirstProgressLoad = true;
    /**
     * Set by onBackKeyPressed and consumed by handleMembersCloseRealityChecks, which retries the
     * close once the pipeline is done.
     */
    private boolean requestedClose = false;
    protected MembersWebViewClient membersWebViewClient;
    /**
     * Filled from a CHECK_URL_CONTAINS event and loaded when LOAD_RETURN_URL arrives.
     */
    private String browserReturnUrl = null;


    @Override
    public MessageBridge createJavaScriptInterfaceInstance() {
        return new MembersJavaScriptBridge();
    }

    @Override
    public @NotNull CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    public AuthenticationManager getAuthenticationInterface() {
        return getOrchestratorInterface().getAuthenticationProviderInterfaceLimited();
    }

    @Override
    public Class<? extends FailToLoadFragment> getFailToLoadFragmentClass() {
        return FailToLoadFragment.class;
    }

    public String getFragmentTag() {
        return TAG;
    }

    public AppDepComponent.Orchestrator getOrchestratorInterface() {
        return AppDepComponent.getComponentDep().getOrchestratorInterface();
    }

    public static void runDirectly(Runnable runnable){
        executeRunnable(runnable);
    }

    /**
     * If the screen type needs authentication and the user is not authenticated, presenting is
     * deferred until authenticateIfNeeded runs the callback; otherwise the page is presented at
     * once.
     */
    public static void showMembersPage(UIEventMessageType eventMessageType, MembersData.MembersScreenType membersScreenType, DialogPriorities dialogPriority) {
        whenAuthenticated(
                membersScreenType.getShouldAuthenticate(),
                () -> postShowMembersPage(eventMessageType, dialogPriority, membersScreenType)
        );
    }

    public static void postShowMembersPage(UIEventMessageType eventMessageType, DialogPriorities priority, MembersData.MembersScreenType membersScreenType) {
        presentModel(eventMessageType, priority, membersScreenType);
    }

    @Override
    public WebView getWebViewInstance() {
        return webView;
    }

    @Override
    public BaseWebViewClient getWebviewClient() {
        return membersWebViewClient;
    }

    /**
     * Loads the URL immediately when it contains the configured hosted redirect link. A missing
     * URL, dictionary or link skips this, and the parent handling always runs afterwards.
     */
    @Override
    public void handleArgumentsUpdated(Bundle arguments) {
        if(arguments != null) {
            final String url = arguments.getString("URL");
            final MembersConfigurationDictionary dictionary = AppDepComponent.getComponentDep().getContentProviderInterface().getMembersConfigurationDictionary();
            if (dictionary != null) {
                if (dictionary.getHostedRedirectLink() != null) {
                    if (url != null && url.contains(dictionary.getHostedRedirectLink())) {
                        getWebViewInstance().loadUrl(url);
                    }
                }
            }
        }
        super.handleArgumentsUpdated(arguments);
    }

    /**
     * The switch handles closing; a separate check afterwards also posts an in-app browser event
     * for help redirects. Results not listed are ignored.
     */
    @Override
    public void handleWebViewFinishEventMessage(@NotNull WebViewResultEvent event) {
        switch (event.getWebViewResult()) {


            case GEOLOCATION_STATE_UPDATED_TO_NOT_VALID:
                close();
                break;
            // The fragment closes first, then the session-expired event carries the result URL on
            // to its handler.
            case MEMBERSCLOSE_FOR_REAUTHENTICATION:
                close();
                UIEventMessageType uiEventType = UIEventMessageType.MEMBERS_SESSION_EXPIRED;
                String webResultUrl = event.getWebResultUrl();
                MembersSessionExpiredEvent.Companion.invoke(uiEventType, webResultUrl);
                break;
            // A help redirect runs the same close path as MEMBERSCLOSE, and the URL is forwarded
            // by the check below the switch.
            case REDIRECTING_TO_HELP:
            case MEMBERSCLOSE:
                handleMembersClose();
                break;
            case IFRAME_COMPLETE:
                handleMembersClose();
                break;
        }

        if (event.getWebViewResult() == WebViewResult.REDIRECTING_TO_HELP) {
            String webResultUrl = event.getWebResultUrl();
            UIEventMessage_InAppBrowserUrl.Companion.invoke(webResultUrl);
        }
    }

    /**
     * All four subscribers only queue their event; the actual handling happens in
     * uiReadyToBeUpdated.
     */
    @EventSubscriber
    public void onEventMessage(UiEventMessage uiEventString) {
        addToUIEventQueue(uiEventString);
    }

    @EventSubscriber
    public void onEventMessage(LoadUrlEvent loadUrlEvent) {
        addToUIEventQueue(loadUrlEvent);
    }

    @EventSubscriber
    public void onEventMessage(UIEventSender uiEvent) {
        addToUIEventQueue(uiEvent);
    }

    @EventSubscriber
    public void onEventMessage(CurrentUrlEvent url) {
        addToUIEventQueue(url);
    }

    /**
     * The screen type's parameter bundle becomes the dialog data, so the fragment later reads its
     * URL and analytics tag from its arguments.
     */
    private static DialogModel createModel(DialogPriorities priority, MembersData.MembersScreenType membersScreenType) {
        return DialogModelProvider.create(TAG)
                .withPriority(priority)
                .withDialogData(membersScreenType.getParameterBundle());
    }

    /**
     * Only a page opened at the join-now URL yields a redirection candidate, namely the web view's
     * current URL; otherwise the result is null.
     */
    private String findPotentialRedirectionUrl() {
        if (isFromJoinNowUrl()) {
            return webView.getUrl();
        }
        return null;
    }

    /**
     * If a back press asked to close before the pipeline finished, the close is retried now and
     * the flag is reset. Otherwise reality checks stay suppressed while the page is shown.
     */
    private void handleMembersCloseRealityChecks() {
        if (requestedClose) {
            requestedClose = false;
            handleMembersClose();
        } else {
            getAuthenticationInterface().suppressRealityChecks(true);
        }
    }

    /**
     * Nothing is tagged unless the page was opened at join-now and the refresh succeeded. A first
     * deposit is tagged only for a non-null, positive balance with a currency: a balance of 0.0
     * tags the registration alone.
     */
    private void handleRegistrationComplete(boolean success) {

        //Only tag registration and first deposit if they have come from the join now page
        if (isFromJoinNowUrl() && success) {
            tagRegistrationCompleted();


            AppDepComponent.getComponentDep().getOrchestratorInterface().getUserAffiliateDataProvider().resetAffiliateKey();
            String currencyCode = AppDepComponent.getComponentDep().getUserConstantsInterface().getCurrencyCode();
            Double withdrawableBalance = AppDepComponent.getComponentDep().getUserConstantsInterface().getWithdrawableBalance();

            if(withdrawableBalance !=null && currencyCode != null && withdrawableBalance > 0) {
                tagFirstDeposit(withdrawableBalance, currencyCode);
            }
        }
    }

    /**
     * The check is exact string equality against the URL in the DEPOSIT screen bundle, so any
     * difference such as an extra query parameter makes it false.
     */
    private boolean isFromDepositUrl() {
        String url = WebViewArguments.getUrlToLoad(getArguments());
        String depositURL = WebViewArguments.getUrlToLoad(MembersData.MembersScreenType.DEPOSIT.getParameterBundle());
        return (url != null) && url.equals(depositURL);
    }

    private boolean isFromJoinNowUrl() {
        String url = WebViewArguments.getUrlToLoad(getArguments());
        String joinNowUrl = WebViewArguments.getUrlToLoad(MembersData.MembersScreenType.OPEN_ACCOUNT.getParameterBundle());
        return (url != null) && url.equals(joinNowUrl);
    }

    /**
     * Same exact-match test, against the LOST_LOGIN screen's URL.
     */
    private boolean isFromLostLoginUrl() {
        String url = WebViewArguments.getUrlToLoad(getArguments());
        String joinNowUrl = WebViewArguments.getUrlToLoad(MembersData.MembersScreenType.LOST_LOGIN.getParameterBundle());
        return (url != null) && url.equals(joinNowUrl);
    }

    private static void presentModel(UIEventMessageType uiEventMessageType, DialogPriorities dialogPriorities, final MembersData.MembersScreenType membersScreenType) {
        final DialogModel dialogModel = createModel(dialogPriorities, membersScreenType);
        ChildSupportDialogEvents.Companion.invoke(uiEventMessageType, dialogModel);
    }

    private static void executeRunnable(Runnable runnable) {
        runnable.run();
    }


    private void loadReturnUrl() {
        getWebViewInstance().loadUrl(browserReturnUrl);
    }

    /**
     * The event must be a CurrentUrlEvent. Its contains-part arms the web view client, and its
     * return URL is kept here for the LOAD_RETURN_URL event.
     */
    private void setBrowserData(UIEvent uiEvent) {
        CurrentUrlEvent currentUrlEvent = (CurrentUrlEvent) uiEvent;

        String containsUrl = currentUrlEvent.getContainsUrl();
        browserReturnUrl = currentUrlEvent.getReturnedUrl();
        membersWebViewClient.setBrowserData(containsUrl);
    }

    /**
     * Content is refreshed only after the join-now page, which also drives auth data reset, event
     * cache clearing and the redirection check.
     */
    private boolean shouldRefreshContent() {
        return isFromJoinNowUrl();
    }

    private void tagFirstDeposit(Double revenue, String currencyCode) {
        HashMap<String, Object> eventValues = new HashMap<>();
        eventValues.put(AppsFlyerEventParameters.REVENUE.getParameterName(), revenue);
        eventValues.put(AppsFlyerEventParameters.CURRENCY.getParameterName(), currencyCode);
        AppDepComponent.getComponentDep().getOrchestratorInterface().getAppsFlyerProvider().logEvent(AppsFlyerEvents.FIRST_DEPOSIT_COMPLETED, eventValues);
    }

    private void tagRegistrationCompleted() {
        AppDepComponent.getComponentDep().getAnalyticsHandler().tagEvent(AnalyticsTags.Events.REGISTRATION_COMPLETED.getTag());
        AppDepComponent.getComponentDep().getOrchestratorInterface().getAppsFlyerProvider().logEvent(AppsFlyerEvents.COMPLETE_REGISTRATION);
    }

    /**
     * The runnable is passed as the authentication callback, so it runs only when
     * authenticateIfNeeded invokes it.
     */
    private static void whenAuthenticated(boolean shouldAuthenticate, final Runnable runnable) {
        if (shouldAuthenticate && !AppDepComponent.getComponentDep().getOrchestratorInterface().getAuthenticationProviderInterfaceLimited().isAuthenticated()) {
            AppDepComponent.getComponentDep().getOrchestratorInterface().getAuthenticationProviderInterfaceLimited().authenticateIfNeeded(runnable::run, false);
        } else {
            runnable.run();
        }
    }

    /**
     * Stacking dialogs are dismissed through click(). Otherwise this fragment's back stack entry
     * is popped inclusively, but only while the fragment is added and not already being removed,
     * so a repeated close does nothing.
     */
    public void close() {
        DialogModel dialogModel = getDialogModel();
        if(dialogModel != null && dialogModel.getStackingDialogResultReceiver() != null) {
            click();
        } else if (isAdded() && !isRemoving()) {
            getParentFragmentManager().popBackStack(getFragmentTag(), androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @NotNull
    @Override
    public String getAnalyticsTag() {
        // Falls back to an empty tag when the key is absent; the arguments themselves must exist.
        return getArguments().getString("AnalyticsTagKey","");
    }

    /**
     * Stacking dialogs are added without a back stack entry, which is why close() dismisses them
     * through click() instead of popping. Both branches use the same fade animations.
     */
    @Override
    public FragmentTransaction getShowFragmentTransaction(FragmentTransaction fragmentTransaction) {
        final DialogModel dialogModel = DialogModelProvider.getDialogModelFromBundle(getArguments());
        if (dialogModel == null || dialogModel.getStackingDialogResultReceiver() == null) {
            fragmentTransaction.addToBackStack(getFragmentTag());
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);
        } else {
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);
        }
        fragmentTransaction.add(ViewIds.mainContainer, this, getFragmentTag());
        return fragmentTransaction;
    }

    /**
     * Returns true only when the pipeline has completed; before that, nothing is done. The
     * redirection URL is read from the web view before close() runs.
     */
    public boolean handleMembersClose() {
        boolean oneTimeOperationHasPerformed = false;

        if(getOrchestratorInterface().hasPipelineCompleted()) {
            getAuthenticationInterface().suppressRealityChecks(false);
            getAuthenticationInterface().onMembersPageComplete();

            final boolean shouldRefreshContent = shouldRefreshContent();
            if (shouldRefreshContent) {
                final AppDepComponent.Orchestrator orchestratorInterface = AppDepComponent.getComponentDep().getOrchestratorInterface();
                orchestratorInterface.getAuthenticationProviderInterfaceLimited().resetUserAuthData();
            }

            final String potentialRedirectionUrl = findPotentialRedirectionUrl();

            // The session refresh is only requested here. close() below runs without waiting for
            // onComplete, so the callback's cleanup and analytics happen after the fragment starts
            // closing.
            getAuthenticationInterface().refreshSession(new SessionRefreshListener() {


                @Override
                public void onComplete(boolean success) {
                    if (shouldRefreshContent) {
                        AppDepComponent.getComponentDep().getEventCacheInterface().clearAllEvents();
                    }

                    if (isFromDepositUrl()) {
                        AppDepComponent.getComponentDep().getContentProviderInterface().requestCheckEligibility(BannerType.BannerStandard);
                    }
                    handleRegistrationComplete(success);
                    AppDepComponent.getComponentDep().getNavBarProvider().sendUIEvent(NavBarUpdate.Event.INITIALISE);
                }

                @Override
                public RedirectionStatus checkRedirection() {
                    return new RedirectionStatus() {
                        @Override
                        public boolean shouldCheckRedirection() {
                            return shouldRefreshContent;
                        }

                        @Override
                        public String potentialRedirectionUrl() {
                            return potentialRedirectionUrl;
                        }
                    };
                }
            });

            // Coming back from the lost login page, authenticate again
            if (isFromLostLoginUrl()) {
                getAuthenticationInterface().authenticate();
            }

            close();
            oneTimeOperationHasPerformed = true;
        }

        return oneTimeOperationHasPerformed;
    }

    /**
     * The parent gets the first chance to handle the back key. If it declines, a close is
     * attempted, and requestedClose is set either way so a close blocked by an unfinished pipeline
     * is retried later.
     */
    @Override
    public boolean onBackKeyPressed() {
        boolean oneTimeOperationHasPerformed = super.onBackKeyPressed();
        if(!oneTimeOperationHasPerformed) {
            oneTimeOperationHasPerformed = handleMembersClose();
            requestedClose = true;
        }
        return oneTimeOperationHasPerformed;
    }

    /**
     * Reality checks are suppressed and the web view client is built before super.onCreate, so the
     * client already exists when base setup runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getAuthenticationInterface().suppressRealityChecks(true);
        membersWebViewClient = new MembersWebViewClient();
        membersWebViewClient.init();
        super.onCreate(savedInstanceState);

        setHasShadedBackground(false);
    }

    /**
     * Progress is forwarded only until the first load completes. For example, 30 and 100 are
     * forwarded, but a later 50 is dropped.
     */
    @Override
    public void onProgressChanged(int progress) {
        if (isFirstProgressLoad) {
            super.onProgressChanged(progress);
            if (progress == 100) {
                isFirstProgressLoad = false;
            }
        }
    }

    /**
     * Whenever the page resumes after the pipeline is done, it either performs a pending
     * back-press close or re-suppresses reality checks.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(getOrchestratorInterface().hasPipelineCompleted()){
            handleMembersCloseRealityChecks();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is saved so a recreated fragment does not show progress for a load that already
        // finished, and history loading is requested before the base state is saved.
        outState.putBoolean(MembersWebViewFragment.BundleKey.IS_FIRST_PROGRESS_LOAD.name(), isFirstProgressLoad);
        setLoadFromHistory(true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            isFirstProgressLoad = savedInstanceState.getBoolean(MembersWebViewFragment.BundleKey.IS_FIRST_PROGRESS_LOAD.name());
        }
    }

    @Override
    public void setWebViewInstance(WebView webView) {
        MembersWebViewFragment.webView = webView;
    }

    /**
     * Drains the whole queue in order. Members-specific event types are handled here, and every
     * other event goes to the parent's single-event handler.
     */
    @Override
    public void uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            UIEvent nextEvent = getUiEvent();
            switch (nextEvent.getUIEventType()) {
                case CHECK_URL_CONTAINS:
                    setBrowserData(nextEvent);
                    break;
                case LOAD_RETURN_URL:
                    loadReturnUrl();

                    break;
                case AUTH_LOGGED_OUT:
                    close();
                    break;
                // A pipeline status update takes the same branch as onResume, either finishing a
                // pending close or keeping reality checks suppressed.
                case APP_STARTUP_PIPELINE_STATUS_UPDATE:
                    if(getOrchestratorInterface().hasPipelineCompleted()) {
                        handleMembersCloseRealityChecks();
                    }
                    break;
                case MEMBERS_LOAD_URL:
                    LoadUrlEvent loadUrlEvent = (LoadUrlEvent)nextEvent;
                    getWebViewInstance().loadUrl(loadUrlEvent.getUrl());
                    break;
                default:

                    super.uiReadyToBeUpdated(nextEvent);
                    break;
            }
        }
    }
}
