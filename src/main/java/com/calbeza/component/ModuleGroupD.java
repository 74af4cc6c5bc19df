/*
 * Fourth dispatcher keyed on a fixed module id. setup runs one of several setup routines, or by
 * default postInitPushMessageProvider2, passing the flag through. get's default branch builds a
 * new AppDepComponent.DefaultComponent rather than fetching a provider. Each call with an unlisted
 * id therefore returns a distinct fresh instance.
 */
package com.calbeza.component;

import com.calbeza.component.interfaces.ComponentLifecycle;
import com.calbeza.component.interfaces.ComponentProvider;
import com.calbeza.component.interfaces.ModuleCallback;

public final class ModuleGroupD implements ComponentProvider, ModuleCallback {
    public final int moduleId;

    public ModuleGroupD(int i) {
        this.moduleId = i;
    }

    @Override
    public final ComponentLifecycle get() {
        int i = this.moduleId;
        // Only ids 0, 1, 2 and 10 reach a real provider; for example, id 5 gets a newly
        // constructed DefaultComponent on every call.
        switch (i) {
            case 0:
                return AppDepComponent.Modules.getOauthProvider2();
            case 1:
                return AppDepComponent.Modules.getFingerprintProvider2();
            case 2:
                return AppDepComponent.Modules.getPasscodeProvider2();
            case 10:
                return AppDepComponent.Modules.getNavBarProvider2();
            default:
                return new AppDepComponent.DefaultComponent();
        }
    }

    @Override
    public final void setup(boolean z) {
        // Ids 3 to 8 are listed; any other id, such as 0 or 9, runs postInitPushMessageProvider2.
        switch (this.moduleId) {
            case 3:
                AppDepComponent.Modules.setupPasscodeProvider2(z);
                return;
            case 4:
                AppDepComponent.Modules.setupPasscodeSetupProvider2(z);
                return;
            case 5:
                AppDepComponent.Modules.setupSessionLimitDialogProvider2(z);
                return;
            case 6:
                AppDepComponent.Modules.setupNewPlayerOfferProvider2(z);
                return;
            case 7:
                AppDepComponent.Modules.setupActivityRemindersManager2(z);
                return;
            case 8:
                AppDepComponent.Modules.setupHardcodedFeaturesProvider2(z);
                return;
            default:
                AppDepComponent.Modules.postInitPushMessageProvider2(z);
                return;
        }
    }
}
