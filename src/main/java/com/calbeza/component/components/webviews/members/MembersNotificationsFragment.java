/*
 * Shows notifications in the members web view fragment, on a transparent background so the
 * underlying screen stays visible. Updated arguments clear the history and reload the URL carried
 * in the bundle. Closing is gated on the startup pipeline having completed. It reports whether the
 * notification asked for a dismissed callback, then pops the fragment. The back key is always
 * consumed, so the members close path is never reached from a back press here.
 */
package com.calbeza.component.components.webviews.members;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.viewmodel.CreationExtras;

import logging.LogUtils;

import com.calbeza.component.ViewIds;
import com.calbeza.component.interfaces.DialogModel;
import com.calbeza.component.uiEvents.ChildSupportDialogEvents;
import com.calbeza.component.uiEvents.UIEventMessageType;

import org.jetbrains.annotations.NotNull;

import arguments.WebViewArguments;
import notifications.NotificationModel;

/**
 * A fragment for showing WebView-based Notification UI.
 */
public class MembersNotificationsFragment extends MembersWebViewFragment {

    /**
     * getFragmentTag returns this value, so the inherited close and show transactions use it as
     * the back stack name instead of the class name.
     */
    public static final String TAG = "com.calbeza.component.components.webviews.members.b";
    /**
     * Returns null when the fragment has no arguments; the close path then treats the dismissed
     * flag as false.
     */
    private NotificationModel getNotificationModel() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            return NotificationModel.Companion.getModel(bundle);
        }
        return null;
    }

    @Override
    public @NotNull CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public Bundle getArgumentsBundle() {
        return getArguments();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    public static void showNotificationsPage(UIEventMessageType uiEventMessageType, DialogModel model) {
        ChildSupportDialogEvents.Companion.invoke(uiEventMessageType, model);
    }

    /**
     * The parent runs first and may load a hosted redirect link. Clearing history afterwards makes
     * the URL from the new arguments the only back-navigable entry.
     */
    @Override
    public void handleArgumentsUpdated(Bundle arguments) {
        super.handleArgumentsUpdated(arguments);
        getWebViewInstance().clearHistory();

        getWebViewInstance().loadUrl(WebViewArguments.getUrlToLoad(getArgumentsBundle()));
    }

    /**
     * Replaces the parent's close handling with no session refresh or analytics. If the pipeline
     * has not completed, nothing happens and false is returned.
     */
    @Override
    public boolean handleMembersClose() {
        boolean oneTimeOperationHasPerformed = false;

        LogUtils.logcatStackTrace(true);

        if(getOrchestratorInterface().hasPipelineCompleted()) {

            getAuthenticationInterface().suppressRealityChecks(false);
            sendOnPresented();
             // Stays false when the arguments hold no notification model.
             boolean shouldTriggerNotificationDismissedEventCallback = false;

             NotificationModel notificationModel = getNotificationModel();
             if(notificationModel != null) {
                 shouldTriggerNotificationDismissedEventCallback = notificationModel.getSendNotificationDismissed();
             }
             getAuthenticationInterface().onNotificationWebViewComplete(shouldTriggerNotificationDismissedEventCallback);
             close();

            oneTimeOperationHasPerformed = true;
        }

        return oneTimeOperationHasPerformed;
    }

    /**
     * Always reports the back key as handled, so back presses never close this page.
     */
    @Override
    public boolean onBackKeyPressed() {
        return true;
    }

    /**
     * The parent builds the view. Both the container and the web view get transparent backgrounds,
     * and each is null-checked because either may be absent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mainView = super.onCreateView(inflater, container, savedInstanceState);
        if (mainView != null) {
            mainView.findViewById(ViewIds.webviewContainerParent).setBackgroundColor(Color.TRANSPARENT);
        }
        if(getWebViewInstance() != null) {
            getWebViewInstance().setBackgroundColor(Color.TRANSPARENT);
        }
        return mainView;
    }
}
