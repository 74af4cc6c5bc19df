/*
 * Second dispatcher of the same shape: a module id fixed at construction selects one provider in
 * get and one setup routine in setup. It takes a different slice of the ids than ModuleGroupA. Its
 * get default is the wagering provider, and its setup default is the inactivity manager, so
 * unlisted ids still reach those. For example, new ModuleGroupB(5).setup(false) calls
 * setupEventBus2(false), while get() for id 5 is unlisted and returns getWageringProvider().
 */
package com.calbeza.component;

import com.calbeza.component.interfaces.ComponentLifecycle;
import com.calbeza.component.interfaces.ComponentProvider;
import com.calbeza.component.interfaces.ModuleCallback;

public final class ModuleGroupB implements ModuleCallback, ComponentProvider {
    /**
     * Fixed at construction; selects the branch in both switches.
     */
    public final int moduleId;

    public ModuleGroupB(int i) {
        this.moduleId = i;
    }

    @Override
    public final ComponentLifecycle get() {
        // Ids 1 to 4, 11, 16 to 21, 27 and 28 have their own provider; every other id returns the
        // wagering provider.
        switch (this.moduleId) {
            case 1:
                return AppDepComponent.Modules.getHomePageProvider2();
            case 2:
                return AppDepComponent.Modules.getCurrencyFormatterProvider2();
            case 3:
                return AppDepComponent.Modules.getSessionHeaderProvider2();
            case 4:
                return AppDepComponent.Modules.getDateTimeProvider2();
            case 11:
                return AppDepComponent.Modules.getGameInfoProvider2();
            case 16:
                return AppDepComponent.Modules.getFooterProvider2();
            case 17:
                return AppDepComponent.Modules.getBonusDialogProvider2();
            case 18:
                return AppDepComponent.Modules.getSlotsActiveSessionProvider2();
            case 19:
                return AppDepComponent.Modules.getNetPositionProvider2();
            case 20:
                return AppDepComponent.Modules.getRoomsProvider2();
            case 21:
                return AppDepComponent.Modules.getStringsProvider2();
            case 27:
                return AppDepComponent.Modules.getEnabledFeaturesProvider2();
            case 28:
                return AppDepComponent.Modules.getAccountLimitsProvider2();
            default:
                return AppDepComponent.Modules.getWageringProvider();
        }
    }

    @Override
    public final void setup(boolean z) {
        // Ids 0, 5 to 10, 12 to 15 and 22 to 25 have explicit setup calls, and all others run
        // setupInactivityManager2. Id 22 is the one branch here that calls a setUp-spelled method.
        switch (this.moduleId) {
            case 0:
                AppDepComponent.Modules.setupNavbarProvider2(z);
                return;
            case 5:
                AppDepComponent.Modules.setupEventBus2(z);
                return;
            case 6:
                AppDepComponent.Modules.setupSearchProvider2(z);
                return;
            case 7:
                AppDepComponent.Modules.setupFavouritesProvider2(z);
                return;
            case 8:
                AppDepComponent.Modules.setupFreeSpinsProvider2(z);
                return;
            case 9:
                AppDepComponent.Modules.setupFeaturedPageProvider2(z);
                return;
            case 10:
                AppDepComponent.Modules.setupTopicProvider2(z);
                return;
            case 12:
                AppDepComponent.Modules.setupOffersWebViewUrlDataProvider2(z);
                return;
            case 13:
                AppDepComponent.Modules.setupMyOffersTabProvider2(z);
                return;
            case 14:
                AppDepComponent.Modules.setupPushMessageProvider2(z);
                return;
            case 15:
                AppDepComponent.Modules.setupOffersDialogProvider2(z);
                return;
            case 22:
                AppDepComponent.Modules.setUpLocalizedStringsDictionaryProvider2(z);
                return;
            case 23:
                AppDepComponent.Modules.setupIncentiveProvider2(z);
                return;
            case 24:
                AppDepComponent.Modules.setupPrizeDropProvider2(z);
                return;
            case 25:
                AppDepComponent.Modules.setupGameInfoPopupProvider(z);
                return;
            default:
                AppDepComponent.Modules.setupInactivityManager2(z);
                return;
        }
    }
}
