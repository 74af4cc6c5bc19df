/*
 * Click listener for the search screen that forwards a click to the container or clear-button
 * handler, chosen by the action id given at construction.
 */
package com.calbeza.component.components.search;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final int actionId;
    public final SearchFragment fragment;

    public SearchClickListener(SearchFragment searchFragment, int i) {
        this.actionId = i;
        this.fragment = searchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                SearchFragment.handleSearchContainerClick(this.fragment, view);
                return;
            // Every id except 0 reaches the clear-button handler.
            default:
                SearchFragment.handleClearButtonClick(this.fragment, view);
                return;
        }
    }
}
