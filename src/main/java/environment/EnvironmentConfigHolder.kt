package environment

import com.calbeza.component.enums.AppMarket
import u2.Constants
import u2.MarketConfiguration

/**
 * Holds the environment the app runs against. There is one: the server setting, reached through
 * the market configurations in Constants.
 */
object EnvironmentConfigHolder {
    @JvmStatic
    val currentEnvironmentConfig = EnvironmentConfig()
}

class EnvironmentConfig {
    val paymentEnvironment: Int = 0

    val ascDefault: String = ""

    private fun configuration(appMarket: AppMarket) =
        Constants.APP_CONFIGURATIONS.configurations[appMarket] as? MarketConfiguration
            ?: Constants.APP_CONFIGURATIONS.configurations.values.first() as MarketConfiguration

    fun getDomainDefault(appMarket: AppMarket): String = configuration(appMarket).domain

    fun getScheme(appMarket: AppMarket): String = configuration(appMarket).scheme

    fun getWebSocketHost(appMarket: AppMarket): String? = configuration(appMarket).domain

    /** The shoveler socket of the server setting: ws (wss for https) on its host, path /shoveler. */
    fun getShovelerWebSocketHost(appMarket: AppMarket): String =
        configuration(appMarket).let { it.scheme.replaceFirst("http", "ws") + "://" + it.domain + "/shoveler" }

    fun getResponsibleGamblingTarget(appMarket: AppMarket): String = ""

    fun getEnforcedCurrencyCode(appMarket: AppMarket): String? = null
}
