/*
 * Keeps one process-wide AppDep in its companion and builds its providers in the order of the
 * Modules entries. Each entry's setup callback either creates its objects in AppDep fields or in
 * the ProviderRegistry (isNull false) or clears them (isNull true), and its getter reports a
 * ComponentLifecycle while they exist. init walks the entries once and skips those whose flag is
 * off; restartSystem first tears down in reverse order and then rebuilds whatever is missing. Most
 * non-null accessors read a nullable field with !!, so reading one before its module is set up, or
 * while it is torn down or disabled, throws a NullPointerException.
 */
package com.calbeza.orchestrator

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import appsflyer.AppsFlyerProvider
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.casino.homepage.CasinoHomePageProvider
import com.calbeza.component.components.featured_page.FeaturedPageProvider
import com.calbeza.component.components.permissions.PermissionsProvider
import com.calbeza.component.components.rate_app.RateAppProvider
import com.calbeza.component.components.rooms.RoomsDataSource
import com.calbeza.component.interfaces.ComponentLifecycle
import com.calbeza.component.interfaces.EventBus
import com.calbeza.component.providers.GameDictionaryProvider
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.EventBusHolder
import com.calbeza.orchestrator.analytics.AnalyticsHandler
import com.calbeza.orchestrator.error.CrashHandler
import com.calbeza.orchestrator.interfaces.AppHost
import com.calbeza.orchestrator.interfaces.DynamicConstants
import com.calbeza.orchestrator.interfaces.EventCachePrefs
import com.calbeza.orchestrator.logging.Logger
import com.calbeza.orchestrator.managers.ActivityLifeCycleInfoProvider
import com.calbeza.orchestrator.managers.ActivityLifeCycleSafeTimers
import com.calbeza.orchestrator.managers.FragmentFactory
import com.calbeza.orchestrator.managers.GamePlayManager
import com.calbeza.orchestrator.managers.RedirectionManager
import com.calbeza.orchestrator.pipeline.AppStartupManager
import com.calbeza.orchestrator.providers.AuthSessionProvider
import com.calbeza.orchestrator.providers.CategoriesAllProvider
import com.calbeza.orchestrator.providers.ClientConstantsProvider
import com.calbeza.orchestrator.providers.CommsLayerProvider
import com.calbeza.orchestrator.providers.CoreContentProvider
import com.calbeza.orchestrator.providers.DialogProvider
import com.calbeza.orchestrator.providers.FeaturesEnabledProvider
import com.calbeza.orchestrator.providers.GamesAllProvider
import com.calbeza.orchestrator.providers.GamesHomePageProvider
import com.calbeza.orchestrator.providers.GeoLocationConfigurationProvider
import com.calbeza.orchestrator.providers.GlideImageLoader
import com.calbeza.orchestrator.providers.LocalizationProvider
import com.calbeza.orchestrator.providers.LocationServicesSettingsProvider
import com.calbeza.orchestrator.providers.PipelineStatusProvider
import com.calbeza.orchestrator.providers.PipelineStatusProvider2
import com.calbeza.orchestrator.providers.RecentlyPlayedGamesProvider
import com.calbeza.orchestrator.providers.ShortcutProvider
import com.calbeza.orchestrator.providers.SwitchStateProvider
import com.calbeza.orchestrator.providers.UserDataFeedProvider
import com.calbeza.orchestrator.providers.UserProfileProvider
import com.calbeza.orchestrator.providers.WithholdingTaxProvider
import com.calbeza.orchestrator.providers.ZeroLossLimitProvider
import com.calbeza.orchestrator.services.DeepLinkHandler
import com.calbeza.orchestrator.services.CommsService
import com.calbeza.component.interfaces.CommsLayerInterface
import com.calbeza.orchestrator.utilities.ClientConstantsPrefs
import com.calbeza.orchestrator.utilities.FavouritePrefs
import com.calbeza.orchestrator.utilities.RecentlyPlayedPrefs
import com.calbeza.orchestrator.utilities.Utility
import googlepay.GooglePayProvider
import loggingconfig.LoggerConfig
import pushnotifications.PushNotificationsProvider
import java.util.concurrent.CountDownLatch

/**
 * Process-wide holder for the orchestrator's providers, the counterpart of AppDepComponent. The
 * Modules enum fixes the order they are built in; init builds them and then hands AppDepComponent
 * the Orchestrator it reads them through.
 */
class AppDep {

    companion object {
        /**
         * Kotlin would name this getter getDep, which would clash with getDep() below; the JvmName
         * makes it dep() on the JVM so both can exist. The getters renamed to …Value below avoid
         * the same clash with the getX() functions at the end.
         */
        @get:JvmName("dep")
        val dep: AppDep = AppDep()

        /**
         * The holder, for callers that ask for it with a getter (Java, and Kotlin written alike).
         */
        @JvmStatic
        fun getDep(): AppDep = dep

        /**
         * Name of the SharedPreferences file that setupApplicationContext opens and that
         * clientConstantsPrefs wraps.
         */
        private const val PREFS_NAME = "ClientConstantsPrefs"
    }

