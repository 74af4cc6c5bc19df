/*
 * Runs the members-notifications web page shown in a dialog during authentication and reports when
 * that sequence ends. The subscriber methods queue bus events, and handleIncomingEvents drains the
 * queue, mapping each event to opening the page, asking for a dialog dismiss, or requesting
 * re-authentication. After a dismissal, re-authentication is requested with a kind-0
 * CompletionDispatcher, which routes its result back to onNotificationDismissed. There, an error
 * saying notifications are still required reopens the page up to a limit, and any other outcome
 * posts a completion event. The inProgress flag and the counter carry state between these steps:
 * they are set while pages reopen and reset once a completion is posted.
 */
package com.calbeza.orchestrator.auth.notifications;

import android.os.Bundle;


import app.eventbus.EventSubscriber;

import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.interfaces.PresentationLayerCallback;
import com.calbeza.component.interfaces.DialogModel;
import com.calbeza.component.providers.DialogPriorities;
import com.calbeza.component.providers.HardcodedFeaturesProvider;
import com.calbeza.component.providers.DialogModelProvider;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.component.utilities.UrlWrapper;
import com.calbeza.component.utilities.AccessibilityUtils;
import com.calbeza.component.components.webviews.members.MembersNotificationsFragment;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.providers.GamingServicesRequestBuilder;
import com.calbeza.orchestrator.auth.providers.AuthenticationProvider;
import com.calbeza.orchestrator.auth.uiEvents.AuthNotificationsEventBus;
import com.calbeza.orchestrator.auth.uiEvents.AuthUiEventData;
import com.calbeza.orchestrator.auth.user.AuthUser;
import autherror.AuthError2;
import authapi.AuthenticationManagementInterface;
import authevents.LoginDialogEvent;
import authevents.AuthUIEvent;
import uievents.ConfirmationCallback;
import dialogdata.MembersNotificationDialogData;

public final class NotificationsManager extends AuthenticationProvider {
    public static final String TAG = "com.calbeza.orchestrator.auth.notifications.b";

    /**
     * Set when a page opens and cleared only when onNotificationDismissed posts a completion.
     */
    private boolean inProgress;
    /**
     * Counts reopens within one sequence; it persists across reopens and returns to 0 when the
     * sequence ends.
     */
    private int notifications_handled = 0;
    private static final int NOTIFICATIONS_MAX_LIMIT = 10;
    private static final String URL_SLASH = "/";

    public NotificationsManager(AuthenticationManagementInterface authenticationInterface) {
        super(authenticationInterface);
        register();
    }
    @Override
    public String getModuleTag() {
        return TAG;
    }

    @Override
    public void genericDismissRequest(AuthUiEventData authUiEventData) {
        // do nothing
    }

    @Override
    public void handleIncomingEvents() {
        // Empties the whole queue in one call. Every event, whether the switch matched it or not,
        // is also passed to the superclass handler afterwards.
        while (hasUIEvents()) {
            UIEvent uiEvent = getUiEvent();
            switch (uiEvent.getUIEventType()) {
                case AUTH_NOTIFICATIONS_DIALOG_DISMISSED:
                    handleNotificationDismissed();

                    break;
                case AUTH_NOTIFICATIONS_REQUIRED:
                    // Global dialogs are dismissed first with an empty callback. The notification
                    // dismiss request then reopens the Account page once it is confirmed.
                    getPresentationLayer().requestGlobalDialogDismiss(() -> { });
                    requestNotificationDialogDismiss();

                    break;
                case AUTH_NOTIFICATIONS_ESCALATED_ACTIVITY:
                    handleMembersNotifications(NotificationsType.EscalatedActivity, false);

                    break;
                case NOTIFICATION_ACCOUNT_ACCESS_GAMING:
                    handleMembersNotifications(NotificationsType.AccountAccessGamingAppSagala, false);

                    break;

                default:
                    break;
            }

            super.handleIncomingEvents(uiEvent);
        }
    }

    /**
     * Sets inProgress before showing the page. In accessibility mode the URL is wrapped and the
     * accessibility parameter is applied before the page loads.
     */
    public void handleMembersNotifications(NotificationsType notificationType, DialogPriorities dialogPriority,
                                           PresentationLayerCallback presentationLayerCallback,
                                           boolean dismissOnLogout, boolean showCloseButton) {

        inProgress = true;

        String notificationUrl = getFullNotificationUrl(notificationType);

        if (getAccessibilityUtils().isAccessibilityMode()) {
            UrlWrapper urlWrapper = new UrlWrapper(notificationUrl);
            notificationUrl = getAccessibilityUtils().applyAccessibilityParam(urlWrapper).toString();
        }

        MembersNotificationsFragment.showNotificationsPage(
                UIEventMessageType.LOAD_NOTIFICATIONS_URL_V2,
                getModel(dialogPriority, presentationLayerCallback, dismissOnLogout, notificationUrl, showCloseButton)
        );

    }

    /**
     * Default entry: Account page with close button, system-default priority, no presentation
     * callback, and dismissal on logout.
     */
    public void handleMembersNotifications() {
        handleMembersNotifications(NotificationsType.Account, true);
    }

    public void handleMembersNotifications(NotificationsType notificationType, boolean showCloseButton) {
        handleMembersNotifications(notificationType, DialogPriorities.SYSTEM_DEFAULT, null, true, showCloseButton);
    }

    @EventSubscriber
    public void onEventMessage(LoginDialogEvent loginDialogEvent) {
        addToUIEventQueue(loginDialogEvent);
    }

    @EventSubscriber
    public void onEventMessage(AuthNotificationsEventBus authNotificationsEventBus) {
        addToUIEventQueue(authNotificationsEventBus);
    }

