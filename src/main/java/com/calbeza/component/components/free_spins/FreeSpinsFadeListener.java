/*
 * Feeds each animator frame to the holder's number scale update when kind is 0, and otherwise to
 * its horizontal number translation update. The holder and the animator are passed straight
 * through.
 */
package com.calbeza.component.components.free_spins;

import android.animation.ValueAnimator;

public final class FreeSpinsFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final FreeSpinsViewHolder holder;
    // Selects which animation update handler is called.
    public final int kind;

    public FreeSpinsFadeListener(FreeSpinsViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: FreeSpinsViewHolder.onNumberScaleUpdate(holder, animation); break;
            default: FreeSpinsViewHolder.onNumberTranslationXUpdate(holder, animation); break;
        }
    }
}
