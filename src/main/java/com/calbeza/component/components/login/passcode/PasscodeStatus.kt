package com.calbeza.component.components.login.passcode

import authevents.EventStatus

/**
 * States and actions of the passcode dialogs; they travel by ordinal.
 */
enum class PasscodeStatus : EventStatus {
    DISMISS,
    LOGIN_SUCCESS,
    FORGOT_PASSCODE,
    CANCEL_BUTTON_TAPPED,
    NOT_AVAILABLE,
    HIDE_SPINNER_AND_CLEAR_PIN,
    FOCUS_AND_SHAKE;

    companion object {
        @JvmStatic
        fun getStatus(ordinal: Int): PasscodeStatus = entries.getOrElse(ordinal) { DISMISS }
    }
}
