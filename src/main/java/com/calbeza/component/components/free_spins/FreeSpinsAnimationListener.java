/*
 * Routes animator frames to one of five static update methods on a free spins view holder, picked
 * by kind. One listener class can therefore drive fade-in, number alpha, vertical movement, colour
 * and fade-out updates for that holder.
 */
package com.calbeza.component.components.free_spins;

import android.animation.ValueAnimator;

public final class FreeSpinsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final FreeSpinsViewHolder holder;
    // Selects which animation update handler is called.
    public final int kind;

    public FreeSpinsAnimationListener(FreeSpinsViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Values 0 to 3 map to specific updates, and any other value, such as 4 or -1, runs the
        // fade-out update.
        switch (kind) {
            case 0: FreeSpinsViewHolder.onFadeInResultsUpdate(holder, animation); break;
            case 1: FreeSpinsViewHolder.onNumberAlphaUpdate(holder, animation); break;
            case 2: FreeSpinsViewHolder.onNumberTranslationYUpdate(holder, animation); break;
            case 3: FreeSpinsViewHolder.onNumberColorUpdate(holder, animation); break;
            default: FreeSpinsViewHolder.onFadeOutUpdate(holder, animation); break;
        }
    }
}
