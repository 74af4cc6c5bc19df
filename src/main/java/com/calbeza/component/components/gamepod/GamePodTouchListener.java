/*
 * One touch listener class serves three unrelated owners. The type given at construction picks
 * which static handler receives the owner object, the touched view and the event. The handler's
 * boolean is returned unchanged, which tells Android whether the touch was consumed.
 */
package com.calbeza.component.components.gamepod;

import android.view.MotionEvent;
import android.view.View;

import com.braze.ui.BrazeFeedFragment;
import com.calbeza.component.components.login.passcode.PasscodeHandler;

// Routes a touch event to one of several handlers, chosen by type.
public final class GamePodTouchListener implements View.OnTouchListener {

    public final int type;

    public final Object target;

    public GamePodTouchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int type = this.type;
        Object target = this.target;
        // Type 0 needs target to be a GamePodViewHolder and type 1 a PasscodeHandler; any other
        // value falls to the default, so a wrong pairing fails with ClassCastException at the
        // first touch rather than at construction.
        switch (type) {
            case 0:
                return GamePodViewHolder.setupTouchHighlightListener$lambda$3((GamePodViewHolder) target, view, motionEvent);
            case 1:
                return PasscodeHandler.setupButtonTouch$lambda$5((PasscodeHandler) target, view, motionEvent);
            default:
                return BrazeFeedFragment.a((BrazeFeedFragment) target, view, motionEvent);
        }
    }
}
