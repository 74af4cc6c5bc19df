/*
 * Gives shared UI components their services and app state by forwarding each request to one of
 * three holders. Most getters call AppDep's accessor methods, a second group reads fields of
 * AppDep's provider registry, and the members getters go through the separate Authentication
 * holder. Nothing is stored here, so a provider is only as current as the holder it came from when
 * the getter ran. The nav-bar getter adds behaviour: it wraps an authentication flow, turning
 * failures into feed errors and success into a UI event.
 */
package com.calbeza.orchestrator;

import appsflyer.AppsFlyerProvider;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.components.casino.homepage.CasinoHomePageProvider;
import com.calbeza.component.components.casinonj.GeocoderAddressManagerInterface;
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabFeedProvider;
import com.calbeza.component.components.navigation.NavBarProviderInterface;
import com.calbeza.component.components.offers.OfferFeedProvider;
import com.calbeza.component.components.permissions.PermissionsProvider;
import com.calbeza.component.interfaces.AlternativeAuthenticationProviderInterface;
import com.calbeza.component.interfaces.AuthenticationManager;
import com.calbeza.component.interfaces.CommsLayerInterface;
import com.calbeza.component.interfaces.ComponentDataProvider;
import com.calbeza.component.interfaces.ConnectivityErrorHandler;
import com.calbeza.component.interfaces.DialogQueue;
import com.calbeza.component.interfaces.FeatureChecker;
import com.calbeza.component.interfaces.EventBus;
import com.calbeza.component.interfaces.GameLauncher;
import com.calbeza.component.interfaces.ImageProviderInterface;
import com.calbeza.component.interfaces.JackpotProviders;
import logging.Logger2;
import com.calbeza.orchestrator.auth.managers.MembersServiceManager;
import com.calbeza.component.interfaces.RecentlyPlayedGamesProvider;
import com.calbeza.component.interfaces.UserAffiliateDataProvider;
import com.calbeza.component.interfaces.UserConstantsInterface;
import com.calbeza.component.interfaces.UserDataProvider;
import com.calbeza.component.providers.GameDictionaryProvider;
import com.calbeza.orchestrator.providers.CtaProvider;
import com.calbeza.orchestrator.auth.Authentication;
import com.calbeza.orchestrator.error.ErrorHandler;

import dualdrop.DualDropProviderInterface;
import googlepay.GooglePayProvider;
import membersconfig.MembersConfiguration;
import versionupdate.VersionUpdateProviderInterface;
import websocket.WebSocketProviderInterface;
import withholdingtax.WithholdingTaxProviderInterface;

/**
 * The Orchestrator that AppDep hands AppDepComponent.init. Each getter reads the provider AppDep
 * holds at the time of the call, so providers rebuilt by restartSystem are seen at once.
 */
final class AppOrchestrator implements AppDepComponent.Orchestrator {

    /**
     * Fetched on every call instead of being kept in a field, so a replaced AppDep instance is
     * picked up by the next getter.
     */
    private static AppDep dep() {
        return AppDep.getDep();
    }

    /**
     * Goes through getDep() each time as well, so a replaced AppDep or a newly assigned registry
     * is read fresh; holding the result would pin callers to old providers.
     */
    private static ProviderRegistry registry() {
        return AppDep.getDep().registry;
    }

    @Override
    public AppDepComponent.ActivityLifeCycleSafeTimers getActivityLifeCycleSafeTimers() {
        return dep().getActivityLifeCycleSafeTimers();
    }

    @Override
    public AlternativeAuthenticationProviderInterface getAlternativeAuthenticationProvider() {
        // Returns the same authentication provider as getAuthenticationProviderInterfaceLimited,
        // so both interfaces act on one shared login state.
        return dep().getAuthenticationProvider();
    }

    @Override
    public AppDepComponent.AnalyticsInterface getAnalyticsInterface() {
        return dep().getAnalyticsHandler();
    }

    @Override
    public AppsFlyerProvider getAppsFlyerProvider() {
        return dep().getAppsFlyerProvider();
    }