    /**
     * Declaration order is the setup order. APP_CONTEXT and BUILD_CONFIG come first because every
     * later module reads the context, the prefs or the dynamic constants. Entries with a flag are
     * built only while the flag is on. The get and setup codes select the bodies below through the
     * int-coded providers.
     */
    enum class Modules(
        private val moduleGet: com.calbeza.component.interfaces.ComponentProvider,
        private val moduleCallback: com.calbeza.component.interfaces.ModuleCallback,
        private val featureId: HardcodedFeaturesProvider.FeatureFlag? = null
    ) {
        APP_CONTEXT(FirebaseComponentProvider(0), ModuleProviderSecondary(17)),
        BUILD_CONFIG(FirebaseComponentProvider(0), ModuleProviderSecondary(25)),
        OTHER(FirebaseComponentProvider(0), ModuleProviderSecondary(26)),
        CLIENT_CONSTANTS(ModuleProviderPrimary(5), ModuleProviderPrimary(9)),
        SETTINGS(ModuleProviderPrimary(4), ModuleProviderPrimary(8)),
        UI_EVENTS(FirebaseComponentProvider(0), ModuleProviderSecondary(18)),
        DIALOG(FirebaseComponentProvider(3), ModuleProviderSecondary(10)),
        FEED(ModuleProviderPrimary(7), ModuleProviderPrimary(12)),
        MAIN_SERVICE(ModuleProviderSecondary(23), ModuleProviderSecondary(9)),
        COMMS_SERVICE(FirebaseComponentProvider(0), LaunchManagerComponentProvider(1)),
        USER(FirebaseComponentProvider(0), LaunchManagerComponentProvider(0)),
        SESSION(ModuleProviderPrimary(21), ModuleProviderSecondary(0)),
        DEFAULT(FirebaseComponentProvider(0), ModuleProviderPrimary(16)),
        PERMISSIONS(ModuleProviderPrimary(18), ModuleProviderPrimary(27)),
        LOGIN(LaunchManagerComponentProvider(0), ModuleProviderPrimary(0)),
        AUTH(FirebaseComponentProvider(0), ModuleProviderSecondary(28)),
        DEEP_LINK(ModuleProviderPrimary(20), ModuleProviderPrimary(1)),
        GAMES_DICTIONARY(ModuleProviderSecondary(0), ModuleProviderSecondary(14)),
        CASINO_HOME_PAGE(ModuleProviderSecondary(7), ModuleProviderPrimary(11)),
        LOCALIZED_STRINGS(ModuleProviderSecondary(20), ModuleProviderSecondary(4)),
        RECENTLY_PLAYED(ModuleProviderSecondary(24), ModuleProviderSecondary(15)),
        HOLDING_PAGE(ModuleProviderPrimary(0), ModuleProviderSecondary(2)),
        VERSION_UPDATE(FirebaseComponentProvider(1), ModuleProviderSecondary(3)),
        LOCATION(ModuleProviderSecondary(6), ModuleProviderPrimary(23)),
        PUSH(ModuleProviderPrimary(2), ModuleProviderPrimary(3)),
        NOTIFICATIONS(ModuleProviderPrimary(6), ModuleProviderPrimary(10), HardcodedFeaturesProvider.RegulatedFeature.WithholdingTax),
        COOKIE(ModuleProviderPrimary(17), ModuleProviderPrimary(15)),
        FIREBASE(ModuleProviderSecondary(12), ModuleProviderPrimary(26)),
        FIREBASE_COMPONENT(FirebaseComponentProvider(0), FirebaseComponentProvider(0)),
        RATE_APP(ModuleProviderPrimary(13), ModuleProviderPrimary(14), HardcodedFeaturesProvider.ProductFeature.RateMyApp),
        OFFERS(ModuleProviderSecondary(5), ModuleProviderPrimary(19), HardcodedFeaturesProvider.RegulatedFeature.MyOffers),
        BANNER(ModuleProviderSecondary(8), ModuleProviderPrimary(24)),
        PROMOTIONS(ModuleProviderSecondary(11), ModuleProviderPrimary(25)),
        JACKPOT(ModuleProviderSecondary(22), ModuleProviderPrimary(28), HardcodedFeaturesProvider.ProductFeature.DualDropBanner),
        PRIZE_DROPS(FirebaseComponentProvider(5), ModuleProviderSecondary(13), HardcodedFeaturesProvider.InDevelopmentFeature.PrizeDropGoService),
        WEB_SOCKET(FirebaseComponentProvider(2), ModuleProviderPrimary(2)),
        TERMS(FirebaseComponentProvider(4), ModuleProviderSecondary(16)),
        SHORTCUT(ModuleProviderSecondary(21), ModuleProviderSecondary(1)),
        CTA(FirebaseComponentProvider(0), ModuleProviderSecondary(27)),
        WAGER_SUMMARY(FirebaseComponentProvider(0), ModuleProviderSecondary(19), HardcodedFeaturesProvider.RegulatedFeature.WageringSummary);

        /**
         * Starts true; for flagged entries init and restartSystem take it from the flag.
         */
        var enabled = true

        /**
         * isNull false builds the entry's objects and true clears them; restartSystem passes true
         * only after shutting down the lifecycle that get reported.
         */
        fun setup(isNull: Boolean) = moduleCallback.setup(isNull)

        /**
         * Null means not built; restartSystem's second pass builds exactly those enabled entries
         * for which this is null.
         */
        fun get(): ComponentLifecycle? = moduleGet.get()

        /**
         * Entries without a flag keep their value. The flag is read through dynamicConstants, a
         * lateinit that setupBuildConfigModule assigns, so it must be set before any flagged entry
         * is reached or the read throws.
         */
        fun updateEnabled() {
            featureId?.let { enabled = dep.isFeatureEnabled(it) }
        }

        companion object {
            /**
             * Read through dep on every use, never cached.
             */
            private val registry get() = dep.registry

            /**
             * A module whose objects have no lifecycle of their own reports a no-op one while it is
             * built, and null while it is not.
             */
            private fun lifecycleOf(vararg objects: Any?): ComponentLifecycle? {
                // For example, lifecycleOf(dep.applicationContext) gives null before
                // setupApplicationContext and a NoOpModuleComponent afterwards, since a Context is
                // not a ComponentLifecycle; a provider that is a ComponentLifecycle is returned
                // itself.
                val first = objects.firstOrNull { it != null } ?: return null
                return first as? ComponentLifecycle ?: AppDepComponent.NoOpModuleComponent()
            }

            /**
             * A module's getter reports one of its objects; on a rebuild the others are shut down
             * here before they are dropped.
             */
            private fun shutdownOthers(vararg objects: Any?) {
                // Nulls, and objects that are not a ComponentLifecycle, are skipped.
                objects.forEach { (it as? ComponentLifecycle)?.shutdown() }
            }

            /**
             * Uses the nullable applicationContext rather than the lateinit appContext, which
             * would throw if read before it is set.
             */
            @JvmStatic fun getAppContextModule(): ComponentLifecycle? = lifecycleOf(dep.applicationContext)
            @JvmStatic fun getClientConstantsModule(): ComponentLifecycle? = lifecycleOf(registry.clientConstantsProvider)
            @JvmStatic fun getSettingsModule(): ComponentLifecycle? = lifecycleOf(dep.utilityOrNull)
            @JvmStatic fun getDialogModule(): ComponentLifecycle? = lifecycleOf(registry.dialogProvider)
            @JvmStatic fun getFeedModule(): ComponentLifecycle? = lifecycleOf(registry.eventCache)
            @JvmStatic fun getMainServiceModule(): ComponentLifecycle? = lifecycleOf(dep.appStartupManagerOrNull)
            @JvmStatic fun getSessionModule(): ComponentLifecycle? = lifecycleOf(dep.userDataProviderOrNull)
            @JvmStatic fun getPermissionsModule(): ComponentLifecycle? = lifecycleOf(dep.permissionsProviderOrNull)
            @JvmStatic fun getLoginModule(): ComponentLifecycle? = lifecycleOf(dep.authenticationProviderOrNull)
            @JvmStatic fun getDeepLinkModule(): ComponentLifecycle? = lifecycleOf(dep.deepLinkHandlerOrNull)
            @JvmStatic fun getGamesDictionaryModule(): ComponentLifecycle? = lifecycleOf(registry.gamesDictionaryProvider)
            @JvmStatic fun getCasinoHomePageModule(): ComponentLifecycle? = lifecycleOf(dep.gamesHomePageProviderOrNull)
            @JvmStatic fun getLocalizedStringsModule(): ComponentLifecycle? = lifecycleOf(dep.localizedStringsProviderOrNull)
            @JvmStatic fun getRecentlyPlayedModule(): ComponentLifecycle? = lifecycleOf(registry.recentlyPlayedGamesProvider)
            @JvmStatic fun getHoldingPageModule(): ComponentLifecycle? = lifecycleOf(registry.holdingPageProvider)
            @JvmStatic fun getVersionUpdateModule(): ComponentLifecycle? = lifecycleOf(registry.versionUpdateProvider)
            @JvmStatic fun getLocationModule(): ComponentLifecycle? = lifecycleOf(dep.geoLocationConfigurationProviderOrNull)
            @JvmStatic fun getPushModule(): ComponentLifecycle? = lifecycleOf(dep.pushNotificationsProvider)
            @JvmStatic fun getNotificationsModule(): ComponentLifecycle? = lifecycleOf(dep.withholdingTaxProviderOrNull)
            /**
             * getCookieModule, getBannerModule, getPromotionsModule and getTermsModule all report
             * the context, so they count as built whenever it is set; their matching setups below
             * do nothing.
             */
            @JvmStatic fun getCookieModule(): ComponentLifecycle? = lifecycleOf(dep.applicationContext)
            @JvmStatic fun getFirebaseModule(): ComponentLifecycle? = lifecycleOf(dep.analyticsHandlerOrNull)
            @JvmStatic fun getRateAppModule(): ComponentLifecycle? = lifecycleOf(registry.rateMyAppProvider)
            @JvmStatic fun getOffersModule(): ComponentLifecycle? = lifecycleOf(registry.offerFeedProvider)
            @JvmStatic fun getBannerModule(): ComponentLifecycle? = lifecycleOf(dep.applicationContext)
            @JvmStatic fun getPromotionsModule(): ComponentLifecycle? = lifecycleOf(dep.applicationContext)
            @JvmStatic fun getJackpotModule(): ComponentLifecycle? = lifecycleOf(registry.jackpotProvider)
            @JvmStatic fun getPrizeDropsModule(): ComponentLifecycle? = lifecycleOf(registry.prizeDropsUpdateDataProvider)
            @JvmStatic fun getWebSocketModule(): ComponentLifecycle? = lifecycleOf(registry.webSocketProvider)
            @JvmStatic fun getTermsModule(): ComponentLifecycle? = lifecycleOf(dep.applicationContext)
            @JvmStatic fun getShortcutModule(): ComponentLifecycle? = lifecycleOf(dep.shortcutProviderOrNull)

            /**
             * setupAppContextModule, setupBuildConfigModule and setupOtherModule do nothing on
             * isNull true, so the context, prefs, dynamic constants and logger are never cleared
             * by them.
             */
            @JvmStatic fun setupAppContextModule(isNull: Boolean) {
                if (!isNull) dep.setupApplicationContext()
            }

            @JvmStatic fun setupBuildConfigModule(isNull: Boolean) {
                // appHost is assigned at the start of init, before any module runs.
                if (!isNull) dep.dynamicConstants = dep.appHost.initDynamicConstants()
            }

            @JvmStatic fun setupOtherModule(isNull: Boolean) {
                if (!isNull) {
                    // Reads appContext, so it has to run after setupAppContextModule; init later
                    // hands this logger to AppDepComponent.
                    dep.logger = Logger(LoggerConfig(dep.appContext))
                    dep.logger.init()
                }
            }

            @JvmStatic fun setupClientConstantsModule(isNull: Boolean) {
                // Registry-held providers are cleared by assigning null, or built by the
                // registry's own setup method.
                if (isNull) registry.clientConstantsProvider = null else registry.setupClientConstantsProvider()
            }

            @JvmStatic fun setupSettingsModule(isNull: Boolean) {
                // Every call replaces all three fields: a fresh Utility and lifecycle helpers on
                // build, null on teardown.
                dep.utilityOrNull = if (isNull) null else Utility(dep.appContext)
                dep.activityLifeCycleInfoProviderOrNull = if (isNull) null else ActivityLifeCycleInfoProvider()
                dep.activityLifeCycleSafeTimersOrNull = if (isNull) null else ActivityLifeCycleSafeTimers()
            }

            @JvmStatic fun setupUiEventsModule(isNull: Boolean) {
                dep.fragmentFactoryOrNull = if (isNull) null else FragmentFactory()
            }

            @JvmStatic fun setupDialogModule(isNull: Boolean) = registry.setupDialogProvider(isNull)

            @JvmStatic fun setupFeedModule(isNull: Boolean) {
                if (isNull) {
                    // getFeedModule reports eventCache, so only the enabled-features provider and
                    // the core content provider are shut down here, before all three are dropped.
                    shutdownOthers(registry.enabledFeaturesProvider, dep.coreContentProviderOrNull)
                    registry.eventCache = null
                    registry.enabledFeaturesProvider = null
                    dep.coreContentProviderOrNull = null
                } else {
                    dep.eventCachePrefsOrNull = EventCachePreferences(dep.appContext)
                    registry.setupEventCache()
                    // contentProvider is a lateinit with no teardown, so it keeps the last data
                    // source across a teardown until a rebuild replaces it.
                    dep.contentProvider = OrchestratorDataSource()
                    dep.coreContentProviderOrNull = CoreContentProvider()
                    registry.setupEnabledFeaturesProvider()
                }
            }

            @JvmStatic fun setupMainServiceModule(isNull: Boolean) {
                // getMainServiceModule reports appStartupManager; the two pipeline status
                // providers are shut down here before they are dropped.
                if (isNull) shutdownOthers(registry.pipelineStatusProvider, dep.gameLaunchPipelineStatusProviderOrNull)
                dep.commsLayerOrNull = if (isNull) null else CommsService()
                dep.appStartupManagerOrNull = if (isNull) null else AppStartupManager()
                registry.setupPipelineStatusProvider(isNull)
                dep.gameLaunchPipelineStatusProviderOrNull = if (isNull) null else PipelineStatusProvider2()
            }

            @JvmStatic fun setupCommsServiceModule(isNull: Boolean) {
                dep.commsServiceProviderOrNull = if (isNull) null else CommsLayerProvider()
            }

            @JvmStatic fun setupUserModule(isNull: Boolean) {
                dep.userProfileProviderOrNull = if (isNull) null else UserProfileProvider()
            }

            @JvmStatic fun setupSessionModule(isNull: Boolean) {
                dep.userDataProviderOrNull = if (isNull) null else UserDataFeedProvider()
            }

            @JvmStatic fun setupDefaultModule(isNull: Boolean) {
                registry.setupRedirectionManager(isNull)
                dep.imageProviderOrNull = if (isNull) null else GlideImageLoader()
                dep.googlePayProviderOrNull = if (isNull) null else GooglePayProvider()
            }

            @JvmStatic fun setupPermissionsModule(isNull: Boolean) {
                dep.permissionsProviderOrNull = if (isNull) null else PermissionsProvider()
                dep.switchStateProviderOrNull = if (isNull) null else SwitchStateProvider()
            }

            @JvmStatic fun setupLoginModule(isNull: Boolean) {
                // Takes the Application itself, which init assigns before any module runs.
                dep.authenticationProviderOrNull = if (isNull) null else AuthSessionProvider(dep.application)
            }

            @JvmStatic fun setupAuthModule(isNull: Boolean) {
                // The authentication library is set up by AuthSessionProvider, which LOGIN builds.
            }

            @JvmStatic fun setupDeepLinkModule(isNull: Boolean) {
                dep.deepLinkHandlerOrNull = if (isNull) null else DeepLinkHandler()
            }

            @JvmStatic fun setupGamesDictionaryModule(isNull: Boolean) {
                // getGamesDictionaryModule reports the dictionary provider, so the games,
                // categories and game-play objects are the ones shut down here.
                if (isNull) shutdownOthers(dep.gamesAllProviderOrNull, dep.categoriesAllProviderOrNull, registry.gamePlayManager)
                registry.setupGamesDictionaryProvider(isNull)
                dep.gamesAllProviderOrNull = if (isNull) null else GamesAllProvider()
                dep.categoriesAllProviderOrNull = if (isNull) null else CategoriesAllProvider()
                registry.setupGamePlayManager(isNull)
            }

            @JvmStatic fun setupCasinoHomePageModule(isNull: Boolean) {
                // getCasinoHomePageModule reports gamesHomePageProvider, so only the casino home
                // page provider is shut down here.
                if (isNull) shutdownOthers(dep.casinoHomePageProviderOrNull)
                dep.gamesHomePageProviderOrNull = if (isNull) null else GamesHomePageProvider()
                dep.casinoHomePageProviderOrNull = if (isNull) null else CasinoHomePageProvider()
            }

            @JvmStatic fun setupLocalizedStringsModule(isNull: Boolean) {
                dep.localizedStringsProviderOrNull = if (isNull) null else LocalizationProvider()
            }

            @JvmStatic fun setupRecentlyPlayedModule(isNull: Boolean) {
                if (isNull) registry.recentlyPlayedGamesProvider = null else registry.setupRecentlyPlayedGamesProvider()
                // Both prefs read appContext, so this setup needs setupAppContextModule to have
                // run.
                dep.recentlyPlayedPrefsOrNull = if (isNull) null else RecentlyPlayedPrefs(dep.appContext)
                dep.favouritePrefsOrNull = if (isNull) null else FavouritePrefs(dep.appContext)
            }

            @JvmStatic fun setupHoldingPageModule(isNull: Boolean) {
                if (isNull) registry.holdingPageProvider = null else registry.setupHoldingPageProvider()
            }

            @JvmStatic fun setupVersionUpdateModule(isNull: Boolean) {
                if (isNull) registry.versionUpdateProvider = null else registry.setupVersionUpdateProvider()
            }

            @JvmStatic fun setupLocationModule(isNull: Boolean) {
                dep.geoLocationConfigurationProviderOrNull = if (isNull) null else GeoLocationConfigurationProvider()
                dep.locationServicesSettingsProviderOrNull = if (isNull) null else LocationServicesSettingsProvider()
            }

            @JvmStatic fun setupPushModule(isNull: Boolean) {
                // pushNotificationsProvider is public and nullable, so callers see null, not an
                // exception, while it is cleared.
                dep.pushNotificationsProvider = if (isNull) null else PushNotificationsProvider()
            }

            @JvmStatic fun setupNotificationsModule(isNull: Boolean) {
                // Both providers are nullable fields whose public accessors also return null, so
                // callers must handle their absence.
                dep.withholdingTaxProviderOrNull = if (isNull) null else WithholdingTaxProvider()
                dep.zeroLossLimitProviderOrNull = if (isNull) null else ZeroLossLimitProvider()
            }

            @JvmStatic fun setupCookieModule(isNull: Boolean) {
                // Cookies are kept by the user's authentication data, which LOGIN builds.
            }

            @JvmStatic fun setupFirebaseModule(isNull: Boolean) {
                dep.analyticsHandlerOrNull = if (isNull) null else AnalyticsHandler()
            }

            @JvmStatic fun setupFirebaseComponentModule(isNull: Boolean) {
                dep.appsFlyerProviderOrNull = if (isNull) null else AppsFlyerProvider()
            }

            @JvmStatic fun setupRateAppModule(isNull: Boolean) = registry.setupRateMyAppProvider(isNull)

            @JvmStatic fun setupOffersModule(isNull: Boolean) {
                registry.setupOfferFeedProvider(isNull)
                registry.setupMyOffersTabFeedProvider(isNull)
            }

            @JvmStatic fun setupBannerModule(isNull: Boolean) {
                // The banners are components; AppDepComponent builds them.
            }

            @JvmStatic fun setupPromotionsModule(isNull: Boolean) {
                // The promotions are components; AppDepComponent builds them.
            }

            @JvmStatic fun setupJackpotModule(isNull: Boolean) {
                // getJackpotModule reports the jackpot provider; the dual drop provider is shut
                // down here before the registry clears both.
                if (isNull) shutdownOthers(registry.dualDropProvider)
                registry.setupJackpotProvider(isNull)
                registry.setupDualDropProvider(isNull)
            }

            @JvmStatic fun setupPrizeDropsModule(isNull: Boolean) = registry.setupPrizeDropsUpdateProvider(isNull)

            @JvmStatic fun setupWebSocketModule(isNull: Boolean) = registry.setupWebSocketProvider(isNull)

            @JvmStatic fun setupTermsModule(isNull: Boolean) {
                // The terms screen is started by FirebaseComponentProvider.onComplete.
            }

            @JvmStatic fun setupShortcutModule(isNull: Boolean) {
                dep.shortcutProviderOrNull = if (isNull) null else ShortcutProvider()
            }

            @JvmStatic fun setupCtaModule(isNull: Boolean) = registry.setupCTAProvider(isNull)

            @JvmStatic fun setupWagerSummaryModule(isNull: Boolean) {
                // The wagering summary is a component; AppDepComponent builds it.
            }
        }
    }

