/*
 * Routes a view click to one of two static handlers, chosen by the kind fixed at construction.
 * Kind 0 casts the payload to a CategoryItem for CategoryClickHandler, and any other kind casts it
 * to a List for SearchableGameAdapter. The adapter and position are passed through unchanged.
 */
package com.calbeza.component.components.casino.categories;

import android.view.View;

import com.calbeza.component.adapter_framework.OnItemClickListener;
import com.calbeza.component.components.search.SearchableGameAdapter;

import java.util.List;

public final class CategoryClickListener implements View.OnClickListener {
    public final Object payload;
    public final OnItemClickListener adapter;
    public final int position;
    public final int kind;

    public CategoryClickListener(OnItemClickListener adapter, Object payload, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View p) {
        int kind = this.kind;
        OnItemClickListener adapter = this.adapter;
        int position = this.position;
        Object payload = this.payload;
        // The payload's type must match kind, since a mismatched pair only fails with
        // ClassCastException when the click arrives.
        switch (kind) {
            case 0:
                CategoryClickHandler.handleCategoryClick(adapter, (CategoryItem) payload, position, p);
                break;
            default:
                SearchableGameAdapter.handleItemClick(adapter, (List) payload, position, p);
                break;
        }
    }
}
