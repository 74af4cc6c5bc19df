/*
 * Copies string resource ids from the component module's R class into public constants that keep
 * the same names. Orchestrator code reaches the login screen, login failure and child support
 * texts through this one class. Each field is set from R when the class is initialised, and the
 * class holds no other state and cannot be created.
 */
package com.calbeza.orchestrator;

import com.calbeza.component.R;

/**
 * String ids of the login screens and the child support notice.
 */
public final class AuthStringKeys {
    /**
     * Each constant holds exactly the id that R holds, so a resource lookup with it returns the
     * same string as one with the R field. Because the names are identical, a change in R can be
     * matched here by name.
     */
    public static final int auth_alert_auth_failed_button = R.string.auth_alert_auth_failed_button;
    public static final int auth_alert_auth_failed_message = R.string.auth_alert_auth_failed_message;
    public static final int auth_alert_auth_failed_title = R.string.auth_alert_auth_failed_title;
    public static final int auth_login = R.string.auth_login;
    public static final int auth_login_close = R.string.auth_login_close;
    public static final int auth_login_hint_password = R.string.auth_login_hint_password;
    public static final int auth_login_hint_username = R.string.auth_login_hint_username;
    public static final int auth_login_keep_me_logged_in = R.string.auth_login_keep_me_logged_in;
    public static final int auth_login_log_in = R.string.auth_login_log_in;
    public static final int auth_login_lost_login = R.string.auth_login_lost_login;
    public static final int auth_login_must_be_over_21_years = R.string.auth_login_must_be_over_21_years;
    public static final int auth_login_passwords_are_case_sensitive = R.string.auth_login_passwords_are_case_sensitive;
    public static final int auth_login_supplementary_link = R.string.auth_login_supplementary_link;
    public static final int auth_login_supplementary_text = R.string.auth_login_supplementary_text;
    public static final int auth_login_unable_to_log_you_in = R.string.auth_login_unable_to_log_you_in;
    public static final int auth_login_unsuccessful = R.string.auth_login_unsuccessful;
    public static final int auth_login_unsuccessful_description = R.string.auth_login_unsuccessful_description;
    public static final int auth_login_unsuccessful_message = R.string.auth_login_unsuccessful_message;
    public static final int auth_login_your_details_werent_recognised = R.string.auth_login_your_details_werent_recognised;
    public static final int auth_lost_login = R.string.auth_lost_login;
    public static final int childsupport_dialog_text = R.string.childsupport_dialog_text;
    public static final int childsupport_dialog_title = R.string.childsupport_dialog_title;

    /**
     * The constructor is private and empty, so the class serves only as a holder of constants.
     */
    private AuthStringKeys() {
    }
}
