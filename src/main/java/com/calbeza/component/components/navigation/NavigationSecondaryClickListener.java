/*
 * Routes clicks to two more BaseNavBarFragment handlers, taking the fragment and type at
 * construction and passing the fragment and clicked view on each click.
 */
package com.calbeza.component.components.navigation;

import android.view.View;

// Routes a click to one of several nav bar handlers, chosen by type.
public final class NavigationSecondaryClickListener implements View.OnClickListener {

    public final int type;

    public final BaseNavBarFragment fragment;

    public NavigationSecondaryClickListener(BaseNavBarFragment baseNavBarFragment, int type) {
        this.type = type;
        this.fragment = baseNavBarFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        BaseNavBarFragment baseNavBarFragment = this.fragment;
        // Only 0 runs onViewCreated$lambda$4; every other type runs $lambda$10.
        switch (type) {
            case 0:
                BaseNavBarFragment.onViewCreated$lambda$4(baseNavBarFragment, view);
                return;
            default:
                BaseNavBarFragment.onViewCreated$lambda$10(baseNavBarFragment, view);
                return;
        }
    }
}
