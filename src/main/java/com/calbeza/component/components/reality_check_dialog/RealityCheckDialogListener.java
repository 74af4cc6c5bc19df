/*
 * Contract the reality-check dialog uses to report taps on its four actions and to read the state,
 * the interval and the logged-in duration in seconds.
 */
package com.calbeza.component.components.reality_check_dialog;

public interface RealityCheckDialogListener {

    void onTapAccountHistory();

    void onTapResponsibleGambling();

    void onTapLogout();

    void onTapStayLoggedIn();

    RealityCheckState getRealityCheck();

    int getIntervalSec();

    int getLoggedInDurationSecs();
}
