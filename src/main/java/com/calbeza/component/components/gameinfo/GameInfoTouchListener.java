/*
 * A touch listener that holds a fragment and casts it per kind. Kind 0 forwards to the
 * GameInfoFragment2 image touch handler, and any other kind forwards to the StandardLoginDialog
 * outside-touch handler.
 */
package com.calbeza.component.components.gameinfo;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calbeza.orchestrator.auth.login.standard.StandardLoginDialog;

public final class GameInfoTouchListener implements View.OnTouchListener {
    public final Fragment fragment;
    // Selects which touch handler is called and how fragment is cast.
    public final int kind;

    public GameInfoTouchListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean tells the view whether the event was consumed, which decides
        // whether the view's own touch handling, such as click detection, still runs.
        switch (kind) {
            case 0: return GameInfoFragment2.onImageTouch((GameInfoFragment2) fragment, view, motionEvent);
            default: return StandardLoginDialog.handleOutsideTouch((StandardLoginDialog) fragment, view, motionEvent);
        }
    }
}