    /**
     * Holds the providers built through the registry's setup methods; the Modules companion
     * reaches it through dep.registry.
     */
    @JvmField
    internal val registry = ProviderRegistry()

    /**
     * Set once at the start of init; reading it before then throws.
     */
    lateinit var application: Application
        private set
    lateinit var appHost: AppHost
        private set
    /**
     * Nullable mirror of appContext, so that getAppContextModule can tell built from not built.
     */
    private var applicationContext: Context? = null

    /**
     * The lateinit fields below are assigned by module setups and throw
     * UninitializedPropertyAccessException if read first.
     */
    lateinit var appContext: Context
    lateinit var prefs: SharedPreferences
    lateinit var clientConstantsPrefs: ClientConstantsPrefs
    lateinit var dynamicConstants: DynamicConstants
    lateinit var logger: Logger
    lateinit var contentProvider: OrchestratorDataSource
    lateinit var imageProvider: GlideImageLoader
    var pushNotificationsProvider: PushNotificationsProvider? = null

    /**
     * Created together with AppDep and handed to AppDepComponent at the start of init.
     */
    val orchestratorInterface: AppDepComponent.Orchestrator = AppOrchestrator()
    /**
     * Throws a NullPointerException until initCallbacks has run.
     */
    val uncaughtExceptionHandler: CrashHandler get() = crashHandler!!
    private var crashHandler: CrashHandler? = null