    /**
     * Static bridge that lets CompletionDispatcher reach the private onNotificationDismissed.
     */
    public static void invokeDismissHandler(NotificationsManager manager, AuthUser authUser, AuthError2 authError2) {
        manager.onNotificationDismissed(authUser, authError2);
    }

    public AccessibilityUtils getAccessibilityUtils() {
        return AccessibilityUtils.INSTANCE;
    }

    public DialogModel getModel(DialogPriorities dialogPriority , PresentationLayerCallback presentationLayerCallback,
                        boolean dismissOnLogout, String notificationUrl, boolean showCloseButton) {

        return DialogModelProvider.create(MembersNotificationsFragment.TAG)
                .withDialogData(new MembersNotificationDialogData(notificationUrl, showCloseButton)
                        .getDialogData())
                .withPriority(dialogPriority)
                .withPresentationLayerCallback(presentationLayerCallback)
                .withDismissOnLogout(dismissOnLogout);
    }

    /**
     * Example with the feature on and EscalatedActivity: base members URL plus
     * "/members/services/notifications/process", with identifier
     * "?notificationSequence=RgTriggerPopupStatus". With the feature off, the CSP base and
     * "?sequence=" are used instead. Account and any other type leave the identifier empty. The
     * switch is read here and again in getBaseNotificationUrl.
     */
    private String getFullNotificationUrl(NotificationsType notificationType) {
        // this is page GET addresses, currently they change depending on feature switch
        String sequenceParam = getBaseNotificationUrl();
        String sequenceIdentifier = "";
        if (AppDep.getDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.MembersPostMessaging)) {

            if (notificationType == NotificationsType.EscalatedActivity) {
                sequenceIdentifier = "?notificationSequence=RgTriggerPopupStatus";
            } else if (notificationType == NotificationsType.SessionLimit) {
                sequenceIdentifier = "?notificationSequence=StandardLogout";
            } else if (notificationType == NotificationsType.AccountAccessGamingAppSagala) {
                sequenceIdentifier = "?notificationSequence=accountAccessGamingAppSagala";
            }
        } else {
            if (notificationType == NotificationsType.EscalatedActivity) {
                sequenceIdentifier = "?sequence=RgTriggerPopupStatus";
            } else if (notificationType == NotificationsType.SessionLimit) {
                sequenceIdentifier = "?sequence=StandardLogout";
            } else if (notificationType == NotificationsType.AccountAccessGamingAppSagala) {
                sequenceIdentifier = "?sequence=accountAccessGamingAppSagala";
            }
        }

        return GamingServicesRequestBuilder.buildUrl(sequenceParam, sequenceIdentifier);
    }

    private String getBaseNotificationUrl() {

        if (AppDep.getDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.MembersPostMessaging)) {
            return getBaseMembersUrl() + "/members/services/notifications/process";
        } else {
            return getBaseCspUrl() + "/notifications/account";
        }
    }

    /**
     * Removes a single trailing slash so the appended path starts with exactly one: "a/" becomes
     * "a", giving "a/notifications/account". Only one slash is removed, so "a//" becomes "a/".
     */
    private String getBaseCspUrl() {
        String url = getExternalAppConfiguration().getBaseCSPURL();

        if (url.endsWith(URL_SLASH)) {
            return url.substring(0, url.length() - 1);
        }
        return url;
    }

    private String getBaseMembersUrl() {
        String url = getExternalAppConfiguration().getBaseMembersURL(null);

        if (url.endsWith(URL_SLASH)) {
            return url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * With a limit of 10, the page reopens while the count is 0 through 9, which is ten reopens;
     * the eleventh such error posts notificationsMaxLimitReached. The early return skips the
     * reset, so the count and inProgress carry over. On the non-error branch authUserFromConductor
     * is dereferenced, so it must be non-null there.
     */
    private void onNotificationDismissed(AuthUser authUserFromConductor, AuthError2 authError2) {
        AuthError2 notPassedError;

        if (authError2 != null && authError2.isMembersNotificationsRequiredError()) {
            if (notifications_handled != NOTIFICATIONS_MAX_LIMIT) {
                handleMembersNotifications(NotificationsType.Account, true);
                notifications_handled++;
                return;
            } else {
                notPassedError = AuthError2.notificationsMaxLimitReached();
                handleNotificationsComplete(notPassedError);
            }
        } else if (authUserFromConductor.getUserAuthenticationData().isAuthenticated()) {
            handleNotificationsComplete(authError2);
        } else {
            notPassedError = AuthError2.notificationsCancelledError();
            handleNotificationsComplete(notPassedError);
        }

        // Reached by all three terminal outcomes, so the next sequence starts fresh.
        notifications_handled = 0;
        inProgress = false;
    }

    private void handleNotificationsComplete(AuthError2 authError2) {
        AuthNotificationsEventBus.Companion.invoke(
                UIEventMessageType.AUTH_NOTIFICATIONS_COMPLETE,
                authError2
        );
    }

    /**
     * The kind-0 dispatcher is what brings the authentication result back to
     * onNotificationDismissed.
     */
    private void handleNotificationDismissed() {
        AuthNotificationsEventBus.Companion.invoke(
                UIEventMessageType.AUTH_AUTHENTICATE,
                new CompletionDispatcher(this, 0)
        );
    }

    private void requestNotificationDialogDismiss() {
        AuthUIEvent.Companion.invoke(
                UIEventMessageType.AUTH_NOTIFICATION_DISMISS_REQUEST,
                new ConfirmationCallback(null) {
                    // resultCode and data are ignored, so every result reopens the Account page.
                    @Override
                    public void onReceiveResult(int resultCode, Bundle data) {
                        NotificationsManager.this.handleMembersNotifications();
                    }
                }
        );
    }

    public boolean isInProgress() {
        return inProgress;
    }
}
