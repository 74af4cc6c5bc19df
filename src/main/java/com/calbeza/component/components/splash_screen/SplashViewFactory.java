/*
 * ViewSwitcher factory that builds each new child view by calling a static builder with the stored
 * host. The mode given at construction picks which builder is called.
 */
package com.calbeza.component.components.splash_screen;

import android.view.View;
import android.widget.ViewSwitcher;

import com.braze.ui.feed.view.BaseFeedCardView;

public final /* synthetic */ class SplashViewFactory implements ViewSwitcher.ViewFactory {
    public final /* synthetic */ int mode;
    public final /* synthetic */ Object host;

    public /* synthetic */ SplashViewFactory(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final View makeView() {
        int i = mode;
        Object host = this.host;

        // Mode 0 needs a SplashScreenFragment host. Any other mode casts the host to
        // BaseFeedCardView, so a wrong host type fails when the switcher asks for a view.
        switch (i) {

            case 0:

                return SplashScreenFragment.createSplashTextView((SplashScreenFragment) host);

            default:

                return BaseFeedCardView.a((BaseFeedCardView) host);
        }
    }
}