    internal var utilityOrNull: Utility? = null
    internal var activityLifeCycleInfoProviderOrNull: ActivityLifeCycleInfoProvider? = null
    internal var activityLifeCycleSafeTimersOrNull: ActivityLifeCycleSafeTimers? = null
    internal var fragmentFactoryOrNull: FragmentFactory? = null
    internal var eventCachePrefsOrNull: EventCachePrefs? = null
    internal var coreContentProviderOrNull: CoreContentProvider? = null
    internal var commsLayerOrNull: CommsLayerInterface? = null
    internal var appStartupManagerOrNull: AppStartupManager? = null
    internal var gameLaunchPipelineStatusProviderOrNull: PipelineStatusProvider2? = null
    internal var commsServiceProviderOrNull: CommsLayerProvider? = null
    internal var userProfileProviderOrNull: UserProfileProvider? = null
    internal var userDataProviderOrNull: UserDataFeedProvider? = null
    /**
     * Non-null values are also copied into the lateinit imageProvider; teardown sets only this
     * field to null, so imageProvider keeps the last loader.
     */
    internal var imageProviderOrNull: GlideImageLoader? = null
        set(value) {
            field = value
            value?.let { imageProvider = it }
        }
    internal var permissionsProviderOrNull: PermissionsProvider? = null
    internal var switchStateProviderOrNull: SwitchStateProvider? = null
    internal var authenticationProviderOrNull: AuthSessionProvider? = null
    internal var analyticsHandlerOrNull: AnalyticsHandler? = null
    internal var deepLinkHandlerOrNull: DeepLinkHandler? = null
    internal var gamesAllProviderOrNull: GamesAllProvider? = null
    internal var categoriesAllProviderOrNull: CategoriesAllProvider? = null
    internal var gamesHomePageProviderOrNull: GamesHomePageProvider? = null
    internal var casinoHomePageProviderOrNull: CasinoHomePageProvider? = null
    internal var localizedStringsProviderOrNull: LocalizationProvider? = null
    internal var recentlyPlayedPrefsOrNull: RecentlyPlayedPrefs? = null
    internal var geoLocationConfigurationProviderOrNull: GeoLocationConfigurationProvider? = null
    internal var locationServicesSettingsProviderOrNull: LocationServicesSettingsProvider? = null
    internal var withholdingTaxProviderOrNull: WithholdingTaxProvider? = null
    internal var zeroLossLimitProviderOrNull: ZeroLossLimitProvider? = null
    internal var favouritePrefsOrNull: FavouritePrefs? = null
    internal var appsFlyerProviderOrNull: AppsFlyerProvider? = null
    internal var googlePayProviderOrNull: GooglePayProvider? = null
    internal var shortcutProviderOrNull: ShortcutProvider? = null

