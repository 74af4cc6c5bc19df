/*
 * Third dispatcher keyed on a fixed module id. get returns one of four providers, and setup runs a
 * setup or post-init routine, with the flag passed through. Ids 8 and 9 reach post-init calls
 * rather than setup calls. Any unlisted id goes to the activity reminders manager in get, or to
 * the version update setup in setup.
 */
package com.calbeza.component;

import com.calbeza.component.interfaces.ComponentLifecycle;
import com.calbeza.component.interfaces.ComponentProvider;
import com.calbeza.component.interfaces.ModuleCallback;

public final class ModuleGroupC implements ModuleCallback, ComponentProvider {
    public final int moduleId;

    public ModuleGroupC(int i) {
        this.moduleId = i;
    }

    @Override
    public final ComponentLifecycle get() {
        // Only ids 4, 5 and 6 are listed; id 7 and every other id return the activity reminders
        // manager.
        switch (this.moduleId) {
            case 4:
                return AppDepComponent.Modules.getPasscodeSetupProvider2();
            case 5:
                return AppDepComponent.Modules.getSessionLimitDialogProvider2();
            case 6:
                return AppDepComponent.Modules.getNewPlayerOfferProvider2();
            default:
                return AppDepComponent.Modules.getActivityRemindersManager2();
        }
    }

    @Override
    public final void setup(boolean z) {
        // Ids 0 to 3 and 8 to 9 are listed; for example, id 7 falls through and runs
        // setupVersionUpdateProvider2.
        switch (this.moduleId) {
            case 0:
                AppDepComponent.Modules.setupWageringProvider2(z);
                return;
            case 1:
                AppDepComponent.Modules.setupOauthProvider2(z);
                return;
            case 2:
                AppDepComponent.Modules.setupFingerprintProvider2(z);
                return;
            case 3:
                AppDepComponent.Modules.setupEnabledFeaturesProvider2(z);
                return;
            case 8:
                AppDepComponent.Modules.postInitSessionHeaderProvider2(z);
                return;
            case 9:
                AppDepComponent.Modules.postInitDateTimeProvider2(z);
                return;
            default:
                AppDepComponent.Modules.setupVersionUpdateProvider2(z);
                return;
        }
    }
}
