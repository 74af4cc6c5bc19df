/*
 * Operations the standard login dialog needs from its presenter: showing the login, choosing which
 * fields to prefill or show, and building failure alert parameters.
 */
package com.calbeza.orchestrator.auth.login.standard;

import android.os.Bundle;

public interface StandardLoginView {

    void presentStandardLogin();
    boolean shouldDisplaySimpleLoginDialog();
    boolean shouldInsertStoredUsername();
    String getStoredUsername();
    boolean shouldSetKeepMeLoggedInCheckbox();
    boolean isKeepMeLoggedInEnabled();
    boolean shouldShowKeepMeLoggedIn();
    Bundle getAlertParameters(StandardLoginStatus status);
}
