/*
 * Animator frame callback that passes its image view and the animator to one of two static
 * SparkleLayoutView fade handlers. The view and kind are fixed at construction.
 */
package com.calbeza.component.widgets;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public final class SparkleFadeListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final ImageView view;

    public SparkleFadeListener(ImageView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int kind = this.kind;
        ImageView view = this.view;
        // kind 0 selects applySparkleFade, and every other value selects
        // applySecondarySparkleFade.
        switch (kind) {
            case 0:
                SparkleLayoutView.applySparkleFade(view, animation);
                return;
            default:
                SparkleLayoutView.applySecondarySparkleFade(view, animation);
                return;
        }
    }
}
