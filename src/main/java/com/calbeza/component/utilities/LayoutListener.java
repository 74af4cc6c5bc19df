/*
 * Forwards every global layout pass of the observed view tree to the static
 * ViewUtils.handleGlobalLayout, passing no view or state.
 */
package com.calbeza.component.utilities;

import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public final void onGlobalLayout() {
        ViewUtils.handleGlobalLayout();
    }
}
