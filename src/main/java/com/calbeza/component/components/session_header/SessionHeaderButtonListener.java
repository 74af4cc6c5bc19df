/*
 * Click listener for the USA session header that calls the search-open or search-close handler
 * with the stored binding, chosen by the action id given at construction.
 */
package com.calbeza.component.components.session_header;

import android.view.View;

import app.ui.binding.SessionHeaderUsaBinding;

public final class SessionHeaderButtonListener implements View.OnClickListener {
    public final int actionId;
    public final SessionHeaderUsaBinding binding;

    public SessionHeaderButtonListener(SessionHeaderUsaBinding sessionHeaderUsaBinding, int i) {
        this.actionId = i;
        this.binding = sessionHeaderUsaBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                UsaSessionHeaderFragment.onSearchIconClicked(this.binding, view);
                return;
            // Any id other than 0 closes search, so an unexpected id is never ignored.
            default:
                UsaSessionHeaderFragment.onCloseSearchClicked(this.binding, view);
                return;
        }
    }
}
