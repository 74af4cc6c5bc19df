/*
 * A single animator listener shared by unrelated widgets and helpers. The target is stored as
 * Object and cast at dispatch time to the type the chosen handler needs.
 */
package com.calbeza.component.components.free_spins;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.calbeza.component.utilities.SessionHelper;
import com.calbeza.component.widgets.DualDropTextView;
import com.calbeza.component.widgets.PageIndicatorLayout2;

import java.util.List;

public final class GenericAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects which animation update handler is called and how target is cast.
    public final int kind;
    public final Object target;

    public GenericAnimationListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Kind and target must match; for example, kind 2 with a target that is not a
        // SessionHelper throws ClassCastException on the first frame. Any kind above 3 treats the
        // target as a plain View.
        switch (kind) {
            // Here the target is a raw list, passed unchecked to the pulse colour update.
            case 0: FreeSpinsViewHolder.onResultsPulseColorUpdate((List) target, animation); break;
            case 1: FreeSpinsViewHolder.onActionButtonFadeUpdate((TextView) target, animation); break;
            case 2: SessionHelper.onValueAnimatorUpdate((SessionHelper) target, animation); break;
            case 3: DualDropTextView.onDropAnimationUpdate((DualDropTextView) target, animation); break;
            default: PageIndicatorLayout2.updateSize((View) target, animation); break;
        }
    }
}
