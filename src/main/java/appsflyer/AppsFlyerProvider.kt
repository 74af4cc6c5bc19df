package appsflyer

import com.calbeza.component.components.appsflyer.AppsFlyerEvents
import stubs.appsflyer.AppsFlyerStandIn

/**
 * The app's AppsFlyer events (login, registration, first deposit), logged through the AppsFlyer
 * stand-in under stubs/appsflyer.
 */
class AppsFlyerProvider {
    val appsFlyer = AppsFlyerStandIn()

    @JvmOverloads
    fun logEvent(event: AppsFlyerEvents, eventValues: Map<String, Any?>? = null) {
        appsFlyer.logEvent(event.eventName, eventValues ?: emptyMap())
    }
}