    @get:JvmName("clientConstantsProviderValue")
    val clientConstantsProvider: ClientConstantsProvider get() = registry.clientConstantsProvider
    @get:JvmName("utilityValue")
    val utility: Utility get() = utilityOrNull!!
    val activityLifeCycleInfoProvider: ActivityLifeCycleInfoProvider get() = activityLifeCycleInfoProviderOrNull!!
    val activityLifeCycleSafeTimers: ActivityLifeCycleSafeTimers get() = activityLifeCycleSafeTimersOrNull!!
    val fragmentFactory: FragmentFactory get() = fragmentFactoryOrNull!!
    /**
     * Read from EventBusHolder on each call; no module builds it.
     */
    val eventBus: EventBus get() = EventBusHolder.getEventBus()
    val eventCachePrefs: EventCachePrefs get() = eventCachePrefsOrNull!!
    val eventCache: EventCache get() = registry.eventCache
    val coreContentProvider: CoreContentProvider get() = coreContentProviderOrNull!!
    val enabledFeaturesProvider: FeaturesEnabledProvider get() = registry.enabledFeaturesProvider
    @get:JvmName("commsLayerValue")
    val commsLayer: CommsLayerInterface get() = commsLayerOrNull!!
    val appStartupManager: AppStartupManager get() = appStartupManagerOrNull!!
    val pipelineStatusProvider: PipelineStatusProvider get() = registry.pipelineStatusProvider
    val gameLaunchPipelineStatusProvider: PipelineStatusProvider2 get() = gameLaunchPipelineStatusProviderOrNull!!
    val commsServiceProvider: CommsLayerProvider get() = commsServiceProviderOrNull!!
    @get:JvmName("userProfileProviderValue")
    val userProfileProvider: UserProfileProvider get() = userProfileProviderOrNull!!
    val userDataProvider: UserDataFeedProvider get() = userDataProviderOrNull!!
    val redirectionManager: RedirectionManager get() = registry.redirectionManager
    val permissionsProvider: PermissionsProvider get() = permissionsProviderOrNull!!
    val switchStateProvider: SwitchStateProvider get() = switchStateProviderOrNull!!
    val authenticationProvider: AuthSessionProvider get() = authenticationProviderOrNull!!
    val analyticsHandler: AnalyticsHandler get() = analyticsHandlerOrNull!!
    val deepLinkHandler: DeepLinkHandler get() = deepLinkHandlerOrNull!!
    val gamesDictionaryProvider: GameDictionaryProvider get() = registry.gamesDictionaryProvider
    val gamePlayManager: GamePlayManager get() = registry.gamePlayManager
    val gamesAllProvider: GamesAllProvider get() = gamesAllProviderOrNull!!
    val categoriesAllProvider: CategoriesAllProvider get() = categoriesAllProviderOrNull!!
    val gamesHomePageProvider: GamesHomePageProvider get() = gamesHomePageProviderOrNull!!
    val casinoHomePageProvider: CasinoHomePageProvider get() = casinoHomePageProviderOrNull!!
    val localizedStringsProvider: LocalizationProvider get() = localizedStringsProviderOrNull!!
    val recentlyPlayedGamesProvider: RecentlyPlayedGamesProvider get() = registry.recentlyPlayedGamesProvider
    val recentlyPlayedPrefs: RecentlyPlayedPrefs get() = recentlyPlayedPrefsOrNull!!
    val dialogProvider: DialogProvider get() = registry.dialogProvider
    val geoLocationConfigurationProvider: GeoLocationConfigurationProvider get() = geoLocationConfigurationProviderOrNull!!
    val locationServicesSettingsProvider: LocationServicesSettingsProvider get() = locationServicesSettingsProviderOrNull!!
    /**
     * Unlike most accessors here, these two pass null through instead of throwing.
     */
    val withholdingTaxProvider: WithholdingTaxProvider? get() = withholdingTaxProviderOrNull
    val zeroLossLimitProvider: ZeroLossLimitProvider? get() = zeroLossLimitProviderOrNull
    val favouritePrefs: FavouritePrefs get() = favouritePrefsOrNull!!
    val appsFlyerProvider: AppsFlyerProvider get() = appsFlyerProviderOrNull!!
    val googlePayProvider: GooglePayProvider get() = googlePayProviderOrNull!!
    val shortcutProvider: ShortcutProvider get() = shortcutProviderOrNull!!
    val rateMyAppProvider: RateAppProvider get() = registry.rateMyAppProvider
    /**
     * Read from AppDepComponent, whose components init builds only after every module, so these
     * depend on that step too.
     */
    val roomsProvider: RoomsDataSource? get() = AppDepComponent.getComponentDep().roomsProvider
    val featuredPageProvider: FeaturedPageProvider get() = AppDepComponent.getComponentDep().featuredPageProvider
    val resources: Resources get() = appContext.resources

