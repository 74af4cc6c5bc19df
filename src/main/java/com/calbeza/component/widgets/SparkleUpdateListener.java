/*
 * Animator frame callback that passes its image view and the animator to one of two static
 * SparkleLayoutView update handlers, chosen by kind. Both are fixed at construction.
 */
package com.calbeza.component.widgets;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public final class SparkleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final ImageView view;

    public SparkleUpdateListener(ImageView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int kind = this.kind;
        ImageView view = this.view;
        // kind 0 selects applySparkleUpdate, and every other value selects
        // applySecondarySparkleUpdate.
        switch (kind) {
            case 0:
                SparkleLayoutView.applySparkleUpdate(view, animation);
                return;
            default:
                SparkleLayoutView.applySecondarySparkleUpdate(view, animation);
                return;
        }
    }
}
