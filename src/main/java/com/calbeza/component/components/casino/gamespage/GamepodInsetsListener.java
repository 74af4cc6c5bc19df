/*
 * Forwards window-inset changes to an inset handler on one of two view holders, picked by kind,
 * and returns that handler's result as the insets to pass on. Kind 0 expects a
 * CasinoViewPagerGamepodViewHolder, and every other value expects a CasinoViewPagerViewHolder.
 */
package com.calbeza.component.components.casino.gamespage;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class GamepodInsetsListener implements OnApplyWindowInsetsListener {
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public GamepodInsetsListener(RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int kind = this.kind;
        RecyclerView.ViewHolder holder = this.holder;
        // The holder cast depends on kind, so the holder and kind given to the constructor must
        // agree.
        switch (kind) {
            case 0:
                return CasinoViewPagerGamepodViewHolder$customizeGamePodForElement$2.applyInsets((CasinoViewPagerGamepodViewHolder) holder, v, insets);
            default:
                return CasinoViewPagerViewHolder$bind$1$2.onApplyWindowInsets((CasinoViewPagerViewHolder) holder, v, insets);
        }
    }
}
