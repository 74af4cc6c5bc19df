/*
 * Stands in for three more NavigationFragment click handlers from onViewCreated, separate from
 * those in NavigationButtonClickListener; the fragment and type are fixed at construction.
 */
package com.calbeza.component.components.navigation;

import android.view.View;

// Routes a click to one of several navigation handlers, chosen by type.
public final class NavigationTabClickListener implements View.OnClickListener {

    public final int type;

    public final NavigationFragment fragment;

    public NavigationTabClickListener(NavigationFragment navigationFragment, int type) {
        this.type = type;
        this.fragment = navigationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        NavigationFragment navigationFragment = this.fragment;
        switch (type) {
            // 0 runs onViewCreated$lambda$29, 1 runs $lambda$19, and any other value $lambda$8.
            case 0:
                NavigationFragment.onViewCreated$lambda$29(navigationFragment, view);
                return;
            case 1:
                NavigationFragment.onViewCreated$lambda$19(navigationFragment, view);
                return;
            default:
                NavigationFragment.onViewCreated$lambda$8(navigationFragment, view);
                return;
        }
    }
}
