/*
 * Dispatches a click to a static CasinoHomePageFragment handler chosen by kind, passing the
 * captured fragment and the clicked view. Kind 0 calls onCloseCategoriesClick, and any other kind
 * calls onShowSelectedClick.
 */
package com.calbeza.component.components.casino.homepage;

import android.view.View;

public final class HomeFragmentClickListener implements View.OnClickListener {
    public final CasinoHomePageFragment fragment;
    public final int kind;

    public HomeFragmentClickListener(CasinoHomePageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p) {
        int kind = this.kind;
        CasinoHomePageFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                CasinoHomePageFragment.onCloseCategoriesClick(fragment, p);
                break;
            default:
                CasinoHomePageFragment.onShowSelectedClick(fragment, p);
                break;
        }
    }
}
