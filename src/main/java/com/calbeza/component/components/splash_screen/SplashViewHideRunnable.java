/*
 * Runnable that, when run, passes its stored view to one of two static view routines. The mode
 * given at construction selects which routine.
 */
package com.calbeza.component.components.splash_screen;

import android.view.View;

import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;

public final /* synthetic */ class SplashViewHideRunnable implements Runnable {
    public final /* synthetic */ int mode;
    public final /* synthetic */ View view;

    public /* synthetic */ SplashViewHideRunnable(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        int i = mode;
        View view = this.view;

        // Mode 0 hides and disables the view through the splash fragment. Any other value passes
        // the view to InAppMessageImmersiveBaseView.b instead.
        switch (i) {

            case 0:

                SplashScreenFragment.hideViewAndDisable(view);

                break;

            default:

                InAppMessageImmersiveBaseView.b(view);
        }
    }
}
