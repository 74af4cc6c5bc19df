/*
 * Dispatches a click to a static CasinoHomePageFragment handler chosen by kind, passing the
 * captured fragment and the clicked view. Kind 0 calls onOpenCategoriesClick, and any other kind
 * calls onShowAllClick.
 */
package com.calbeza.component.components.casino.homepage;

import android.view.View;

public final class HomeFragmentSecondClickListener implements View.OnClickListener {
    public final CasinoHomePageFragment fragment;
    public final int kind;

    public HomeFragmentSecondClickListener(CasinoHomePageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p) {
        int kind = this.kind;
        CasinoHomePageFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                CasinoHomePageFragment.onOpenCategoriesClick(fragment, p);
                break;
            default:
                CasinoHomePageFragment.onShowAllClick(fragment, p);
                break;
        }
    }
}
