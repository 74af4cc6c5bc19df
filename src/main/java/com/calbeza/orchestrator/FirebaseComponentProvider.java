/*
 * One class fills several callback roles, and the int passed at construction chooses which branch
 * extract and get take; onComplete and setup ignore it. For example, value 3 makes get return the
 * dialog module and makes extract use d, since only 8 selects b.
 */
package com.calbeza.orchestrator;

import android.content.Context;

import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.component.interfaces.ComponentLifecycle;
import com.calbeza.component.interfaces.ComponentProvider;
import com.calbeza.component.interfaces.ModuleCallback;
import com.calbeza.orchestrator.providers.TermsAndConditionsUi;
import stubs.firebase.FirebaseCommonRegistrar;
import stubs.firebase.LibraryVersionComponent;

public final class FirebaseComponentProvider implements ModuleCallback, ComponentProvider, CompletionListener,
        LibraryVersionComponent.VersionExtractor {
    public final int value;

    public FirebaseComponentProvider(int i) {
        this.value = i;
    }

    @Override
    public final String extract(Object applicationContext) {
        switch (this.value) {
            case 8:
                return FirebaseCommonRegistrar.b((Context) applicationContext);
            default:
                return FirebaseCommonRegistrar.d((Context) applicationContext);
        }
    }

    @Override
    public final ComponentLifecycle get() {
        switch (this.value) {
            case 1:
                return AppDep.Modules.getVersionUpdateModule();
            case 2:
                return AppDep.Modules.getWebSocketModule();
            case 3:
                return AppDep.Modules.getDialogModule();
            case 4:
                return AppDep.Modules.getTermsModule();
            case 5:
                return AppDep.Modules.getPrizeDropsModule();
            // Any value other than 1 to 5, including 0 and 8, returns the app context module.
            default:
                return AppDep.Modules.getAppContextModule();
        }
    }

    @Override
    public final void onComplete() {
        // Starts the terms and conditions UI whatever value built this instance.
        TermsAndConditionsUi.start();
    }

    @Override
    public final void setup(boolean rebuild) {
        AppDep.Modules.setupFirebaseComponentModule(rebuild);
    }
}
