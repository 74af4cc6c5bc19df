/*
 * Forwards each ValueAnimator frame to the close or open animation handler of a
 * MembersMenuFragment, so one listener class serves both directions of the menu animation.
 */
package com.calbeza.component.components.members_menu;

import android.animation.ValueAnimator;

// Routes an animation update to the close or open handler, chosen by type.
public final class MembersMenuAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final int type;

    public final MembersMenuFragment fragment;

    public MembersMenuAnimationListener(MembersMenuFragment membersMenuFragment, int type) {
        this.type = type;
        this.fragment = membersMenuFragment;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int type = this.type;
        MembersMenuFragment membersMenuFragment = this.fragment;
        // Type 0 drives the close handler; any other value, not only 1, drives the open handler.
        switch (type) {
            case 0:
                MembersMenuFragment.animateClose$lambda$0(membersMenuFragment, valueAnimator);
                return;
            default:
                MembersMenuFragment.animateOpen$lambda$1(membersMenuFragment, valueAnimator);
                return;
        }
    }
}
