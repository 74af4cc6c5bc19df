/*
 * Runnable that, when run, hands its stored view to one of two static routines chosen by mode.
 */
package com.calbeza.component.components.splash_screen;

import android.view.View;

public final /* synthetic */ class SplashViewRunnable implements Runnable {
    public final /* synthetic */ int mode;
    public final /* synthetic */ View view;

    public /* synthetic */ SplashViewRunnable(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        int i = mode;
        View view = this.view;

        // Mode 0 shows and enables the view. Every other value passes it to
        // BaseFragment.handlePostedView.
        switch (i) {

            case 0:

                SplashScreenFragment.showViewAndEnable(view);

                break;

            default:

                com.calbeza.component.fragments.BaseFragment.handlePostedView(view);
        }
    }
}
