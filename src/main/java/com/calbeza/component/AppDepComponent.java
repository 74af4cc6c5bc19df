/*
 * Keeps one process-wide registry of the app's feature components and the host's services, and
 * runs their lifecycle from the Modules table. init stores the Application and the host
 * Orchestrator. It then walks Modules in declaration order, enables the flag-controlled entries
 * from HardcodedFeaturesProvider, and runs each enabled entry's setup callback to build its
 * component. reInitSystem re-reads those flags to shut down, rebuild and reinitialise components,
 * and shutdownSystem tears them down in reverse order. Some getters hand out the built components;
 * others forward straight to the Orchestrator, so it must be stored before those are used.
 */
package com.calbeza.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;

import androidx.annotation.NonNull;

import appsflyer.AppsFlyerProvider;
import bigprize.BigPrizeDialogProvider;
import com.calbeza.component.components.activity_reminders.ActivityRemindersManager;
import com.calbeza.component.components.activity_reminders.ActivityRemindersManagerImpl;
import com.calbeza.component.components.bonus_dialog.BonusDialogProvider;
import com.calbeza.component.components.casino.homepage.CasinoHomePageProvider;
import com.calbeza.component.components.casinonj.GeocoderAddressManagerInterface;
import com.calbeza.component.components.categories.CategoriesProvider;
import com.calbeza.component.components.currency_formatter.CurrencyFormatter;
import com.calbeza.component.components.currency_formatter.CurrencyFormatterProviderImpl;
import com.calbeza.component.components.favourites.FavouritesProvider;
import com.calbeza.component.components.featured_page.FeaturedPageProvider;
import com.calbeza.component.components.free_spins.FreeSpinsBannerProvider;
import com.calbeza.component.components.free_spins.FreeSpinsView;
import com.calbeza.component.components.gamepod.GameDictionary;
import com.calbeza.component.components.gameinfo.GameInfoProvider;
import com.calbeza.component.components.inactivity_dialog.InactivityManagerImpl;
import com.calbeza.component.components.login.fingerprint.FingerprintAuthManager;
import com.calbeza.component.components.login.fingerprint.FingerprintProviderImpl;
import com.calbeza.component.components.login.passcode.PasscodeAuthenticationProvider;
import com.calbeza.component.components.login.passcode.PasscodeLoginProviderInterface;
import com.calbeza.component.components.login.passcode.PasscodeSetupProvider;
import com.calbeza.component.components.login.passcode.PasscodeSetupProviderImpl;
import com.calbeza.component.components.members_menu.MembersMenuProvider;
import com.calbeza.component.components.members_menu.MembersMenuProvider2;
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabController;
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabFeedProvider;
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabProvider;
import com.calbeza.component.components.navigation.NavBarProvider;
import com.calbeza.component.components.navigation.NavBarProviderInterface;
import com.calbeza.component.components.newplayeroffer.NewPlayerOfferProvider;
import com.calbeza.component.components.offers.OfferDialogProvider;
import com.calbeza.component.components.offers.OfferFeedProvider;
import com.calbeza.component.components.permissions.PermissionsProvider;
import com.calbeza.component.components.prize_drops.PrizeDropProvider;
import com.calbeza.component.components.reality_check_dialog.RealityCheckDialogListener;
import com.calbeza.component.components.reality_check_dialog.RealityCheckManagerImpl;
import com.calbeza.component.components.reality_check_dialog.RealityCheckProviderImpl;
import com.calbeza.component.components.reality_check_dialog.RealityCheckWinLossView;
import com.calbeza.component.components.rooms.RoomsDataSource;
import com.calbeza.component.components.rooms.RoomsProvider;
import com.calbeza.component.components.search.SearchProvider;
import com.calbeza.component.components.session_header.SessionHeaderProvider;
import com.calbeza.component.components.slots.SlotsSessionProvider;
import com.calbeza.component.components.slots.SlotsSessionView;
import com.calbeza.component.components.topics.TopicsProvider;
import com.calbeza.component.components.wagering.WageringProvider;
import com.calbeza.component.components.websocket.push_message.PushMessageComponent;
import com.calbeza.component.components.websocket.push_message.PushMessageDispatcher;
import com.calbeza.component.components.websocket.push_message.PushMessageProvider;
import com.calbeza.component.components.webviews.oath.NavOauthProvider;
import com.calbeza.component.enums.AppMarket;
import com.calbeza.component.enums.AppVariant;
import com.calbeza.component.enums.Environment;
import com.calbeza.component.enums.Store;
import com.calbeza.component.interfaces.AlternativeAuthenticationProviderInterface;
import com.calbeza.component.interfaces.AuthenticationManager;
import com.calbeza.component.interfaces.CommsLayerInterface;
import com.calbeza.component.interfaces.ComponentDataProvider;
import com.calbeza.component.interfaces.ComponentLifecycle;
import com.calbeza.component.interfaces.ComponentProvider;
import com.calbeza.component.interfaces.ConnectivityErrorHandler;
import com.calbeza.component.interfaces.DialogQueue;
import com.calbeza.component.interfaces.FeatureChecker;
import com.calbeza.component.interfaces.EventBus;
import com.calbeza.component.interfaces.GameLauncher;
import com.calbeza.component.interfaces.ImageProviderInterface;
import com.calbeza.component.interfaces.JackpotProviders;
import logging.Logger2;
import com.calbeza.orchestrator.auth.managers.MembersServiceManager;
import com.calbeza.component.interfaces.ModuleCallback;
import com.calbeza.component.interfaces.OneSecondListener;
import com.calbeza.component.interfaces.RecentlyPlayedGamesProvider;
import com.calbeza.component.interfaces.UserAffiliateDataProvider;
import com.calbeza.component.interfaces.UserConstantsInterface;
import com.calbeza.component.interfaces.UserSession;
import com.calbeza.component.interfaces.UserDataProvider;
import com.calbeza.component.providers.EnabledFeaturesProvider;
import com.calbeza.component.providers.GameDictionaryProvider;
import com.calbeza.component.providers.HardcodedFeaturesProvider;
import com.calbeza.component.providers.StringsProvider;
import com.calbeza.orchestrator.providers.AccountLimitProvider;
import com.calbeza.orchestrator.providers.ChildSupportProvider;
import com.calbeza.orchestrator.providers.CtaProvider;
import datetime.DateTimeProvider;
import dualdrop.DualDropProviderInterface;
import googlepay.GooglePayProvider;
import homepage.HomePageProvider;
import membersconfig.MembersConfiguration;
import pushhandlers.PushHandlerFive;
import pushhandlers.PushHandlerFour;
import pushhandlers.PushHandlerOne;
import pushhandlers.PushHandlerThree;
import pushhandlers.PushHandlerTwo;
import sessionlimit.SessionLimitDialogProvider;
import sessionlimit.SessionLimitDialogProviderImpl;
import com.calbeza.orchestrator.providers.VersionUpdateProvider;
import versionupdate.VersionUpdateProviderInterface;
import websocket.WebSocketProviderInterface;
import withholdingtax.WithholdingTaxProviderInterface;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class AppDepComponent {
    /**
     * Set only by init and read only by setupApplicationContext, so the APPLICATION_CONTEXT module
     * must not run before init has stored the Application here.
     */
    private Application application = null;

    /**
     * Created eagerly when the class loads, so getComponentDep and componentDep never return null,
     * and the one instance lives for the whole process. The lint suppression covers keeping this
     * Context-holding object in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppDepComponent appDep = new AppDepComponent();
    /** The same instance, for Kotlin callers that read AppDepComponent.componentDep. */
    public static final AppDepComponent componentDep = appDep;

    /**
     * Static, and null until the APPLICATION_CONTEXT module runs inside init; getAppContext and
     * getResources both read it.
     */
    private static Context applicationContext;

    /**
     * Each constant pairs a setup callback, which builds or clears one field of the singleton,
     * with a getter that reads that field back as a ComponentLifecycle. Declaration order is run
     * order: init and the rebuild passes of reInitSystem go front to back, and shutdownSystem goes
     * back to front, so an entry may rely on every entry above it having been set up. The lambdas
     * read the field at call time through getComponentDep, so a getter returns null again once its
     * field is cleared.
     */
    public enum Modules {
        /**
         * First in the table because it reads the Application that init stores just before the
         * loop.
         */
        APPLICATION_CONTEXT(isNull -> getComponentDep().setupApplicationContext()),
        EVENTBUS(isNull -> getComponentDep().setupEventBus()),
        /**
         * Reads the content interface from the Orchestrator once. With the no-op getter,
         * reInitSystem never runs this setup again, so getContentProviderInterface keeps returning
         * the value taken during init.
         */
        CONTENT_PROVIDER_INTERFACE(isNull -> getComponentDep().setupContentProviderInterface()),
        FOOTER_PROVIDER(() -> getComponentDep().footerProvider,
                isNull -> getComponentDep().setupFooterProvider(isNull)),
        ENABLED_FEATURES_PROVIDER(() -> getComponentDep().enabledFeaturesProvider,
                isNull -> getComponentDep().setupEnabledFeaturesProvider(isNull)),
        /**
         * Must come before FEATURED_PAGE_PROVIDER, the first flag-controlled entry, and before
         * PUSH_MESSAGE_PROVIDER, because isFeatureEnabled reads this provider and throws a
         * NullPointerException while it is still null. Its no-op getter means reInitSystem and
         * shutdownSystem never clear it, so flag checks keep working through both.
         */
        HARDCODED_FEATURES_PROVIDER(isNull -> getComponentDep().setupHardcodedFeaturesProvider(isNull)),
        /**
         * Takes its provider from the Orchestrator rather than constructing one, which works here
         * because init stores the Orchestrator before the loop.
         */
        VERSION_UPDATE_PROVIDER(isNull -> getComponentDep().setupVersionUpdateProvider(isNull)),
        NAVBAR_PROVIDER(() -> getComponentDep().navBarProvider,
                isNull -> getComponentDep().setupNavbarProvider(isNull)),
        CATEGORIES_NAVIGATION_PROVIDER(isNull -> getComponentDep().setupCategoriesNavigationProvider(isNull)),
        HOME_PAGE_PROVIDER(() -> getComponentDep().homePageProvider,
                isNull -> getComponentDep().setupHomePageProvider(isNull)),
        CURRENCY_FORMATTER_PROVIDER(() -> getComponentDep().currencyFormatterProvider,
                isNull -> getComponentDep().setupCurrencyFormatterProvider(isNull)),
        SESSION_HEADER_PROVIDER(() -> getComponentDep().sessionHeaderProvider,
                isNull -> getComponentDep().setupSessionHeaderProvider(isNull)),
        DATE_TIME_PROVIDER(() -> getComponentDep().serverDateTimeProvider,
                isNull -> getComponentDep().setupDateTimeProvider(isNull)),
        /**
         * Five-argument form: always enabled and not flag-controlled, but with isNullable false.
         * shutdownSystem therefore shuts the search component down without clearing the field, and
         * a later reInitSystem finds it non-null and reinitialises that same instance instead of
         * building a new one.
         */
        SEARCH_PROVIDER(false, null,
                () -> getComponentDep().searchProvider,
                isNull -> getComponentDep().setupSearchProvider(isNull), false),
        FAVOURITES_PROVIDER(() -> getComponentDep().favouritesProvider,
                isNull -> getComponentDep().setupFavouritesProvider(isNull)),
        /**
         * Spells out all six values: enabled, not flag-controlled, no feature, non-nullable. The
         * cast is needed because the field is typed as the FreeSpinsView interface, while the
         * getter lambda hands it out as an AbstractComponent.
         */
        FREE_SPINS_PROVIDER(true, false, null,
                () -> (AbstractComponent) getComponentDep().freeSpinsProvider,
                isNull -> getComponentDep().setupFreeSpinsProvider(isNull), false),
        /**
         * First flag-controlled entry. init and reInitSystem set its enabled value from the
         * GamesTypeHomePage flag, and while that flag is off the field stays null and
         * getFeaturedPageProvider returns null.
         */
        FEATURED_PAGE_PROVIDER(true, HardcodedFeaturesProvider.ProductFeature.GamesTypeHomePage,
                () -> getComponentDep().featuredPageProvider,
                isNull -> getComponentDep().setupFeaturedPageProvider(isNull)),
        TOPIC_PROVIDER(() -> getComponentDep().topicProvider,
                isNull -> getComponentDep().setupTopicProvider(isNull)),
        GAME_INFO_PROVIDER(() -> getComponentDep().gameInfoProvider,
                isNull -> getComponentDep().setupGameInfoProvider(isNull)),
        OFFERS_WEB_VIEW_URL_DATA_PROVIDER(isNull -> getComponentDep().setupOffersWebViewUrlDataProvider(isNull)),
        MY_OFFERS_TAB_PROVIDER(() -> getComponentDep().myOffersTabProvider,
                isNull -> getComponentDep().setupMyOffersTabProvider(isNull)),
        PUSH_MESSAGE_PROVIDER(() -> getComponentDep().pushMessageProvider,
                isNull -> getComponentDep().setupPushMessageProvider(isNull)),
        OFFERS_DIALOG_PROVIDER(() -> getComponentDep().offerDialogProvider,
                isNull -> getComponentDep().setupOffersDialogProvider(isNull)),
        BIG_PRIZE_DIALOG_PROVIDER(true, HardcodedFeaturesProvider.RegulatedFeature.BigPrizeDialog,
                () -> getComponentDep().bigPrizeDialogProvider,
                isNull -> getComponentDep().setupBigPrizeDialogProvider(isNull)),
        BONUS_DIALOG_PROVIDER(() -> getComponentDep().bonusDialogProvider,
                isNull -> getComponentDep().setupBonusDialogProvider(isNull)),
        SLOTS_ACTIVE_SESSION_PROVIDER(true, HardcodedFeaturesProvider.RegulatedFeature.SlotsGamingSession,
                () -> (AbstractComponent) getComponentDep().slotsActiveSessionProvider,
                isNull -> getComponentDep().setupSlotsActiveSessionProvider(isNull)),
        /**
         * Cast for the same reason as FREE_SPINS_PROVIDER: the field is typed
         * NetPositionProvider2, while setupNetPositionProvider stores a NetPositionProvider in it.
         */
        NET_POSITION_PROVIDER(true, HardcodedFeaturesProvider.RegulatedFeature.NetPositionHeader,
                () -> (AbstractComponent) getComponentDep().netPositionProvider,
                isNull -> getComponentDep().setupNetPositionProvider(isNull)),
        ROOMS_PROVIDER(true, HardcodedFeaturesProvider.ProductFeature.PragmaticBingo,
                () -> getComponentDep().roomsProvider,
                isNull -> getComponentDep().setupRoomsProvider(isNull)),
        LOCALIZED_STRINGS_PROVIDER(() -> getComponentDep().stringsProvider,
                isNull -> getComponentDep().setUpLocalizedStringsDictionaryProvider(isNull)),
        INCENTIVE_PROVIDER(true, HardcodedFeaturesProvider.RegulatedFeature.IncentiveMercenaries,
                () -> getComponentDep().incentiveProvider,
                isNull -> getComponentDep().setupIncentiveProvider(isNull)),
        PRIZE_DROP_PROVIDER(true, HardcodedFeaturesProvider.InDevelopmentFeature.PrizeDropGoService,
                () -> getComponentDep().prizeDropProvider,
                isNull -> getComponentDep().setupPrizeDropProvider(isNull)),
        GAME_INFO_POPUP_PROVIDER(true, HardcodedFeaturesProvider.InDevelopmentFeature.CasinoTypeHomePage,
                () -> getComponentDep().gameInfoPopupProvider,
                isNull -> getComponentDep().GameInfoPopupProvider(isNull)),
        INACTIVITY_MANAGER(() -> (AbstractComponent) getComponentDep().inactivityManager,
                isNull -> getComponentDep().setupInactivityManager(isNull)),
        /**
         * REALITY_CHECK_MANAGER and REALITY_CHECK_PROVIDER read the same RealityChecks flag, so a
         * flag change turns both on or off in the same reInitSystem call, with the manager handled
         * first in each pass.
         */
        REALITY_CHECK_MANAGER(true, HardcodedFeaturesProvider.RegulatedFeature.RealityChecks,
                () -> (AbstractComponent) getComponentDep().realityCheckManager,
                isNull -> getComponentDep().setupRealityCheckManager(isNull)),
        REALITY_CHECK_PROVIDER(true, HardcodedFeaturesProvider.RegulatedFeature.RealityChecks,
                () -> (AbstractComponent) getComponentDep().realityCheckProvider,
                isNull -> getComponentDep().setupRealityCheckProvider(isNull)),
        WAGERING_PROVIDER(true, HardcodedFeaturesProvider.RegulatedFeature.WageringSummary,
                () -> getComponentDep().wageringProvider,
                isNull -> getComponentDep().setupWageringProvider(isNull)),
        NAV_OAUTH_PROVIDER(true, HardcodedFeaturesProvider.InDevelopmentFeature.NavOauthProvider,
                () -> getComponentDep().oauthProvider,
                isNull -> getComponentDep().setupOauthProvider(isNull)),
        FINGERPRINT_PROVIDER(() -> (AbstractComponent) getComponentDep().fingerprintProvider,
                isNull -> getComponentDep().setupFingerprintProvider(isNull)),
        PASSCODE_PROVIDER(() -> (AbstractComponent) getComponentDep().passcodeProvider,
                isNull -> getComponentDep().setupPasscodeProvider(isNull)),
        PASSCODE_SETUP_PROVIDER(() -> (AbstractComponent) getComponentDep().passcodeSetupProvider,
                isNull -> getComponentDep().setupPasscodeSetupProvider(isNull)),
        SESSION_LIMIT_DIALOG_PROVIDER(true, HardcodedFeaturesProvider.RegulatedFeature.SessionLimitDialog,
                () -> (AbstractComponent) getComponentDep().sessionLimitDialogProvider,
                isNull -> getComponentDep().setupSessionLimitDialogProvider(isNull)),
        NEW_PLAYER_OFFER_PROVIDER(true, HardcodedFeaturesProvider.InDevelopmentFeature.NewPlayerOffer,
                () -> getComponentDep().newPlayerOfferProvider,
                isNull -> getComponentDep().setupNewPlayerOfferProvider(isNull)),
        ACTIVITY_REMINDER_MANAGER(true, HardcodedFeaturesProvider.InDevelopmentFeature.ActivityReminders,
                () -> (AbstractComponent) getComponentDep().activityRemindersManager,
                isNull -> getComponentDep().setupActivityRemindersManager(isNull)),
        CHILD_SUPPORT_PROVIDER(true, HardcodedFeaturesProvider.RegulatedFeature.ChildSupport,
                () -> getComponentDep().childSupportProvider,
                isNull -> getComponentDep().setupChildSupportProvider(isNull)),
        ACCOUNT_LIMITS_PROVIDER(() -> getComponentDep().accountLimitsProvider,
                isNull -> getComponentDep().setupAccountLimitsProvider(isNull)),
        /**
         * The three POST_INIT entries sit last so that the session header, date time and push
         * message providers already exist when their init methods run. They use the no-op getter,
         * which never returns null, so reInitSystem never calls these setups again and they run
         * only from init.
         */
        POST_INIT_SESSION_HEADER_PROVIDER(isNull -> getComponentDep().postInitSessionHeaderProvider()),
        POST_INIT_DATE_TIME_PROVIDER(isNull -> getComponentDep().postInitDateTimeProvider()),
        POST_INIT_PUSH_MESSAGE_PROVIDER(isNull -> getComponentDep().postInitPushMessageProvider());

        /**
         * Mutable and shared by every caller, since enum constants are process-wide. Every
         * constant starts with true, and for flag-controlled entries init and reInitSystem
         * overwrite it with the result of isFeatureEnabled.
         */
        boolean enabled;
        /**
         * When true, featureId decides enabled; when false, enabled is never changed after
         * construction.
         */
        boolean isControlledByDMC;
        HardcodedFeaturesProvider.FeatureFlag featureId;
        /**
         * Receives isNull: false asks for the component to be built and true asks for its field to
         * be cleared. Setup-only entries such as APPLICATION_CONTEXT and the POST_INIT ones ignore
         * the value.
         */
        ModuleCallback moduleCallback;
        ComponentProvider moduleGet;
        /**
         * Consulted only when a component is shut down. If true, setup(true) then nulls the field,
         * so the next reInitSystem builds a fresh instance; if false, the old instance is kept.
         */
        boolean isNullable;

        // Modules without a component of their own report a no-op one
        Modules(ModuleCallback moduleCallback) {
            // The no-op getter returns a new NoOpModuleComponent on each call, so it is never null
            // and never needs shutdown. Such entries are set up only by init, and their
            // reInitialise does nothing.
            this(true, false, null, NoOpModuleComponent::new, moduleCallback, true);
        }

        /**
         * For components that are always enabled and nullable, with a getter over a real field.
         */
        Modules(ComponentProvider get, ModuleCallback moduleCallback) {
            this(true, false, null, get, moduleCallback, true);
        }

        /**
         * Flag-controlled and nullable; the component is built only while featureId reports
         * enabled.
         */
        Modules(boolean isControlledByDMC, HardcodedFeaturesProvider.FeatureFlag featureId, ComponentProvider get,
                ModuleCallback moduleCallback) {
            this(true, isControlledByDMC, featureId, get, moduleCallback, true);
        }

        /**
         * Lets an entry choose isNullable; SEARCH_PROVIDER uses it with false.
         */
        Modules(boolean isControlledByDMC, HardcodedFeaturesProvider.FeatureFlag featureId, ComponentProvider get,
                ModuleCallback moduleCallback, boolean isNullable) {
            this(true, isControlledByDMC, featureId, get, moduleCallback, isNullable);
        }

        Modules(boolean enabled, boolean isControlledByDMC, HardcodedFeaturesProvider.FeatureFlag featureId,
                ComponentProvider get, ModuleCallback moduleCallback, boolean isNullable) {
            this.enabled = enabled;
            this.isControlledByDMC = isControlledByDMC;
            this.featureId = featureId;
            this.moduleGet = get;
            this.moduleCallback = moduleCallback;
            this.isNullable = isNullable;
        }
    }

    public DateTimeProvider getDateTimeProvider() { return this.serverDateTimeProvider; }

    public footer.FooterProvider getFooterProvider() { return this.footerProvider; }

    public gameinfopopup.GameInfoProvider getGameInfoPopupProvider() { return this.gameInfoPopupProvider; }

    /**
     * Not cached: each call asks the Orchestrator, so it throws a NullPointerException if neither
     * init nor setOrchestratorInterface has run. The same holds for every getter below that
     * forwards to orchestratorInterface.
     */
    public GooglePayProvider getGooglePayProvider() {
        return orchestratorInterface.getGooglePayProvider();
    }

    public HomePageProvider getHomePageProvider() { return this.homePageProvider; }

    public inactivity2.InactivityManager getInactivityManager() { return this.inactivityManager; }

    public banner.IncentiveProvider getIncentiveProvider() { return this.incentiveProvider; }

    public MembersConfiguration getMembersConfiguration() { return orchestratorInterface.getMembersConfiguration(); }

    public app.netposition.NetPositionProvider2 getNetPositionProvider() { return this.netPositionProvider; }

    public offerswebview.OffersWebViewUrlDataProvider getOffersWebViewUrlDataProvider() { return this.offersWebViewUrlDataProvider; }

    public SessionLimitDialogProvider getSessionLimitDialogProvider() { return this.sessionLimitDialogProvider; }

    public VersionUpdateProvider getVersionUpdateProvider() { return this.versionUpdateProvider; }

    /**
     * Setup for GAME_INFO_POPUP_PROVIDER. It fills gameInfoPopupProvider, whose type differs from
     * the gameInfoProvider that GAME_INFO_PROVIDER fills, and follows the same build-or-clear
     * pattern as the other setups.
     */
    private void GameInfoPopupProvider(boolean isNull) {
        this.gameInfoPopupProvider = isNull ? null : new gameinfopopup.GameInfoProvider();
    }

    public static AppDepComponent getComponentDep() {
        return AppDepComponent.appDep;
    }

    /**
     * Run through POST_INIT_DATE_TIME_PROVIDER and relies on serverDateTimeProvider being
     * non-null. That holds after init because DATE_TIME_PROVIDER is always enabled and sits
     * earlier in the table; the session header and push message post-init steps below rely on
     * their fields in the same way.
     */
    private void postInitDateTimeProvider() {
        this.serverDateTimeProvider.init();
    }

    private void postInitPushMessageProvider() {
        this.pushMessageProvider.initialise();
    }

    private void postInitSessionHeaderProvider() {
        this.sessionHeaderProvider.init();
    }

    private void setUpLocalizedStringsDictionaryProvider(boolean isNull) {
        this.stringsProvider = isNull ? null : new StringsProvider();
    }

    private void setupActivityRemindersManager(boolean isNull) {
        this.activityRemindersManager = isNull ? null : new ActivityRemindersManagerImpl();
    }

    /**
     * Polls the child support check while a game shows (GamePlayWebViewFragment starts and stops
     * it) and shows the server's message.
     */
    private void setupChildSupportProvider(boolean isNull) {
        this.childSupportProvider = isNull ? null : new ChildSupportProvider();
    }

    /**
     * Polls the player's limit breaches after login and after each game, and shows each one.
     */
    private void setupAccountLimitsProvider(boolean isNull) {
        this.accountLimitsProvider = isNull ? null : new AccountLimitProvider();
    }

    /**
     * Stores the application-wide context statically rather than the Application itself. A
     * NullPointerException here means init has not yet stored the Application.
     */
    private void setupApplicationContext() {
        applicationContext = application.getApplicationContext();
    }

    private void setupBigPrizeDialogProvider(boolean isNull) {
        this.bigPrizeDialogProvider = isNull ? null : new BigPrizeDialogProvider();
    }

    private void setupBonusDialogProvider(boolean isNull) {
        this.bonusDialogProvider = isNull ? null : new BonusDialogProvider();
    }

    private void setupCategoriesNavigationProvider(boolean isNull) {
        this.categoriesNavigationProvider = isNull ? null : new CategoriesProvider();
    }

    private void setupContentProviderInterface() {
        this.contentProviderInterface = orchestratorInterface.getContentInterface();
    }

    private void setupCurrencyFormatterProvider(boolean isNull) {
        this.currencyFormatterProvider = isNull ? null : new CurrencyFormatterProviderImpl();
    }

    private void setupDateTimeProvider(boolean isNull) {
        this.serverDateTimeProvider = isNull ? null : new DateTimeProvider();
    }

    private void setupEnabledFeaturesProvider(boolean isNull) {
        this.enabledFeaturesProvider = isNull ? null : new EnabledFeaturesProvider();
    }

    /**
     * The returned bus is not kept in this class, and getEventBus goes back to EventBusHolder on
     * every call, so this step only calls the holder at this point in the module order.
     */
    private void setupEventBus() {
        EventBusHolder.getEventBus();
    }

    private void setupFavouritesProvider(boolean isNull) {
        this.favouritesProvider = isNull ? null : new FavouritesProvider();
    }

    private void setupFeaturedPageProvider(boolean isNull) {
        this.featuredPageProvider = isNull ? null : new FeaturedPageProvider();
    }

    private void setupFingerprintProvider(boolean isNull) {
        this.fingerprintProvider = isNull ? null : new FingerprintProviderImpl();
    }

    private void setupFooterProvider(boolean isNull) {
        this.footerProvider = isNull ? null : new footer.FooterProvider();
    }

    private void setupFreeSpinsProvider(boolean isNull) {
        this.freeSpinsProvider = isNull ? null : new FreeSpinsBannerProvider();
    }

    private void setupGameInfoProvider(boolean isNull) {
        this.gameInfoProvider = isNull ? null : new GameInfoProvider();
    }

    private void setupHardcodedFeaturesProvider(boolean isNull) {
        this.hardcodedFeaturesProvider = isNull ? null : new HardcodedFeaturesProvider();
    }

    private void setupHomePageProvider(boolean isNull) {
        this.homePageProvider = isNull ? null : new HomePageProvider();
    }

    private void setupInactivityManager(boolean isNull) {
        this.inactivityManager = isNull ? null : new InactivityManagerImpl();
    }

    private void setupMyOffersTabProvider(boolean isNull) {
        this.myOffersTabProvider = isNull ? null : new MyOffersTabProvider();
    }

    private void setupNavbarProvider(boolean isNull) {
        this.navBarProvider = isNull ? null : new NavBarProvider();
    }

    private void setupNetPositionProvider(boolean isNull) {
        this.netPositionProvider = isNull ? null : new app.netposition.NetPositionProvider();
    }

    private void setupOauthProvider(boolean isNull) { this.oauthProvider = isNull ? null : new NavOauthProvider(); }

    private void setupOffersDialogProvider(boolean isNull) {
        this.offerDialogProvider = isNull ? null : new OfferDialogProvider();
    }

    private void setupOffersWebViewUrlDataProvider(boolean isNull) {
        this.offersWebViewUrlDataProvider = isNull ? null : new offerswebview.OffersWebViewUrlDataProvider();
    }

    private void setupPasscodeProvider(boolean isNull) {
        this.passcodeProvider = isNull ? null : new PasscodeAuthenticationProvider();
    }

    private void setupPasscodeSetupProvider(boolean isNull) {
        this.passcodeSetupProvider = isNull ? null : new PasscodeSetupProviderImpl();
    }

    /**
     * Builds the dispatcher with handlers one to four in a fixed order, and appends the fifth only
     * when PrizeDropGoService is enabled, so it relies on HARDCODED_FEATURES_PROVIDER having run.
     * The flag is read only at build time: a later flag change reaches the handler list only if
     * this setup runs again, which reInitSystem does only when the provider field is null.
     */
    private void setupPushMessageProvider(boolean isNull) {
        final List pushMessageHandlerList = new ArrayList<>();
        pushMessageHandlerList.add(new PushHandlerOne());
        pushMessageHandlerList.add(new PushHandlerTwo());
        pushMessageHandlerList.add(new PushHandlerThree());
        pushMessageHandlerList.add(new PushHandlerFour());
        if (isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.PrizeDropGoService)) {
            pushMessageHandlerList.add(new PushHandlerFive());
        }

        final PushMessageDispatcher pushMessageDispatcher = new PushMessageDispatcher(pushMessageHandlerList);
        // Replaced on every call, whatever the value of isNull, so getPushMessageComponent still
        // returns a component after the provider is cleared with isNull true.
        this.pushMessageComponent = new PushMessageComponent();
        this.pushMessageProvider = isNull ? null : new PushMessageProvider(pushMessageDispatcher, pushMessageComponent);
    }

    private void setupRealityCheckManager(boolean isNull) {
        this.realityCheckManager = isNull ? null : new RealityCheckManagerImpl();
    }

    private void setupRealityCheckProvider(boolean isNull) {
        this.realityCheckProvider = isNull ? null : new RealityCheckProviderImpl();
    }

    private void setupSearchProvider(boolean isNull) {
        this.searchProvider = isNull ? null : new SearchProvider();
    }

    private void setupSessionHeaderProvider(boolean isNull) {
        this.sessionHeaderProvider = isNull ? null : new SessionHeaderProvider();
    }

    private void setupSessionLimitDialogProvider(boolean isNull) {
        this.sessionLimitDialogProvider = isNull ? null : new SessionLimitDialogProviderImpl();
    }

    private void setupSlotsActiveSessionProvider(boolean isNull) {
        this.slotsActiveSessionProvider = isNull ? null : new SlotsSessionProvider();
    }

    private void setupTopicProvider(boolean isNull) {
        this.topicProvider = isNull ? null : new TopicsProvider();
    }

    /**
     * Casts the Orchestrator's VersionUpdateProviderInterface to the concrete
     * VersionUpdateProvider, so the host must return that class or init fails with a
     * ClassCastException.
     */
    private void setupVersionUpdateProvider(boolean isNull) {
        this.versionUpdateProvider = isNull ? null : (VersionUpdateProvider) getOrchestratorInterface().getVersionUpdateProviderInterface();
    }

    private void setupWageringProvider(boolean isNull) {
        this.wageringProvider = isNull ? null : new WageringProvider();
    }

    public ActivityLifeCycleSafeTimers getActivityLifeCycleSafeTimers() {
        return orchestratorInterface.getActivityLifeCycleSafeTimers();
    }

    public ActivityRemindersManager getActivityRemindersManager() { return this.activityRemindersManager; }

    public AnalyticsInterface getAnalyticsHandler() { return orchestratorInterface.getAnalyticsInterface(); }

    /**
     * Null until init has run the APPLICATION_CONTEXT module.
     */
    public Context getAppContext() {
        return applicationContext;
    }

    public BonusDialogProvider getBonusDialogProvider() { return this.bonusDialogProvider; }

    /**
     * Returns a class name, not configuration values. Because BuildConfig resolves in this
     * package, the result is "com.calbeza.component.BuildConfig".
     */
    public String getBuildConfig() { return BuildConfig.class.getCanonicalName(); }

    public CategoriesProvider getCategoriesNavigationProvider() { return this.categoriesNavigationProvider; }

    public ClientConstantsInterface getClientConstantsInterface() {
        return orchestratorInterface.getClientConstantsProviderInterface();
    }

    public ClientRelatedPrefsInterface getClientRelatedPrefsInterface() { return orchestratorInterface.getClientRelatedPrefsInterface();}

    public ComponentDataProvider getContentProviderInterface() {
        return this.contentProviderInterface;
    }

    public CurrencyFormatter getCurrencyFormatterProvider() {
        return this.currencyFormatterProvider;
    }

    public AppConfiguration getDynamicConstantsInterface() {
        return orchestratorInterface.getDynamicConstantsInterface();
    }

    public EnabledFeaturesProvider getEnabledFeaturesProvider() { return this.enabledFeaturesProvider; }

    public ConnectivityErrorHandler getErrorHandlerInterface() {
        return orchestratorInterface.getErrorHandlerInterface();
    }

    public EventBus getEventBus() {
        return EventBusHolder.getEventBus();
    }

    public EventCacheInterface getEventCacheInterface() {
        return orchestratorInterface.getEventCacheInterface();
    }

    public EventCachePrefsInterface getEventCachePrefsInterface() {
        return orchestratorInterface.getEventCachePrefsInterface();
    }

    public FavouritePrefsInterface getFavouritePrefsInterface() {
        return orchestratorInterface.getFavouritePrefsInterface();
    }

    public FavouritesProvider getFavouritesProvider() { return this.favouritesProvider; }

    public FeaturedPageProvider getFeaturedPageProvider() { return this.featuredPageProvider; }

    public FingerprintAuthManager getFingerprintProvider() { return this.fingerprintProvider; }

    public FreeSpinsView getFreeSpinsProvider() { return this.freeSpinsProvider; }

    public GameInfoProvider getGameInfoProvider() { return this.gameInfoProvider; }

    public GameDictionaryProvider getGamesDictionaryProvider() {
        return orchestratorInterface.getGamesDictionaryProvider();
    }

    public HardcodedFeaturesProvider getHardcodedFeaturesProvider() { return this.hardcodedFeaturesProvider; }

    public ImageProviderInterface getImageProviderInterface() {
        return orchestratorInterface.getImageProviderInterface();
    }

    public JackpotProviders getJackpotProvider() {
        return orchestratorInterface.getJackpotProviderInterface();
    }

    /**
     * Built lazily on first use rather than through Modules, so init, reInitSystem and
     * shutdownSystem never touch it. resetMembersMenuProvider is the only thing that drops it, and
     * the next call here then builds a new one.
     */
    public MembersMenuProvider2 getMembersMenuProvider() {
        if (this.membersMenuProvider == null) {
            this.membersMenuProvider = new MembersMenuProvider();
        }
        return this.membersMenuProvider;
    }

    public MyOffersTabController getMyOffersTabProvider() { return this.myOffersTabProvider; }

    public NavBarProvider getNavBarProvider() { return this.navBarProvider; }

    public NewPlayerOfferProvider getNewPlayerOfferProvider() { return newPlayerOfferProvider; }

    public NavOauthProvider getOauthProvider() { return this.oauthProvider; }

    public OfferDialogProvider getOfferDialogProvider() { return this.offerDialogProvider; }

    public Orchestrator getOrchestratorInterface() { return orchestratorInterface; }

    /**
     * The host hands its orchestrator over before it builds its own providers, which read it.
     */
    public void setOrchestratorInterface(Orchestrator i) { this.orchestratorInterface = i; }

    /**
     * Set by init and by setOrchestratorInterface. It is read by every forwarding getter and by
     * the CONTENT_PROVIDER_INTERFACE and VERSION_UPDATE_PROVIDER setups.
     */
    private Orchestrator orchestratorInterface;
    private ComponentDataProvider contentProviderInterface;
    /**
     * Most fields below are written only by their module's setup. Each is null until init runs
     * that setup, stays null while a flag-controlled module is off, and becomes null again after a
     * nullable module is shut down and cleared.
     */
    private footer.FooterProvider footerProvider;
    private EnabledFeaturesProvider enabledFeaturesProvider;
    private HardcodedFeaturesProvider hardcodedFeaturesProvider;
    private VersionUpdateProvider versionUpdateProvider;
    private NavBarProvider navBarProvider;
    private CategoriesProvider categoriesNavigationProvider;
    private HomePageProvider homePageProvider;
    private CurrencyFormatter currencyFormatterProvider;
    private SessionHeaderProvider sessionHeaderProvider;
    private DateTimeProvider serverDateTimeProvider;
    private SearchProvider searchProvider;
    private FavouritesProvider favouritesProvider;
    private FreeSpinsView freeSpinsProvider;
    private FeaturedPageProvider featuredPageProvider;
    private TopicsProvider topicProvider;
    private GameInfoProvider gameInfoProvider;
    private offerswebview.OffersWebViewUrlDataProvider offersWebViewUrlDataProvider;
    private MyOffersTabController myOffersTabProvider;
    private PushMessageProvider pushMessageProvider;
    private PushMessageComponent pushMessageComponent;
    private OfferDialogProvider offerDialogProvider;
    private BigPrizeDialogProvider bigPrizeDialogProvider;
    private banner.DefaultIncentiveProvider incentiveProvider;
    private BonusDialogProvider bonusDialogProvider;
    private SlotsSessionView slotsActiveSessionProvider;
    private app.netposition.NetPositionProvider2 netPositionProvider;
    private RoomsProvider roomsProvider;
    private PrizeDropProvider prizeDropProvider;
    private gameinfopopup.GameInfoProvider gameInfoPopupProvider;
    private inactivity2.InactivityManager inactivityManager;
    private RealityCheckDialogListener realityCheckManager;
    private RealityCheckWinLossView realityCheckProvider;
    private WageringProvider wageringProvider;
    private NavOauthProvider oauthProvider;
    private FingerprintAuthManager fingerprintProvider;
    private PasscodeLoginProviderInterface passcodeProvider;
    private PasscodeSetupProvider passcodeSetupProvider;
    /**
     * Not backed by a Modules entry; only getMembersMenuProvider and resetMembersMenuProvider
     * write it.
     */
    private MembersMenuProvider2 membersMenuProvider;

    private SessionLimitDialogProvider sessionLimitDialogProvider;
    private StringsProvider stringsProvider;
    private NewPlayerOfferProvider newPlayerOfferProvider;
    private ActivityRemindersManager activityRemindersManager;
    private ChildSupportProvider childSupportProvider;
    private AccountLimitProvider accountLimitsProvider;

    public PasscodeLoginProviderInterface getPasscodeProvider() { return this.passcodeProvider; }

    public PasscodeSetupProvider getPasscodeSetupProvider() { return this.passcodeSetupProvider; }

    public PrizeDropProvider getPrizeDropProvider() { return this.prizeDropProvider; }

    public PushMessageComponent getPushMessageComponent() { return this.pushMessageComponent; }

    public PushMessageProvider getPushMessageProvider() { return this.pushMessageProvider; }

    public RealityCheckDialogListener getRealityCheckManager() { return this.realityCheckManager; }

    public RealityCheckWinLossView getRealityCheckProvider() { return this.realityCheckProvider; }

    public RecentlyPlayedPrefsInterface getRecentlyPlayedPrefsInterface() {
        return orchestratorInterface.getRecentlyPlayedPrefsInterface();
    }

    /**
     * Needs getAppContext to be non-null, so it throws a NullPointerException if called before
     * init.
     */
    public Resources getResources() {
        return getAppContext().getResources();
    }

    public RoomsDataSource getRoomsProvider() { return this.roomsProvider; }

    public SearchProvider getSearchProvider() { return this.searchProvider; }

    public SessionHeaderProvider getSessionHeaderProvider() { return this.sessionHeaderProvider; }

    public SlotsSessionView getSlotsActiveSessionProvider() { return this.slotsActiveSessionProvider; }

    public StringsProvider getStringsProvider() { return this.stringsProvider; }

    public TopicsProvider getTopicProvider() { return this.topicProvider; }

    public UserConstantsInterface getUserConstantsInterface() {
        return orchestratorInterface.getUserProfileProviderInterface();
    }

    public UtilityInterface getUtilityInterface() {
        return orchestratorInterface.getUtilityInterface();
    }

    /**
     * A Method to init our AppDepComponents.
     *
     * @param app the Application, calling the method
     * @param i   The interface for this component to be init with
     */
    public void init(Application app, Orchestrator i) {
        // Both fields are stored before the loop because APPLICATION_CONTEXT,
        // CONTENT_PROVIDER_INTERFACE and VERSION_UPDATE_PROVIDER read them during it.
        this.application = app;
        this.orchestratorInterface = i;
        // Runs in declaration order. For example, if the NetPositionHeader flag is off,
        // NET_POSITION_PROVIDER gets enabled false, its setup is skipped, and
        // getNetPositionProvider returns null.
        for (Modules module : Modules.values()) {
            if (module.isControlledByDMC) {
                // Valid only once HARDCODED_FEATURES_PROVIDER has been set up earlier in this same
                // loop.
                module.enabled = isFeatureEnabled(module.featureId);
            }
            if (module.enabled) {
                // Disabled entries get no call at all, not setup(true), so their fields keep
                // whatever they already held, which on a first init is null.
                module.moduleCallback.setup(false);
            }
        }
    }

    /**
     * A method to init logger
     *
     * @param i interface to use for logging
     */
    public void initLogger(Logger2 i) {
        Log.INSTANCE.setLogger(i);
    }

    /**
     * Checks whether a hardcoded feature is enabled.
     *
     * @return true if the feature is enabled
     */
    public boolean isFeatureEnabled(HardcodedFeaturesProvider.FeatureFlag featureFlag) {
        // Throws a NullPointerException until HARDCODED_FEATURES_PROVIDER has run. After that it
        // asks the same provider instance each time, because neither reInitSystem nor
        // shutdownSystem replaces it.
        return getHardcodedFeaturesProvider().isFeatureEnabled(featureFlag);
    }

    /**
     * A Method to reload all components when we have updated  Hardcoded features.
     */
    public void reInitSystem() {
        // First pass: recompute every flag before building anything, so the later passes see one
        // consistent set. A module switched off here has its live component shut down and, if
        // nullable, cleared. Later passes just skip it.
        for (Modules module : Modules.values()) {
            if (module.isControlledByDMC) {
                final boolean enabled = isFeatureEnabled(module.featureId);
                if (module.enabled && !enabled) {
                    // Only a module that was on and is now off is handled here. One that stays
                    // off, or that comes on, has no live component to shut down yet.
                    final ComponentLifecycle lifecycle = module.moduleGet.get();
                    if (lifecycle != null && lifecycle.isShutdownRequired()) {
                        lifecycle.shutdown();
                        // The field is cleared only inside the shutdown branch. A nullable
                        // component whose isShutdownRequired is false keeps its instance, though
                        // the later passes ignore it while it is disabled.
                        if (module.isNullable) {
                            module.moduleCallback.setup(true);
                        }
                    }
                }
                module.enabled = enabled;
            }
        }
        // Builds every enabled module whose field is null, which covers both newly enabled modules
        // and ones cleared earlier. Example: with RealityChecks turned on, pass one sets
        // REALITY_CHECK_MANAGER.enabled to true, this pass finds realityCheckManager null and
        // builds a RealityCheckManagerImpl, and the next pass reinitialises it. No-op getters are
        // never null, so setup-only entries are not rerun.
        for (Modules module : Modules.values()) {
            final ComponentLifecycle lifecycle = module.moduleGet.get();
            if (module.enabled && lifecycle == null) {
                module.moduleCallback.setup(false);
            }
        }

        // Every enabled module, new or old, is reinitialised. The getter is read again because the
        // previous pass may have replaced the field, and this relies on every enabled getter
        // returning non-null after that pass.
        for (Modules module : Modules.values()) {
            final ComponentLifecycle lifecycle = module.moduleGet.get();
            if (module.enabled) {
                lifecycle.reInitialise();
            }
        }
    }

    /**
     * Shuts the current instance down before dropping it, so the next getMembersMenuProvider call
     * builds a new one. When no instance exists, it just leaves the field null.
     */
    public void resetMembersMenuProvider() {
        if (this.membersMenuProvider != null) {
            this.membersMenuProvider.shutdown();
        }
        this.membersMenuProvider = null;
    }

    /**
     * Public, so it can also be called outside the module loop. The field holds a
     * DefaultIncentiveProvider, which getIncentiveProvider hands out as an IncentiveProvider.
     */
    public void setupIncentiveProvider(boolean isNull) {
        this.incentiveProvider = isNull ? null : new banner.DefaultIncentiveProvider();
    }

    public void setupNewPlayerOfferProvider(boolean isNull) {
        this.newPlayerOfferProvider = isNull ? null : new NewPlayerOfferProvider();
    }

    public void setupPrizeDropProvider(boolean isNull) {
        this.prizeDropProvider = isNull ? null : new PrizeDropProvider();
    }

    public void setupRoomsProvider(boolean isNull) {
        this.roomsProvider = isNull ? null : new RoomsProvider();
    }

    /**
     * Walks the table backwards, so a component set up later is shut down before the ones above
     * it. Disabled modules are skipped, and setup-only entries are left alone because their no-op
     * component needs no shutdown. The first pass dereferences each enabled getter, so every
     * enabled module is expected to have its component.
     */
    public void shutdownSystem() {
        final Modules[] modules = Modules.values();

        for (int i = modules.length - 1; i >= 0; i--) {
            final Modules module = modules[i];
            final ComponentLifecycle lifecycle = module.moduleGet.get();
            if (module.enabled && lifecycle.isShutdownRequired()) {
                lifecycle.shutdown();
            }
        }

        // This second backwards pass clears nullable fields only after every shutdown above has
        // run, so during each shutdown the other components are still reachable through this
        // singleton's getters. isShutdownRequired is asked again here, after the shutdown.
        for (int i = modules.length - 1; i >= 0; i--) {
            final Modules module = modules[i];
            final ComponentLifecycle lifecycle = module.moduleGet.get();
            if (module.enabled && lifecycle.isShutdownRequired() && module.isNullable) {
                module.moduleCallback.setup(true);
            }
        }
    }

    /**
     * The host's services as seen by this class. init or setOrchestratorInterface stores one
     * instance, and many getters here forward to it on each call. getEventBus is declared here,
     * but this class's own getEventBus reads EventBusHolder instead.
     */
    public interface Orchestrator {
        ActivityLifeCycleSafeTimers getActivityLifeCycleSafeTimers();

        AlternativeAuthenticationProviderInterface getAlternativeAuthenticationProvider();

        AnalyticsInterface getAnalyticsInterface();

        AppsFlyerProvider getAppsFlyerProvider();

        AuthenticationManager getAuthenticationProviderInterfaceLimited();

        CasinoHomePageProvider getCasinoHomePageProvider();

        ClientConstantsInterface getClientConstantsProviderInterface();

        ClientRelatedPrefsInterface getClientRelatedPrefsInterface();

        CommsLayerInterface getCommsLayerInterface();

        ComponentDataProvider getContentInterface();

        CtaProvider getCtaProvider();

        DialogQueue getDialogProviderInterface();

        DualDropProviderInterface getDualDropProviderInterface();

        AppConfiguration getDynamicConstantsInterface();

        FeatureChecker getEnabledFeaturesProviderInterface();

        ConnectivityErrorHandler getErrorHandlerInterface();

        EventBus getEventBus();

        EventCacheInterface getEventCacheInterface();

        EventCachePrefsInterface getEventCachePrefsInterface();

        FavouritePrefsInterface getFavouritePrefsInterface();

        GameLauncher getGamePlayManagerInterface();

        GameDictionaryProvider getGamesDictionaryProvider();

        GeocoderAddressManagerInterface getGeocoderAddressManagerInterface();

        GooglePayProvider getGooglePayProvider();

        ImageProviderInterface getImageProviderInterface();

        JackpotProviders getJackpotProviderInterface();

        Logger2 getLogger();

        MembersConfiguration getMembersConfiguration();

        MembersServiceManager getMembersServiceManager();

        MyOffersTabFeedProvider getMyOffersTabFeedProviderInterface();

        NavBarProviderInterface getNavBarProviderInterface();

        OfferFeedProvider getOfferFeedProviderInterface();

        PermissionsProvider getPermissionsProvider();

        RecentlyPlayedGamesProvider getRecentlyPlayedGamesProvider();

        RecentlyPlayedPrefsInterface getRecentlyPlayedPrefsInterface();

        UserAffiliateDataProvider getUserAffiliateDataProvider();

        UserDataProvider getUserDataProvider();

        UserConstantsInterface getUserProfileProviderInterface();

        UtilityInterface getUtilityInterface();

        VersionUpdateProviderInterface getVersionUpdateProviderInterface();

        WebSocketProviderInterface getWebSocketProviderInterface();

        WithholdingTaxProviderInterface getWithholdingTaxProviderInterface();

        boolean hasPipelineCompleted();

        boolean isGameLaunchPipelineInProgress();

        boolean isInternalBuild();
    }

    /**
     * Build and environment configuration returned by getDynamicConstantsInterface. It declares
     * its own isFeatureEnabled overloads, separate from this class's isFeatureEnabled, which goes
     * through HardcodedFeaturesProvider.
     */
    public interface AppConfiguration {
        String getAppVersionName();

        String getApplicationId();

        boolean isDebug();

        boolean isSlots();

        int getPlatformID();

        Locale getEnforcedLocale();

        String getEnforcedCurrencyCode();

        // Environment selection
        String getEnvironment();

        /**
         * The default returns null rather than an empty list, so callers must handle null from
         * implementations that do not override it.
         */
        default List<String> getSupportedDeepLinks() {
            return null;
        }

        void switchAppConfigurationOnStartup();

        String getDomainDefault();

        String getWebProductTarget();

        // ClientServicesConfiguration
        String getAscDefault();

        String getAscHelp();

        String getAscWebProduct();

        String getWebSocketHost();

        String getShovelerWebSocketHost();

        String getRGTarget();

        String getPushMessageProductCode();

        String getStore();

        String getMarket();

        int getPaymentsEnvironment();

        void updateApplicationConfiguration(String domain, String environmentString, String ascString);

        boolean isFeatureEnabled(EnabledFeaturesProvider.Feature feature);

        boolean isFeatureEnabled(HardcodedFeaturesProvider.FeatureFlag featureFlag);

        Set<HardcodedFeaturesProvider.FeatureFlag> getApplicationFeatures();

        boolean isAuthParameterEnabled(int authParameter);

        String getMARSPath();

        int getProductLoginTypeDefault();

        AppVariant getAppVariant();

        AppMarket getAppMarket();

        int getAppVersionCode();

        void updateEnvironment(Environment newEnvironment);
    }

    /**
     * Device and platform helpers, reached through getUtilityInterface, which forwards to the
     * Orchestrator on each call.
     */
    public interface UtilityInterface {
        String getDeviceIdentifier();

        boolean isNetworkAvailable();

        boolean isAppInForeground();

        boolean isIntentAvailable(@NonNull final Intent intent);

        String getUserAgent();

        boolean isPhoneDevice();

        void openExternalUrl(String url);

        void openExternalUrl(String url, Activity context, int requestCode);

        void sendTelephoneIntent(Context context, String addressBookNumber);

        void restartApp();

        void sendEmailIntent(Context context, String emailContent);
    }

    /**
     * Fields of an interface are implicitly public, static and final, so these two strings are
     * shared constants for every implementation and caller.
     */
    public interface ClientConstantsInterface {
        String ENVIRONMENT_ASC = "ENVIRONMENT_ASC";
        String RESPONSIBLE_GAMBLING_PATH = "/responsible-gambling";

        boolean isExternalLink(String urlString);

        boolean isAPKSource(Store store);

        String getCdnUrl();

        String getFormattedHttpsScheme();

        String getEnvironment();

        String getWebSocketHost();

        String getShovelerWebSocketHost();

        String getPerformantDomain();

        String getCountryCodeForDemo();

        String getCountryCode();

        String getCurrencyCode();

        String getLanguageCultureName();

        AtomicLong getUniqueEventId();

        Integer getProductId();

        String getBaseWebProductURL();

        String getCompleteWebProductURL(String pageName);

        String getMembersTargetAPI();

        String getMobileTargetAPI();

        String getHelpTargetAPI();

        String getMembersAssociationNumber();

        String getMobileAssociationNumber();

        String getCSPTargetAPI();

        String getCSPAssociationNumber();

        String getSessionToken();

        String getUserAgent();

        boolean getWebContentsDebuggingEnabled();

        boolean shouldDisplaySimpleInactivityDialog();

        String getMembersTabSelected();

        void setMembersTabSelected(String tabName);

        boolean getMembersShowBalancePreference();

        void setMembersShowBalancePreference(boolean setting);

        Location getLatLngLocation();

        void setLatLngLocation(Location latLngLocation);

        String getBaseResponsibleGamblingURL();

        String getCompleteResponsibleGamblingURL();

        String getBaseMembersURL(String pageName);

        String getCompleteMembersURL(String pageName);

        String getBaseHelpURL();

        String getCompleteHelpURL(String pageName);

        String getHelpAssociationNumber();

        boolean supportsSingleAccountUS();

        boolean supportsWinLossRealityChecks();

        String getAdminArea();

        void setAdminArea(String adminArea);

        Boolean isLocationFromConfiguration();

        int getPaymentsEnvironment();
    }

    /**
     * Event cache reached through getEventCacheInterface. retrieveData takes a
     * java.lang.reflect.Type rather than a Class, so a parameterised type, such as a list of some
     * element type, can be described.
     */
    public interface EventCacheInterface {
        Object retrieveData(String eventType, Type classType, boolean forceRefresh);

        void postEvents(Object events);

        /**
         * The varargs parameter lets callers pass any number of event ids, including none.
         */
        void postSpecificEvents(Object events, int... eventIDList);

        void removeFromCache(String eventType);

        void clearAllEvents();

        boolean hasCategoryGamesContent(String categoryToCheck);
    }

    public interface AnalyticsInterface {
        String ANALYTICS_GAME_NAME_KEY = "GameName";
        String ANALYTICS_GAME_TOKEN_KEY = "GameToken";

        void tagEvent(@NonNull String event);

        void tagEvent(@NonNull String event, @NonNull Map<String, String> params);

        void tagEvent(@NonNull String event, @NonNull Map<String, String> params, int sendPeople);

        void tagGame(@NonNull String game, @NonNull GameDictionary gameDictionary);

        void tagScreen(@NonNull String screenName, Map<String, String> metaData);

        void setupAnalytics(@NonNull Application instance);
    }

    public interface ClientRelatedPrefsInterface {
        void savePushData(final String pushObject);

        String retrievePushDataObject();

        void saveToken(String token);

        String retrieveToken();

    }

    /**
     * load takes a Type for the same reason as EventCacheInterface.retrieveData, and it returns
     * Object, so callers cast the result.
     */
    public interface EventCachePrefsInterface {
        void persist(String key, Object objectToPersist);

        Object load(String key, Type persistedClass);
    }

    /**
     * The public static final modifiers here are implied for interface fields anyway.
     */
    public interface FavouritePrefsInterface {
        public static final String FILENAME = "FavouritesPrefs";
        public static final String FAVOURITES_LIST = "FavouritesList";

        String getEnvironment(String environmentKey);

        void addGameToFavourites(int gameId);

        void removeGameFromFavourites(int gameId);

        void clearAllFavourites();

        Deque<Integer> getFavouritesList();

        boolean isGameInFavouritesList(int gameId);
    }

    public interface RecentlyPlayedPrefsInterface {
        void removeGameFromRecentlyPlayed(String gameToken);
    }

    /**
     * Returned by getActivityLifeCycleSafeTimers, which asks the Orchestrator on each call.
     * Listeners are added and removed through the register and unregister pair.
     */
    public interface ActivityLifeCycleSafeTimers {
        void registerOneSecondListener(OneSecondListener listener);

        void unregisterOneSecondListener(OneSecondListener listener);

        void onCreate();

        void onResume();

        void onPause();

        void onDestroy();
    }

    /**
     * The component returned by the getters of setup-only Modules entries; each getter call
     * creates a new one, so those getters never return null.
     */
    public static final class NoOpModuleComponent extends AbstractComponent {

        @Override
        public void reInitialise() {
            // NoOp
        }

        @Override
        public void shutdownProcess() {
            // NoOp
        }

        @Override
        public boolean isShutdownRequired() {
            // Returning false keeps reInitSystem and shutdownSystem from calling shutdown or
            // setup(true) on setup-only entries, so their setups run only from init.
            return false;
        }
    }
}
