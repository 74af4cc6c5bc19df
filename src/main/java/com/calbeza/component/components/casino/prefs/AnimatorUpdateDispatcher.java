/*
 * Feeds each animation update to one of four owners, picked by kind. Kind 0 goes to a
 * PrefsAnimationHelper, 1 to a List handled by FreeSpinsViewHolder's pulse-scale update, 2 to a
 * BonusDial, and any other value to a DualDropTextView. The owner is cast to the type its kind
 * expects, and the ValueAnimator is passed through unchanged.
 */
package com.calbeza.component.components.casino.prefs;

import android.animation.ValueAnimator;

import com.calbeza.component.components.free_spins.FreeSpinsViewHolder;
import com.calbeza.component.widgets.BonusDial;
import com.calbeza.component.widgets.DualDropTextView;

import java.util.List;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final int kind;

    public AnimatorUpdateDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int kind = this.kind;
        Object owner = this.owner;
        // ValueAnimator calls this once per animation frame, so the chosen handler runs once per
        // frame.
        switch (kind) {
            case 0:
                PrefsAnimationHelper.onAnimationUpdate((PrefsAnimationHelper) owner, animation);
                break;
            case 1:
                FreeSpinsViewHolder.onResultsPulseScaleUpdate((List) owner, animation);
                break;
            case 2:
                BonusDial.onAnimationUpdate((BonusDial) owner, animation);
                break;
            default:
                DualDropTextView.onAnimationUpdate((DualDropTextView) owner, animation);
                break;
        }
    }
}
