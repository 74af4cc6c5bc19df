/*
 * Stateless touch listener. Its mode decides which static handler receives the touch and supplies
 * the result.
 */
package com.calbeza.component.components.webviews;

import android.view.MotionEvent;
import android.view.View;

import com.braze.ui.BrazeFeedFragment;

public final /* synthetic */ class WebViewTouchListener implements View.OnTouchListener {
    public final /* synthetic */ int mode;

    public /* synthetic */ WebViewTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.mode;

        // Mode 0 routes the touch to WebViewConfigurator.handleTouch, and any other value routes
        // it to BrazeFeedFragment.c. Android reads the returned boolean as whether the touch was
        // consumed.
        switch (i) {

            case 0:

                return WebViewConfigurator.handleTouch(view, motionEvent);

            default:

                return BrazeFeedFragment.c(view, motionEvent);
        }
    }
}
