/*
 * Gives each event constant the event-name string it exposes as eventName.
 */
package com.calbeza.component.components.appsflyer

enum class AppsFlyerEvents (val eventName: String) {
    LOGIN("af_login"),
    COMPLETE_REGISTRATION("af_complete_registration"),
    FIRST_DEPOSIT_COMPLETED("FirstDepositCompleted")
}
