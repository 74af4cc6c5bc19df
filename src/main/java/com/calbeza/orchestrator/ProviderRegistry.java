/*
 * Builds and stores the app's provider and manager objects, one field per kind, and each field is
 * filled by its own setup method. Six setups take no flag: client constants, enabled features,
 * event cache, holding page, recently played and version update. The other thirteen take a
 * disabled flag. Several setups read their dependencies from AppDep.getDep() at the moment they
 * run, such as preferences, the app context and the permissions provider. So the values captured
 * depend on when each setup is called, and the registry imposes no order between setups.
 */
package com.calbeza.orchestrator;

import com.calbeza.component.components.permissions.PermissionsWrapper;
import com.calbeza.component.components.rate_app.RateAppProvider;
import com.calbeza.component.interfaces.JackpotProviders;
import com.calbeza.component.providers.GameDictionaryProvider;
import com.calbeza.orchestrator.managers.GamePlayManager;
import com.calbeza.orchestrator.managers.RedirectionManager;
import com.calbeza.orchestrator.providers.ClientConstantsProvider;
import com.calbeza.orchestrator.providers.CtaProvider;
import com.calbeza.orchestrator.providers.DialogProvider;
import com.calbeza.orchestrator.providers.DualDropProvider;
import com.calbeza.orchestrator.providers.FeaturesEnabledProvider;
import com.calbeza.orchestrator.providers.HoldingPageProvider;
import com.calbeza.orchestrator.providers.MyOffersTabFeedProvider;
import com.calbeza.orchestrator.providers.OffersEventHandler;
import com.calbeza.orchestrator.providers.PipelineStatusProvider;
import com.calbeza.orchestrator.providers.PrizeDropsUpdateDataProvider;
import com.calbeza.orchestrator.providers.RecentlyPlayedGamesProvider;
import com.calbeza.orchestrator.providers.VersionUpdateProvider;
import com.calbeza.orchestrator.providers.WebSocketProvider;
import com.calbeza.orchestrator.providers.jackpots.JackpotProvider;

import dualdrop.DualDropService;

/**
 * Holds one instance of each provider. Setup methods taking disabled store null when it is true,
 * so readers of those fields must handle null. The no-argument ones always build a fresh instance.
 * Calling any setup again replaces the previous instance. Fields are package-private, so other
 * classes in com.calbeza.orchestrator read them directly.
 */
public final class ProviderRegistry {
   /**
    * Every field stays null until its setup method runs, since Java fields start at their default
    * value.
    */
   ClientConstantsProvider clientConstantsProvider;
   CtaProvider ctaProvider;
   DialogProvider dialogProvider;
   /**
    * Declared as the DualDropService interface but filled with a DualDropProvider, so readers see
    * only the interface.
    */
   DualDropService dualDropProvider;
   FeaturesEnabledProvider enabledFeaturesProvider;
   EventCache eventCache;
   GamePlayManager gamePlayManager;
   GameDictionaryProvider gamesDictionaryProvider;
   HoldingPageProvider holdingPageProvider;
   /**
    * Declared as the JackpotProviders interface but given a JackpotProvider. This field and
    * dualDropProvider are the only ones whose declared type differs from the class their setup
    * creates.
    */
   JackpotProviders jackpotProvider;
   MyOffersTabFeedProvider myOffersTabFeedProvider;
   OffersEventHandler offerFeedProvider;
   PipelineStatusProvider pipelineStatusProvider;
   PrizeDropsUpdateDataProvider prizeDropsUpdateDataProvider;
   RateAppProvider rateMyAppProvider;
   RecentlyPlayedGamesProvider recentlyPlayedGamesProvider;
   RedirectionManager redirectionManager;
   VersionUpdateProvider versionUpdateProvider;
   WebSocketProvider webSocketProvider;

   public void setupCTAProvider(boolean disabled) {
      CtaProvider provider;
      if (disabled) {
         provider = null;
      } else {
         provider = new CtaProvider();
      }

      this.ctaProvider = provider;
   }

   public void setupClientConstantsProvider() {
      // Reads the preferences from AppDep.getDep() on each call, so a later call uses whatever
      // preferences object AppDep returns at that moment.
      this.clientConstantsProvider = new ClientConstantsProvider(AppDep.getDep().getPrefs());
   }