    /**
     * Reads dynamicConstants, so it throws before setupBuildConfigModule has run.
     */
    val isDebug: Boolean get() = dynamicConstants.isDebug

    /**
     * Enum values() returns a new array on each call, so callers may change it freely.
     */
    fun getModules(): Array<Modules> = Modules.values()

    fun isFeatureEnabled(featureFlag: HardcodedFeaturesProvider.FeatureFlag): Boolean =
        dynamicConstants.isFeatureEnabled(featureFlag)

    private fun setupApplicationContext() {
        applicationContext = application.applicationContext
        appContext = application.applicationContext
        // MODE_PRIVATE keeps the file readable by this app only.
        prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        clientConstantsPrefs = ClientConstantsPrefs(prefs)
    }

    /**
     * Installs the crash handler before init, so a failure while the modules are built reaches it.
     */
    fun initCallbacks(app: Application) {
        // Built from the application context alone, so it needs no module and can run before init.
        crashHandler = CrashHandler(app.applicationContext)
        // Replaces the default handler for every thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    /**
     * Builds every enabled module in declaration order, then the components through
     * AppDepComponent, which reads these providers through orchestratorInterface.
     */
    fun init(app: Application) {
        application = app
        // The Application must implement AppHost; otherwise this cast throws a ClassCastException
        // before any module is built.
        appHost = app as AppHost
        AppDepComponent.getComponentDep().setOrchestratorInterface(orchestratorInterface)
        // The event cache's producers read the providers, so the events it hands the subscribers
        // that register meanwhile wait on its thread until every module is built.
        val modulesBuilt = CountDownLatch(1)
        EventCache.postEventHandler.post { modulesBuilt.await() }
        try {
            // A single pass in declaration order; a disabled entry is skipped, so its getter keeps
            // reporting null.
            for (module in Modules.values()) {
                module.updateEnabled()
                if (module.enabled) {
                    // A setup that throws ends the loop; the finally below still releases the
                    // event cache's thread, and the exception leaves init.
                    module.setup(false)
                }
            }
        } finally {
            // Without this release, the task posted on postEventHandler would wait forever
            // whenever a setup threw.
            modulesBuilt.countDown()
        }
        // logger is the lateinit that setupOtherModule assigns, and it must be set before the
        // components are initialised.
        AppDepComponent.getComponentDep().initLogger(logger)
        AppDepComponent.getComponentDep().init(app, orchestratorInterface)
    }

    fun onConfigurationChanged(configuration: Configuration) {
        // Passes only the language code, for example "en".
        eventCache.evaluateLocaleLanguage(configuration.locale.language)
    }

    /**
     * Shuts the components and providers down, newest first, and builds them again with the flags
     * as they are now. Used after the app configuration (market) has been switched.
     */
    fun restartSystem() {
        // The components go first because they read the providers shut down next.
        AppDepComponent.getComponentDep().shutdownSystem()
        val modules = Modules.values()
        // Reverse order shuts down the later entries, which read the earlier ones, before the
        // entries they read. For a three-entry order A, B, C, the pass goes C, B, A.
        for (module in modules.reversed()) {
            val lifecycle = module.get()
            // An entry that is disabled, not built, or whose lifecycle does not ask for shutdown
            // is left as it is. Its get() stays non-null, so the second pass skips it as well, and
            // it survives the restart untouched.
            if (module.enabled && lifecycle != null && lifecycle.isShutdownRequired) {
                lifecycle.shutdown()
                // Clearing the objects makes get() return null, which is what the second pass
                // checks for.
                module.setup(true)
            }
        }
        for (module in modules) {
            // Flags are read again here. An entry torn down above whose flag is now off stays
            // unbuilt, and one whose flag has just turned on is built.
            module.updateEnabled()
            if (module.enabled && module.get() == null) {
                module.setup(false)
            }
        }
        // The components come back only after every module has been rebuilt.
        AppDepComponent.getComponentDep().reInitSystem()
    }

    /**
     * Getter forms of the holders above, for callers that read them as getX() (Java, and Kotlin
     * written alike).
     */
    fun getClientConstantsProvider(): ClientConstantsProvider = clientConstantsProvider

    fun getUtility(): Utility = utility

    fun getCommsLayer(): CommsLayerInterface = commsLayer

    fun getUserProfileProvider(): UserProfileProvider = userProfileProvider
}
