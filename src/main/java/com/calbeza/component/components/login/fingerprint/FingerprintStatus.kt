package com.calbeza.component.components.login.fingerprint

import authevents.EventStatus

/**
 * Alerts of the fingerprint login; they travel by ordinal.
 */
enum class FingerprintStatus : EventStatus {
    NOT_AVAILABLE,
    NOT_RECOGNISED
}
