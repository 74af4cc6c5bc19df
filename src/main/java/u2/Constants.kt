package u2

import com.calbeza.orchestrator.providers.AppConfigurations

/**
 * The build's fixed settings: the locale it enforces (none) and the market configurations it
 * ships with. The back end's address is not fixed here: it is the setting SERVER_URL_PROPERTY
 * (or the environment variable SERVER_URL_ENV), read each time it is asked for. The market's
 * choices among features that exclude each other are the setting FEATURES_PROPERTY (or the
 * environment variable FEATURES_ENV), read the same way.
 */
object Constants {
    const val SERVER_URL_PROPERTY = "casino.server.url"
    const val SERVER_URL_ENV = "CASINO_SERVER_URL"
    private const val SERVER_URL_DEFAULT = "http://localhost:8080"
    const val FEATURES_PROPERTY = "casino.features"
    const val FEATURES_ENV = "CASINO_FEATURES"

    /**
     * The language tag of the locale the build enforces, e.g. "en-GB"; null enforces none.
     */
    @JvmField
    val ENFORCED_LOCALE: String? = null

    @JvmField
    val APP_CONFIGURATIONS = AppConfigurations(MarketConfiguration())

    /**
     * The back end's scheme, host and port, e.g. "http://localhost:41234".
     */
    @JvmStatic
    val serverUrl: String
        get() = (System.getProperty(SERVER_URL_PROPERTY) ?: System.getenv(SERVER_URL_ENV) ?: SERVER_URL_DEFAULT).trimEnd('/')

    /**
     * The names of the market's choices (MarketConfiguration.Choice), comma separated, e.g.
     * "casinohome,netposition"; none unless set.
     */
    @JvmStatic
    val featureChoices: List<String>
        get() = (System.getProperty(FEATURES_PROPERTY) ?: System.getenv(FEATURES_ENV) ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
}
