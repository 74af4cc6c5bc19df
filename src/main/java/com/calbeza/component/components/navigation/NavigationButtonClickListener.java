/*
 * Stands in for three click handlers that a NavigationFragment sets up in onViewCreated: it keeps
 * the fragment and a type, and on click calls the chosen static handler with the fragment and the
 * clicked view.
 */
package com.calbeza.component.components.navigation;

import android.view.View;

// Routes a click to one of several navigation handlers, chosen by type.
public final class NavigationButtonClickListener implements View.OnClickListener {

    public final int type;

    public final NavigationFragment fragment;

    public NavigationButtonClickListener(NavigationFragment navigationFragment, int type) {
        this.type = type;
        this.fragment = navigationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        NavigationFragment navigationFragment = this.fragment;
        // 0 runs onViewCreated$lambda$23, 1 runs $lambda$13, and any other value $lambda$6.
        switch (type) {
            case 0:
                NavigationFragment.onViewCreated$lambda$23(navigationFragment, view);
                return;
            case 1:
                NavigationFragment.onViewCreated$lambda$13(navigationFragment, view);
                return;
            default:
                NavigationFragment.onViewCreated$lambda$6(navigationFragment, view);
                return;
        }
    }
}
