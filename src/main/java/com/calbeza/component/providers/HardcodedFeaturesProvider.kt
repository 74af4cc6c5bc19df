package com.calbeza.component.providers

import com.calbeza.component.AbstractComponent
import com.calbeza.component.AppDepComponent
import com.calbeza.component.enums.AppMarket

/**
 * The features built into this app. The app configuration lists the ones switched on; any flag
 * not in its list is off.
 */
class HardcodedFeaturesProvider : AbstractComponent() {

    interface FeatureFlag {
        /**
         * Asked once the active configuration lists the flag: a listed flag is on.
         */
        fun isFeatureEnabled(context: android.content.Context): Boolean = true
    }

    enum class ProductFeature : FeatureFlag {
        CasinoSplash,
        DualDropBanner,
        GamesTypeHomePage,
        GamesVolatility,
        PragmaticBingo,
        RateMyApp
    }

    enum class RegulatedFeature : FeatureFlag {
        BigPrizeDialog,
        ChildSupport,
        DemoMode,
        ForceCloseLogout,
        GeoLocation,
        GreeceFooter,
        HideOffersTab,
        IncentiveMercenaries,
        LastLoginTime,
        MyOffers,
        NetPositionHeader,
        PostLoginDialog,
        PostLogoutDialog,
        RealityChecks,
        SessionLimitDialog,
        SlotsGamingSession,
        SuppressInactivityInGame,
        WageringSummary,
        WithholdingTax
    }

    /**
     * isEnabledByDefault says, per market, whether a configuration that lists the flag has it on.
     */
    enum class InDevelopmentFeature(val isEnabledByDefault: Map<AppMarket, Boolean> = emptyMap()) : FeatureFlag {
        ActivityReminders,
        AppRedesign,
        AppRedesignSearch,
        CasinoTypeHomePage,
        FullScreenApp,
        MembersPostMessaging,
        NavOauthProvider,
        NewPlayerOffer,
        PibTwoOceania,
        PrizeDropGoService,
        SingleAccountUS
    }

    fun isFeatureEnabled(featureFlag: FeatureFlag): Boolean =
        AppDepComponent.getComponentDep().dynamicConstantsInterface.applicationFeatures?.contains(featureFlag) == true

    override fun isShutdownRequired(): Boolean = false

    override fun reInitialise() {
    }

    override fun shutdownProcess() {
    }
}
