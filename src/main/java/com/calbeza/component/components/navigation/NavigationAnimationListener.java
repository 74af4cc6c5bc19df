/*
 * Passes each animation frame, with the view given at construction, to one of two static handlers,
 * so one listener class serves both BaseNavBarFragment.animateMenuIcon and
 * PageIndicatorLayout2.jumpTo.
 */
package com.calbeza.component.components.navigation;

import android.animation.ValueAnimator;
import android.view.View;

import com.calbeza.component.widgets.PageIndicatorLayout2;

// Routes an animation update to one of several handlers, chosen by type.
public final class NavigationAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final int type;

    public final View view;

    public NavigationAnimationListener(int type, View view) {
        this.type = type;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int type = this.type;
        View view = this.view;
        // Only 0 selects the menu icon handler; every other type goes to PageIndicatorLayout2.
        switch (type) {
            case 0:
                BaseNavBarFragment.animateMenuIcon$lambda$1(view, valueAnimator);
                return;
            default:
                PageIndicatorLayout2.jumpTo$lambda$3$lambda$2(view, valueAnimator);
                return;
        }
    }
}
