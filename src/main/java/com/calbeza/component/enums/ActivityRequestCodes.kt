package com.calbeza.component.enums

/**
 * The request codes the app starts activities for results with. Any other code maps to UNKNOWN.
 */
enum class ActivityRequestCodes(val value: Int) {
    UNKNOWN(-1),
    LOCATION_SERVICES_ENABLE_REQUEST(1001),
    GOOGLEPAY_PAYMENT_DATA_REQUEST_CODE(1002),
    OAUTH_URL(1003);

    companion object {
        @JvmStatic
        fun getByValue(value: Int): ActivityRequestCodes = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
