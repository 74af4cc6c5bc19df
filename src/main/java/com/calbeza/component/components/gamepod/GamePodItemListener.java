/*
 * Declares the click callback for game pod items, plus two bundle key strings that callers can use
 * when filling or reading the Bundle passed to onItemClick.
 */
package com.calbeza.component.components.gamepod;

import android.os.Bundle;

import com.calbeza.component.adapter_framework.AdapterItem;
import com.calbeza.component.adapter_framework.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

public interface GamePodItemListener extends OnItemClickListener {

    /**
     * Companion repeats both keys with equal values, so GamePodItemListener.KEY and
     * GamePodItemListener.Companion.KEY are the same string; a change to one copy must be made in
     * the other.
     */
    @NotNull
    public static final Companion Companion = GamePodItemListener.Companion.$$INSTANCE;

    @NotNull
    public static final String BUNDLE_KEY_GAMES_DICTIONARY_WRAPPER = "BUNDLE_KEY_GAMES_DICTIONARY_WRAPPER";

    @NotNull
    public static final String BUNDLE_KEY_INFINITE_SCROLL = "BUNDLE_KEY_INFINITE_SCROLL";

    @Override // com.calbeza.component.adapter_framework.OnItemClickListener
    void onItemClick(@NotNull AdapterItem adapterItem, int position, Bundle bundle);

    public static final class Companion {

        static final Companion $$INSTANCE = new Companion();
        @NotNull
        public static final String BUNDLE_KEY_GAMES_DICTIONARY_WRAPPER = "BUNDLE_KEY_GAMES_DICTIONARY_WRAPPER";
        @NotNull
        public static final String BUNDLE_KEY_INFINITE_SCROLL = "BUNDLE_KEY_INFINITE_SCROLL";

        private Companion() {
        }
    }
}