   public void setupDialogProvider(boolean disabled) {
      DialogProvider provider;
      if (disabled) {
         provider = null;
      } else {
         provider = new DialogProvider();
      }

      this.dialogProvider = provider;
   }

   public void setupDualDropProvider(boolean disabled) {
      DualDropService provider;
      if (disabled) {
         provider = null;
      } else {
         provider = new DualDropProvider();
      }

      this.dualDropProvider = provider;
   }

   public void setupEnabledFeaturesProvider() {
      this.enabledFeaturesProvider = new FeaturesEnabledProvider();
   }

   public void setupEventCache() {
      // Takes its preferences from getEventCachePrefs, not from the getPrefs call used for client
      // constants.
      this.eventCache = new EventCache(AppDep.getDep().getEventCachePrefs());
   }

   /**
    * The manager receives its launcher callback at construction, so every new manager gets a new
    * callback object.
    */
   public void setupGamePlayManager(boolean disabled) {
      GamePlayManager manager;
      if (disabled) {
         manager = null;
      } else {
         // Built with 3, the callback takes every default branch of
         // LaunchManagerComponentProvider: its onComplete calls presentPostModals on
         // Authentication.getDep(), and its setup runs setupCommsServiceModule.
         manager = new GamePlayManager(new LaunchManagerComponentProvider(3));
      }

      this.gamePlayManager = manager;
   }

   public void setupGamesDictionaryProvider(boolean disabled) {
      GameDictionaryProvider provider;
      if (disabled) {
         provider = null;
      } else {
         provider = new GameDictionaryProvider();
      }

      this.gamesDictionaryProvider = provider;
   }

   public void setupHoldingPageProvider() {
      this.holdingPageProvider = new HoldingPageProvider();
   }

   public void setupJackpotProvider(boolean disabled) {
      JackpotProviders provider;
      if (disabled) {
         provider = null;
      } else {
         provider = new JackpotProvider();
      }

      this.jackpotProvider = provider;
   }

   public void setupMyOffersTabFeedProvider(boolean disabled) {
      MyOffersTabFeedProvider provider;
      if (disabled) {
         provider = null;
      } else {
         provider = new MyOffersTabFeedProvider();
      }

      this.myOffersTabFeedProvider = provider;
   }

   public void setupOfferFeedProvider(boolean disabled) {
      OffersEventHandler provider;
      if (disabled) {
         provider = null;
      } else {
         provider = new OffersEventHandler();
      }

      this.offerFeedProvider = provider;
   }

   public void setupPipelineStatusProvider(boolean disabled) {
      PipelineStatusProvider provider;
      if (disabled) {
         provider = null;
      } else {
         provider = new PipelineStatusProvider();
      }

      this.pipelineStatusProvider = provider;
   }

   public void setupPrizeDropsUpdateProvider(boolean disabled) {
      PrizeDropsUpdateDataProvider provider;
      if (disabled) {
         provider = null;
      } else {
         provider = new PrizeDropsUpdateDataProvider();
      }

      this.prizeDropsUpdateDataProvider = provider;
   }

   /**
    * When disabled is true, AppDep is never read, so no app context is needed in that case.
    */
   public void setupRateMyAppProvider(boolean disabled) {
      RateAppProvider provider;
      if (disabled) {
         provider = null;
      } else {
         // Captures the appContext field of AppDep.getDep() at setup time.
         provider = new RateAppProvider(AppDep.getDep().appContext);
      }

      this.rateMyAppProvider = provider;
   }

   public void setupRecentlyPlayedGamesProvider() {
      this.recentlyPlayedGamesProvider = new RecentlyPlayedGamesProvider();
   }

   public void setupRedirectionManager(boolean disabled) {
      RedirectionManager manager;
      if (disabled) {
         manager = null;
      } else {
         manager = new RedirectionManager();
      }

      this.redirectionManager = manager;
   }

   public void setupVersionUpdateProvider() {
      // Wraps AppDep's permissions provider in a new PermissionsWrapper on each call, so repeated
      // setups never share a wrapper.
      this.versionUpdateProvider = new VersionUpdateProvider(new PermissionsWrapper(AppDep.getDep().getPermissionsProvider()));
   }

   public void setupWebSocketProvider(boolean disabled) {
      WebSocketProvider provider;
      if (disabled) {
         provider = null;
      } else {
         provider = new WebSocketProvider();
      }

      this.webSocketProvider = provider;
   }
}
