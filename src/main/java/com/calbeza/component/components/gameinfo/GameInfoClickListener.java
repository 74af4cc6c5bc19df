/*
 * Sends clicks, with the owning fragment, to one of two static handlers on GameInfoFragment2: kind
 * 0 handles an image click, and every other kind runs the play demo handler.
 */
package com.calbeza.component.components.gameinfo;

import android.view.View;

public final class GameInfoClickListener implements View.OnClickListener {
    public final GameInfoFragment2 owner;
    // Selects which click handler is called.
    public final int kind;

    public GameInfoClickListener(GameInfoFragment2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: GameInfoFragment2.onImageClick(owner, view); break;
            default: GameInfoFragment2.onPlayDemoClick(owner, view); break;
        }
    }
}
