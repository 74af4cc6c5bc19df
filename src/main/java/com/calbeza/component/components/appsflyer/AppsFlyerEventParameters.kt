/*
 * Gives each event parameter constant the string name it carries.
 */
package com.calbeza.component.components.appsflyer

enum class AppsFlyerEventParameters(val parameterName: String) {
    CURRENCY("af_currency"),
    REVENUE("af_revenue")
}
