/*
 * Maps an int chosen at construction to one module in AppDep.Modules, which get returns or setup
 * initialises with the rebuild flag. The two switches use disjoint case numbers, and each falls to
 * its own default for any value it does not list. So an instance built with 2 returns the push
 * module from get but runs setupWebSocketModule from setup. An instance built with 0 runs
 * setupLoginModule but returns the holding page module from get.
 */
package com.calbeza.orchestrator;

import com.calbeza.component.interfaces.ComponentLifecycle;
import com.calbeza.component.interfaces.ComponentProvider;
import com.calbeza.component.interfaces.ModuleCallback;

public final class ModuleProviderPrimary implements ModuleCallback, ComponentProvider {
    /**
     * Fixed at construction and the only state, so two instances with equal values behave the
     * same.
     */
    public final int value;

    public ModuleProviderPrimary(int i) {
        this.value = i;
    }

    @Override
    public final ComponentLifecycle get() {
        switch (this.value) {
            case 2:
                return AppDep.Modules.getPushModule();
            case 4:
                return AppDep.Modules.getSettingsModule();
            case 5:
                return AppDep.Modules.getClientConstantsModule();
            case 6:
                return AppDep.Modules.getNotificationsModule();
            case 7:
                return AppDep.Modules.getFeedModule();
            case 13:
                return AppDep.Modules.getRateAppModule();
            case 17:
                return AppDep.Modules.getCookieModule();
            case 18:
                return AppDep.Modules.getPermissionsModule();
            case 20:
                return AppDep.Modules.getDeepLinkModule();
            case 21:
                return AppDep.Modules.getSessionModule();
            // Reached by any value not listed above, such as 0, 1, 22 or a negative number.
            default:
                return AppDep.Modules.getHoldingPageModule();
        }
    }

    @Override
    public final void setup(boolean rebuild) {
        switch (this.value) {
            case 0:
                AppDep.Modules.setupLoginModule(rebuild);
                return;
            case 1:
                AppDep.Modules.setupDeepLinkModule(rebuild);
                return;
            case 3:
                AppDep.Modules.setupPushModule(rebuild);
                return;
            case 8:
                AppDep.Modules.setupSettingsModule(rebuild);
                return;
            case 9:
                AppDep.Modules.setupClientConstantsModule(rebuild);
                return;
            case 10:
                AppDep.Modules.setupNotificationsModule(rebuild);
                return;
            case 11:
                AppDep.Modules.setupCasinoHomePageModule(rebuild);
                return;
            case 12:
                AppDep.Modules.setupFeedModule(rebuild);
                return;
            case 14:
                AppDep.Modules.setupRateAppModule(rebuild);
                return;
            case 15:
                AppDep.Modules.setupCookieModule(rebuild);
                return;
            case 16:
                AppDep.Modules.setupDefaultModule(rebuild);
                return;
            case 19:
                AppDep.Modules.setupOffersModule(rebuild);
                return;
            case 23:
                AppDep.Modules.setupLocationModule(rebuild);
                return;
            case 24:
                AppDep.Modules.setupBannerModule(rebuild);
                return;
            case 25:
                AppDep.Modules.setupPromotionsModule(rebuild);
                return;
            case 26:
                AppDep.Modules.setupFirebaseModule(rebuild);
                return;
            case 27:
                AppDep.Modules.setupPermissionsModule(rebuild);
                return;
            case 28:
                AppDep.Modules.setupJackpotModule(rebuild);
                return;
            // Catches 22, every value of 29 and above, and get's case numbers such as 2 or 21,
            // since none of them has a case here.
            default:
                AppDep.Modules.setupWebSocketModule(rebuild);
                return;
        }
    }
}
