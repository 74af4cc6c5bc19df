/*
 * Sends a click and three captured values to one of two handlers chosen by kind. Kind 0 reads them
 * as a CasinoSortListItem, its SortListAdapter and the row's SortListItemBinding. Any other kind
 * reads them as a SearchController, a SuggestedSearchViewHolder and a String. The arguments are
 * kept in constructor order as first, second and third, and are cast only when the click arrives.
 */
package com.calbeza.component.components.casino.prefs;

import android.view.View;

import com.calbeza.component.components.search.SearchController;
import com.calbeza.component.components.search.SuggestedSearchAdapter;

import app.ui.binding.SortListItemBinding;

public final class PrefsClickListener implements View.OnClickListener {
    public final Object second;
    public final Object third;
    public final Object first;
    public final int kind;

    public PrefsClickListener(Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
    }

    @Override
    public final void onClick(View p) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // A wrong type for any of the three values surfaces as ClassCastException on click, not at
        // construction.
        switch (kind) {
            case 0:
                SortListAdapter.onSortItemClicked((CasinoSortListItem) first, (SortListAdapter) second, (SortListItemBinding) third, p);
                break;
            default:
                SuggestedSearchAdapter.SuggestedSearchViewHolder.handleExampleClick((SearchController) first, (SuggestedSearchAdapter.SuggestedSearchViewHolder) second, (String) third, p);
                break;
        }
    }
}
