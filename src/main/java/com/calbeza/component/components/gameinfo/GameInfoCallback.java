/*
 * Its single callback method a() forwards to either the game info fragment or the search fragment,
 * depending on kind. The stored fragment is cast to the matching subtype on each call.
 */
package com.calbeza.component.components.gameinfo;

import androidx.fragment.app.z_2;

import com.calbeza.component.components.search.SearchFragment;
import com.calbeza.component.fragments.BaseFragment2;

public final class GameInfoCallback implements z_2.m_2 {
    public final BaseFragment2 fragment;
    // Selects which fragment's callback is called.
    public final int kind;

    public GameInfoCallback(BaseFragment2 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        // Kind 0 expects a GameInfoFragment and any other kind a SearchFragment; a mismatched
        // fragment fails with ClassCastException when a() runs.
        switch (kind) {
            case 0: GameInfoFragment.onBackStackChangedCallback((GameInfoFragment) fragment); break;
            default: SearchFragment.handleBackStackChanged((SearchFragment) fragment); break;
        }
    }
}
