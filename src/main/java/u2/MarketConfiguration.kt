package u2

import com.calbeza.component.enums.AppMarket
import com.calbeza.component.enums.AppVariant
import com.calbeza.component.enums.WebProductTarget
import com.calbeza.component.interfaces.AppConfiguration
import com.calbeza.component.interfaces.AuthenticationParameters
import com.calbeza.component.providers.HardcodedFeaturesProvider
import java.util.Locale

/**
 * The one market configuration this build ships with, with the features its market has. Its
 * domain is the host and port of the server setting, so it follows Constants.serverUrl.
 */
class MarketConfiguration : AppConfiguration {
    private var variant = AppVariant.ROW
    private var market = AppMarket.ROW
    private var features: Set<HardcodedFeaturesProvider.FeatureFlag> = setOf(
        HardcodedFeaturesProvider.ProductFeature.DualDropBanner,
        HardcodedFeaturesProvider.ProductFeature.GamesTypeHomePage,
        HardcodedFeaturesProvider.ProductFeature.GamesVolatility,
        HardcodedFeaturesProvider.ProductFeature.RateMyApp,
        HardcodedFeaturesProvider.InDevelopmentFeature.PrizeDropGoService,
        HardcodedFeaturesProvider.RegulatedFeature.DemoMode,
        HardcodedFeaturesProvider.RegulatedFeature.IncentiveMercenaries,
        HardcodedFeaturesProvider.RegulatedFeature.MyOffers,
        HardcodedFeaturesProvider.RegulatedFeature.RealityChecks,
        HardcodedFeaturesProvider.RegulatedFeature.SlotsGamingSession
    )
    private var authParameters = AuthenticationParameters { false }
    private var target = WebProductTarget.Default
    private var locale: Locale? = Constants.ENFORCED_LOCALE?.let { Locale.forLanguageTag(it) }
    private var platform = 0
    private var deepLinks: List<String>? = null
    private var loginTypeDefault = 0

    val domain: String
        get() = Constants.serverUrl.substringAfter("://")

    val scheme: String
        get() = Constants.serverUrl.substringBefore("://")

    override fun setAppVariant(appVariant: AppVariant) { variant = appVariant }
    override fun getAppVariant(): AppVariant = variant
    override fun setAppMarket(appMarket: AppMarket) { market = appMarket }
    override fun getAppMarket(): AppMarket = market
    override fun setHardcodedFeatures(tempAuthenticatedFeatures: Set<HardcodedFeaturesProvider.FeatureFlag>) { features = tempAuthenticatedFeatures }
    override fun getHardcodedFeatures(): Set<HardcodedFeaturesProvider.FeatureFlag> = features
    override fun setAuthenticationParameters(authenticationParamaters: AuthenticationParameters) { authParameters = authenticationParamaters }
    override fun getAuthenticationParameters(): AuthenticationParameters = authParameters
    override fun setWebProductTarget(webProductTarget: WebProductTarget) { target = webProductTarget }
    override fun getWebProductTarget(): WebProductTarget = target
    override fun getEnforcedLocale(): Locale? = locale
    override fun setEnforcedLocale(locale: Locale?) { this.locale = locale }
    override fun setPlatformId(platformId: Int) { platform = platformId }
    override fun getPlatformId(): Int = platform
    override fun setSupportDeepLinks(deepLinks: List<String>?) { this.deepLinks = deepLinks }
    override fun getSupportDeepLinks(): List<String>? = deepLinks
    override fun setProductLoginTypeDefault(i: Int) { loginTypeDefault = i }
    override fun getProductLoginTypeDefault(): Int = loginTypeDefault
}
