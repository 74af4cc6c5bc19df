/*
 * Holds one module id, chosen at construction, and dispatches on it. get returns the provider
 * component for that id, and setup runs the matching setup routine with the given flag. The two
 * switches cover different id sets, and each sends every unlisted id to its default branch. As a
 * result, every id yields a result from both calls, including ids meant for only one of them. For
 * example, new ModuleGroupA(2).setup(true) calls setupHomePageProvider2(true), while get() on the
 * same instance falls through and returns getRealityCheckManager2().
 */
package com.calbeza.component;

import com.calbeza.component.interfaces.ComponentLifecycle;
import com.calbeza.component.interfaces.ComponentProvider;
import com.calbeza.component.interfaces.ModuleCallback;

public final class ModuleGroupA implements ModuleCallback, ComponentProvider {
    /**
     * Fixed at construction; picks the branch in both get and setup.
     */
    public final int moduleId;

    public ModuleGroupA(int i) {
        this.moduleId = i;
    }

    @Override
    public final ComponentLifecycle get() {
        // Ids 6 to 10, 13 to 16 and 23 to 26 each have their own provider. Any other id, including
        // negative ones, returns the reality check manager.
        switch (this.moduleId) {
            case 6:
                return AppDepComponent.Modules.getSearchProvider2();
            case 7:
                return AppDepComponent.Modules.getFavouritesProvider2();
            case 8:
                return AppDepComponent.Modules.getFreeSpinsProvider2();
            case 9:
                return AppDepComponent.Modules.getFeaturedPageProvider2();
            case 10:
                return AppDepComponent.Modules.getTopicProvider2();
            case 13:
                return AppDepComponent.Modules.getMyOffersTabProvider2();
            case 14:
                return AppDepComponent.Modules.getPushMessageProvider2();
            case 15:
                return AppDepComponent.Modules.getOfferDialogProvider2();
            case 16:
                return AppDepComponent.Modules.getBigPrizeDialogProvider();
            case 23:
                return AppDepComponent.Modules.getIncentiveProvider2();
            case 24:
                return AppDepComponent.Modules.getPrizeDropProvider2();
            case 25:
                return AppDepComponent.Modules.getGameInfoPopupProvider2();
            case 26:
                return AppDepComponent.Modules.getInactivityManager2();
            default:
                return AppDepComponent.Modules.getRealityCheckManager2();
        }
    }

    @Override
    public final void setup(boolean z) {
        // Ids 0 to 5, 11, 12, 17 to 22 and 28 have explicit setup calls, and every other id runs
        // the reality check provider setup. The flag z is passed through unchanged in every
        // branch.
        switch (this.moduleId) {
            case 0:
                AppDepComponent.Modules.setupApplicationContext2(z);
                return;
            case 1:
                AppDepComponent.Modules.setupCategoriesNavigationProvider2(z);
                return;
            case 2:
                AppDepComponent.Modules.setupHomePageProvider2(z);
                return;
            case 3:
                AppDepComponent.Modules.setupCurrencyFormatterProvider2(z);
                return;
            case 4:
                AppDepComponent.Modules.setupSessionHeaderProvider2(z);
                return;
            case 5:
                AppDepComponent.Modules.setupDateTimeProvider2(z);
                return;
            case 11:
                AppDepComponent.Modules.setupContentProviderInterface2(z);
                return;
            case 12:
                AppDepComponent.Modules.setupGameInfoProvider2(z);
                return;
            case 17:
                AppDepComponent.Modules.setupBigPrizeDialogProvider2(z);
                return;
            case 18:
                AppDepComponent.Modules.setupBonusDialogProvider2(z);
                return;
            case 19:
                AppDepComponent.Modules.setupSlotsActiveSessionProvider2(z);
                return;
            case 20:
                AppDepComponent.Modules.setupNetPositionProvider2(z);
                return;
            case 21:
                AppDepComponent.Modules.setupRoomsProvider2(z);
                return;
            case 22:
                AppDepComponent.Modules.setupFooterProvider2(z);
                return;
            case 28:
                AppDepComponent.Modules.setupRealityCheckManager2(z);
                return;
            default:
                AppDepComponent.Modules.setupRealityCheckProvider2(z);
                return;
        }
    }
}
