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
 *
 * The market has every feature on but those of a Choice and those it leaves out (LEFT_OUT); the
 * features setting (Constants.featureChoices) names the choices it takes, each in place of the
 * features it replaces; a name that is no choice is left out.
 */
class MarketConfiguration : AppConfiguration {
    private var variant = AppVariant.ROW
    private var market = AppMarket.ROW
    private var features: Set<HardcodedFeaturesProvider.FeatureFlag> = features(Constants.featureChoices.mapNotNull { name -> Choice.values().firstOrNull { it.name.equals(name, true) } })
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

    /**
     * Features that exclude another feature or hide another's job: the market has one only where
     * the features setting names its choice.
     */
    enum class Choice(
        val on: Set<HardcodedFeaturesProvider.FeatureFlag>,
        val replaced: Set<HardcodedFeaturesProvider.FeatureFlag> = emptySet()
    ) {
        /**
         * The casino home (the build names its class in the manifest's HomePageClass) with the
         * casino app's splash, offers pages and game info pop-up, in place of the games home's
         * featured page.
         */
        CASINOHOME(
            setOf(HardcodedFeaturesProvider.InDevelopmentFeature.CasinoTypeHomePage, HardcodedFeaturesProvider.ProductFeature.CasinoSplash),
            setOf(HardcodedFeaturesProvider.ProductFeature.GamesTypeHomePage)
        ),

        /** The net position header, in place of the slots session and its header. */
        NETPOSITION(
            setOf(HardcodedFeaturesProvider.RegulatedFeature.NetPositionHeader),
            setOf(HardcodedFeaturesProvider.RegulatedFeature.SlotsGamingSession)
        ),

        /** No offers tab, nor its deep link and members menu entry. */
        HIDEOFFERS(setOf(HardcodedFeaturesProvider.RegulatedFeature.HideOffersTab))
    }

    companion object {
        /**
         * Left out of this market: the redesign hides the favourites, the topics and the Featured
         * label, and puts a Search tab in place of the top bar's search; GeoLocation replaces the
         * location prompt; MembersPostMessaging replaces the members pages' messages and
         * notification addresses; SuppressInactivityInGame hides the inactivity warning in a game;
         * SingleAccountUS and PibTwoOceania are the US variant's and the Oceania market's.
         */
        private val LEFT_OUT: Set<HardcodedFeaturesProvider.FeatureFlag> = setOf(
            HardcodedFeaturesProvider.InDevelopmentFeature.AppRedesign,
            HardcodedFeaturesProvider.InDevelopmentFeature.AppRedesignSearch,
            HardcodedFeaturesProvider.RegulatedFeature.GeoLocation,
            HardcodedFeaturesProvider.InDevelopmentFeature.MembersPostMessaging,
            HardcodedFeaturesProvider.RegulatedFeature.SuppressInactivityInGame,
            HardcodedFeaturesProvider.InDevelopmentFeature.SingleAccountUS,
            HardcodedFeaturesProvider.InDevelopmentFeature.PibTwoOceania
        )

        private fun features(chosen: List<Choice>): Set<HardcodedFeaturesProvider.FeatureFlag> {
            val all = HardcodedFeaturesProvider.ProductFeature.values().toList<HardcodedFeaturesProvider.FeatureFlag>() +
                HardcodedFeaturesProvider.RegulatedFeature.values() + HardcodedFeaturesProvider.InDevelopmentFeature.values()
            return all.toSet() - LEFT_OUT - Choice.values().flatMap { it.on }.toSet() +
                chosen.flatMap { it.on } - chosen.flatMap { it.replaced }.toSet()
        }
    }
}
