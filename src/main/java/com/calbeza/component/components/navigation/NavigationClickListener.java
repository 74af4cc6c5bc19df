/*
 * Stands in for three click handlers of a BaseNavBarFragment: the fragment and type are fixed at
 * construction, and each click calls the chosen static handler with the fragment and the clicked
 * view.
 */
package com.calbeza.component.components.navigation;

import android.view.View;

// Routes a click to one of several nav bar handlers, chosen by type.
public final class NavigationClickListener implements View.OnClickListener {

    public final int type;

    public final BaseNavBarFragment fragment;

    public NavigationClickListener(BaseNavBarFragment baseNavBarFragment, int type) {
        this.type = type;
        this.fragment = baseNavBarFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        BaseNavBarFragment baseNavBarFragment = this.fragment;
        // 0 runs onViewCreated$lambda$5, 1 runs $lambda$2, anything else $lambda$3;
        // NavigationSecondaryClickListener covers $lambda$4 and $lambda$10 of the same fragment.
        switch (type) {
            case 0:
                BaseNavBarFragment.onViewCreated$lambda$5(baseNavBarFragment, view);
                return;
            case 1:
                BaseNavBarFragment.onViewCreated$lambda$2(baseNavBarFragment, view);
                return;
            default:
                BaseNavBarFragment.onViewCreated$lambda$3(baseNavBarFragment, view);
                return;
        }
    }
}