    @Override
    public AuthenticationManager getAuthenticationProviderInterfaceLimited() {
        // Same object as getAlternativeAuthenticationProvider, handed out under the narrower
        // AuthenticationManager type.
        return dep().getAuthenticationProvider();
    }

    @Override
    public CasinoHomePageProvider getCasinoHomePageProvider() {
        return dep().getCasinoHomePageProvider();
    }

    @Override
    public AppDepComponent.ClientConstantsInterface getClientConstantsProviderInterface() {
        return dep().getClientConstantsProvider();
    }

    @Override
    public AppDepComponent.ClientRelatedPrefsInterface getClientRelatedPrefsInterface() {
        return dep().getClientConstantsPrefs();
    }

    @Override
    public CommsLayerInterface getCommsLayerInterface() {
        return dep().getCommsServiceProvider();
    }

    @Override
    public ComponentDataProvider getContentInterface() {
        return dep().getContentProvider();
    }

    @Override
    public CtaProvider getCtaProvider() {
        // Registry-backed getters like this read a plain field, so they return whatever was last
        // assigned there, including null if nothing has been set.
        return registry().ctaProvider;
    }

    @Override
    public DialogQueue getDialogProviderInterface() {
        return registry().dialogProvider;
    }

    @Override
    public DualDropProviderInterface getDualDropProviderInterface() {
        // The cast is checked at run time, so the registry's dualDropProvider must hold an object
        // implementing DualDropProviderInterface or this getter throws ClassCastException.
        return (DualDropProviderInterface) registry().dualDropProvider;
    }

    @Override
    public AppDepComponent.AppConfiguration getDynamicConstantsInterface() {
        return dep().getDynamicConstants();
    }

    @Override
    public FeatureChecker getEnabledFeaturesProviderInterface() {
        return registry().enabledFeaturesProvider;
    }

    @Override
    public ConnectivityErrorHandler getErrorHandlerInterface() {
        // A new ErrorHandler is made on each call, so callers share no handler instance through
        // this getter.
        return new ErrorHandler();
    }

    @Override
    public EventBus getEventBus() {
        return dep().getEventBus();
    }

    @Override
    public AppDepComponent.EventCacheInterface getEventCacheInterface() {
        return registry().eventCache;
    }

    @Override
    public AppDepComponent.EventCachePrefsInterface getEventCachePrefsInterface() {
        return dep().getEventCachePrefs();
    }

    @Override
    public AppDepComponent.FavouritePrefsInterface getFavouritePrefsInterface() {
        return dep().getFavouritePrefs();
    }

    @Override
    public GameLauncher getGamePlayManagerInterface() {
        return registry().gamePlayManager;
    }

    @Override
    public GameDictionaryProvider getGamesDictionaryProvider() {
        return registry().gamesDictionaryProvider;
    }

    @Override
    public GeocoderAddressManagerInterface getGeocoderAddressManagerInterface() {
        // The geocoder address interface is backed by AppDep's geo-location configuration
        // provider.
        return dep().getGeoLocationConfigurationProvider();
    }

    @Override
    public GooglePayProvider getGooglePayProvider() {
        return dep().getGooglePayProvider();
    }

    @Override
    public ImageProviderInterface getImageProviderInterface() {
        // Reads AppDep's imageProvider field directly rather than calling an accessor.
        return dep().imageProvider;
    }

    @Override
    public JackpotProviders getJackpotProviderInterface() {
        return registry().jackpotProvider;
    }

    @Override
    public Logger2 getLogger() {
        return dep().logger;
    }

    @Override
    public MembersConfiguration getMembersConfiguration() {
        // Members data comes from the Authentication holder's management interface rather than
        // from AppDep, so it follows that holder's lifecycle.
        return Authentication.getDep().getManagementInterface().getMembersConfiguration();
    }

    @Override
    public MembersServiceManager getMembersServiceManager() {
        // Resolved from the Authentication holder's management interface on each call, like
        // getMembersConfiguration.
        return Authentication.getDep().getManagementInterface().getMembersServiceManager();
    }

    @Override
    public MyOffersTabFeedProvider getMyOffersTabFeedProviderInterface() {
        return registry().myOffersTabFeedProvider;
    }

