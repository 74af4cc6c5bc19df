/*
 * Statuses passed to and from the login dialog as ordinals; getStatus maps an ordinal back, so
 * reordering constants changes what stored ordinals mean.
 */
package com.calbeza.orchestrator.auth.login.standard;

import authevents.EventStatus;

public enum StandardLoginStatus implements EventStatus {

    FAILED,
    LOGIN_SUCCESS,
    LOST_LOGIN_CLICKED,
    JOIN_CLICKED,
    CANCEL_CLICKED,
    LOGIN_CLICKED,
    FAILURE,
    UNDERAGE,
    DISMISS;

    public static StandardLoginStatus getStatus(int ordinal) {
        return values()[ordinal];
    }
}
