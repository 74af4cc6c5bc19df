/*
 * Serves as module callback, component provider, game launch factory, completion listener and
 * version extractor. The constructor's int chooses the branch in extract, onComplete and setup.
 * get always returns the login module, and createGameLaunchManager always builds a new
 * DefaultGameLaunchManager, whatever the value. ProviderRegistry builds an instance with 3, which
 * takes the default branch in all three switches: extract uses a, onComplete calls
 * presentPostModals on Authentication.getDep(), and setup runs setupCommsServiceModule.
 */
package com.calbeza.orchestrator;

import android.content.Context;

import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.component.interfaces.ComponentLifecycle;
import com.calbeza.component.interfaces.ComponentProvider;
import com.calbeza.component.interfaces.GameLauncher;
import com.calbeza.component.interfaces.ModuleCallback;
import com.calbeza.orchestrator.auth.providers.AuthenticationProvider;
import com.calbeza.orchestrator.auth.Authentication;
import stubs.firebase.FirebaseCommonRegistrar;
import stubs.firebase.LibraryVersionComponent;

import gamelaunch.DefaultGameLaunchManager;

public final class LaunchManagerComponentProvider implements ModuleCallback, ComponentProvider,
        GameLauncher.GameLaunchManagerFactory, CompletionListener, LibraryVersionComponent.VersionExtractor {
    public final int value;

    public LaunchManagerComponentProvider(int i) {
        this.value = i;
    }

    @Override
    public final GameLauncher.GameLaunchProcedure createGameLaunchManager() {
        return new DefaultGameLaunchManager();
    }

    @Override
    public final String extract(Object applicationContext) {
        switch (this.value) {
            case 6:
                return FirebaseCommonRegistrar.c((Context) applicationContext);
            default:
                return FirebaseCommonRegistrar.a((Context) applicationContext);
        }
    }

    @Override
    public final ComponentLifecycle get() {
        return AppDep.Modules.getLoginModule();
    }

    @Override
    public final void onComplete() {
        switch (this.value) {
            // Only value 4 goes through the static AuthenticationProvider; every other value uses
            // the instance returned by Authentication.getDep().
            case 4:
                AuthenticationProvider.presentPostModals();
                return;
            default:
                Authentication.getDep().presentPostModals();
                return;
        }
    }

    @Override
    public final void setup(boolean rebuild) {
        switch (this.value) {
            case 0:
                AppDep.Modules.setupUserModule(rebuild);
                return;
            default:
                AppDep.Modules.setupCommsServiceModule(rebuild);
                return;
        }
    }
}