    /**
     * Each call builds a new callback. dep() inside it runs only when the nav bar fires the
     * action, so the authentication provider current at that moment is the one used.
     */
    @Override
    public NavBarProviderInterface getNavBarProviderInterface() {
        // A login from the top bar ends with ON_LOGIN_FROM_NAVBAR_FINISHED, which asks for the
        // user's unclaimed offers.
        return () -> dep().getAuthenticationProvider().authenticate(new com.calbeza.orchestrator.interfaces.AuthProviderListener() {
            // Turns the auth error's domain, code and description into a FeedError for a fresh
            // ErrorHandler, so login failures go through the same path as feed errors.
            @Override
            public void authenticationProviderDidFail(autherror.AuthError2 authError) {
                new ErrorHandler().handleError(new com.calbeza.component.feeds.FeedError(authError.getErrorDomain(), authError.getErrorCode(), authError.getErrorDescription()));
            }

            // Posts the UI event with a null payload, so receivers get only the message type and
            // must not expect data with it.
            @Override
            public void authenticationProviderDidFinish(com.calbeza.orchestrator.auth.user.AuthUser user) {
                app.uievent.UiEventMessage.Companion.invoke(com.calbeza.component.uiEvents.UIEventMessageType.ON_LOGIN_FROM_NAVBAR_FINISHED, null);
            }

            // Calls the listener straight away with no work of its own, so whatever waits on this
            // login step is not held up here.
            @Override
            public void authenticationProviderDidFinishLogin(com.calbeza.orchestrator.auth.user.AuthUser user, com.calbeza.component.interfaces.CompletionListener completionListener) {
                completionListener.onComplete();
            }
        });
    }

    @Override
    public OfferFeedProvider getOfferFeedProviderInterface() {
        return registry().offerFeedProvider;
    }

    @Override
    public PermissionsProvider getPermissionsProvider() {
        return dep().getPermissionsProvider();
    }

    @Override
    public RecentlyPlayedGamesProvider getRecentlyPlayedGamesProvider() {
        return registry().recentlyPlayedGamesProvider;
    }

    @Override
    public AppDepComponent.RecentlyPlayedPrefsInterface getRecentlyPlayedPrefsInterface() {
        return dep().getRecentlyPlayedPrefs();
    }

    @Override
    public UserAffiliateDataProvider getUserAffiliateDataProvider() {
        // Shares the user profile provider with getUserProfileProviderInterface, so affiliate data
        // and user constants come from one object.
        return dep().getUserProfileProvider();
    }

    @Override
    public UserDataProvider getUserDataProvider() {
        return dep().getUserDataProvider();
    }

    @Override
    public UserConstantsInterface getUserProfileProviderInterface() {
        return dep().getUserProfileProvider();
    }

    @Override
    public AppDepComponent.UtilityInterface getUtilityInterface() {
        return dep().getUtility();
    }

    @Override
    public VersionUpdateProviderInterface getVersionUpdateProviderInterface() {
        return registry().versionUpdateProvider;
    }

    @Override
    public WebSocketProviderInterface getWebSocketProviderInterface() {
        return registry().webSocketProvider;
    }

    @Override
    public WithholdingTaxProviderInterface getWithholdingTaxProviderInterface() {
        return dep().getWithholdingTaxProvider();
    }

    /**
     * Asks the status provider the registry holds now, so after a registry swap the answer comes
     * from the new provider.
     */
    @Override
    public boolean hasPipelineCompleted() {
        return registry().pipelineStatusProvider.hasPipelineCompleted();
    }

    @Override
    public boolean isGameLaunchPipelineInProgress() {
        // Tracks the game-launch pipeline through its own provider on AppDep, separate from the
        // registry's provider used by hasPipelineCompleted.
        return dep().getGameLaunchPipelineStatusProvider().isPipelineRunning();
    }

    /**
     * Reports AppDep's debug flag as the internal-build flag, so any debug build counts as
     * internal.
     */
    @Override
    public boolean isInternalBuild() {
        return dep().isDebug();
    }
}
