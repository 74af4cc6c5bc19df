/*
 * Picks one module in AppDep.Modules from the int given at construction, and get returns it or
 * setup initialises it with the rebuild flag. The case numbers of the two switches do not overlap,
 * and each switch has its own fallback. An instance built with 5 returns the offers module from
 * get yet runs setupOtherModule from setup. An instance built with 0 sets up the session module
 * but returns the games dictionary module from get.
 */
package com.calbeza.orchestrator;

import com.calbeza.component.interfaces.ComponentLifecycle;
import com.calbeza.component.interfaces.ComponentProvider;
import com.calbeza.component.interfaces.ModuleCallback;

public final class ModuleProviderSecondary implements ModuleCallback, ComponentProvider {
    /**
     * The only state of the instance; it is set once in the constructor and read by both switches.
     */
    public final int value;

    public ModuleProviderSecondary(int i) {
        this.value = i;
    }

    @Override
    public final ComponentLifecycle get() {
        switch (this.value) {
            case 5:
                return AppDep.Modules.getOffersModule();
            case 6:
                return AppDep.Modules.getLocationModule();
            case 7:
                return AppDep.Modules.getCasinoHomePageModule();
            case 8:
                return AppDep.Modules.getBannerModule();
            case 11:
                return AppDep.Modules.getPromotionsModule();
            case 12:
                return AppDep.Modules.getFirebaseModule();
            case 20:
                return AppDep.Modules.getLocalizedStringsModule();
            case 21:
                return AppDep.Modules.getShortcutModule();
            case 22:
                return AppDep.Modules.getJackpotModule();
            case 23:
                return AppDep.Modules.getMainServiceModule();
            case 24:
                return AppDep.Modules.getRecentlyPlayedModule();
            // Any unlisted value, for example 0, 26 or a negative number, returns the games
            // dictionary module.
            default:
                return AppDep.Modules.getGamesDictionaryModule();
        }
    }

    @Override
    public final void setup(boolean rebuild) {
        switch (this.value) {
            case 0:
                AppDep.Modules.setupSessionModule(rebuild);
                return;
            case 1:
                AppDep.Modules.setupShortcutModule(rebuild);
                return;
            case 2:
                AppDep.Modules.setupHoldingPageModule(rebuild);
                return;
            case 3:
                AppDep.Modules.setupVersionUpdateModule(rebuild);
                return;
            case 4:
                AppDep.Modules.setupLocalizedStringsModule(rebuild);
                return;
            case 9:
                AppDep.Modules.setupMainServiceModule(rebuild);
                return;
            case 10:
                AppDep.Modules.setupDialogModule(rebuild);
                return;
            case 13:
                AppDep.Modules.setupPrizeDropsModule(rebuild);
                return;
            case 14:
                AppDep.Modules.setupGamesDictionaryModule(rebuild);
                return;
            case 15:
                AppDep.Modules.setupRecentlyPlayedModule(rebuild);
                return;
            case 16:
                AppDep.Modules.setupTermsModule(rebuild);
                return;
            case 17:
                AppDep.Modules.setupAppContextModule(rebuild);
                return;
            case 18:
                AppDep.Modules.setupUiEventsModule(rebuild);
                return;
            case 19:
                AppDep.Modules.setupWagerSummaryModule(rebuild);
                return;
            case 25:
                AppDep.Modules.setupBuildConfigModule(rebuild);
                return;
            case 27:
                AppDep.Modules.setupCtaModule(rebuild);
                return;
            case 28:
                AppDep.Modules.setupAuthModule(rebuild);
                return;
            // Covers 26, every value of 29 and above, and each of get's case numbers, such as 5 or
            // 24, since this switch lists none of them.
            default:
                AppDep.Modules.setupOtherModule(rebuild);
                return;
        }
    }
}
