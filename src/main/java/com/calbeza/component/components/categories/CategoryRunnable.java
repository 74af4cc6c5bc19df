/*
 * Wraps one of four parameterless static actions in a single Runnable, chosen by an integer fixed
 * at construction, so any of them can be handed over as a task.
 */
package com.calbeza.component.components.categories;

import com.calbeza.component.components.featured_page.FeaturedPageFragment;
import com.calbeza.component.components.rooms.RoomsPageFragment;

import app.offers2.OffersFragment;

public final class CategoryRunnable implements Runnable {

    // Selects which action run() performs.
    public final int kind;

    public CategoryRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 0, 1 or 2, including negatives, falls through to selecting the
        // offers tab.
        switch (kind) {
            case 0: CategoriesFragment.runOnCommitFragmentTransaction2(); break;
            case 1: FeaturedPageFragment.runOnCommit(); break;
            case 2: RoomsPageFragment.showRoomsTab(); break;
            default: OffersFragment.selectOffersTab(); break;
        }
    }
}
