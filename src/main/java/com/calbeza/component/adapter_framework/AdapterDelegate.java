/*
 * Base class for the handler of one view type in a delegate-built list. A DelegatesManager sends
 * creation, binding and the holder lifecycle calls to the delegate registered under the holder's
 * view type, and isForViewType decides which delegate owns each position.
 */
package com.calbeza.component.adapter_framework;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Creates and binds the view holders of one view type. isForViewType says which items it shows.
 */
public abstract class AdapterDelegate<T> {

    public abstract boolean isForViewType(T items, int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(T items, OnItemClickListener listener, Bundle bundle, DataSetProvider dataSetProvider,
                                          int position, RecyclerView.ViewHolder holder, List<Object> payloads);

    /**
     * The lifecycle hooks do nothing unless a delegate overrides them.
     */
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * Returning false tells RecyclerView not to reuse a holder whose transient state stopped it
     * from being recycled.
     */
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return false;
    }
}
