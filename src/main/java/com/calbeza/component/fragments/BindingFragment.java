package com.calbeza.component.fragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.interfaces.AuthenticationManager;

/**
 * A full screen that can fix the screen orientation, stay off the event bus, and log the user
 * out when it is created.
 */
public abstract class BindingFragment<VB extends ViewBinding> extends BaseFragment2<VB> {

    private boolean autoLogout = false;
    private boolean registerForEvents = true;

    /**
     * Set before super.onCreate to log out a signed-in user when the screen is created.
     */
    public void setAutoLogout(boolean autoLogout) {
        this.autoLogout = autoLogout;
    }

    /**
     * With false the screen leaves the event bus and takes no events.
     */
    public void setRegisterForEvents(boolean registerForEvents) {
        this.registerForEvents = registerForEvents;
        if (registerForEvents) {
            register();
        } else {
            unregister();
        }
    }

    /**
     * Takes a Configuration orientation and asks the activity for it.
     */
    public void setSystemOrientation(int orientation) {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (autoLogout) {
            AuthenticationManager authentication = AppDepComponent.getComponentDep().getOrchestratorInterface().getAuthenticationProviderInterfaceLimited();
            if (authentication != null && authentication.isAuthenticated()) {
                authentication.logout();
            }
        }
    }

    @Override
    public void register() {
        if (registerForEvents) {
            super.register();
        }
    }
}
