package com.calbeza.orchestrator.auth;

import android.os.Bundle;

import com.calbeza.orchestrator.auth.uiEvents.AuthUiEventData;

/**
 * What the managers and presenters of the library ask of the screen.
 */
public interface PresentationLayer2 {
    boolean isAppInForeground();

    void presentLoadingAlert(String title);

    void presentStandardLoginDialog();

    void presentGeneralSetupError(Bundle alertParameters);

    void requestGlobalDialogDismiss(AuthUiEventData callback);
}
