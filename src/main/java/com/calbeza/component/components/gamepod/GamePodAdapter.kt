/*
 * Adapter delegate that claims list positions holding a GameDictionary and renders them as game
 * pods. onCreateViewHolder inflates GamePodBinding into a GamePodViewHolder, and onBindViewHolder
 * binds that holder only when the data-set provider is a GamePodItem, whose tileSize sets the pod
 * dimensions. A click is routed through handleItemClick, which packs the whole item list into a
 * Bundle and passes it with the clicked item and position to the listener. Attach and detach are
 * forwarded to the holder, so it listens to the event bus only while its view is in the window.
 */
package com.calbeza.component.components.gamepod

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GamePodBinding
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener

open class GamePodAdapter : AdapterDelegate<List<AdapterItem>>() {
    companion object {
        /**
         * Builds the click payload: the full list, not just the clicked item, is stored under a
         * fixed key so the receiver can see every pod in the row.
         */
        private fun handleItemClick(
            onItemClickListener: OnItemClickListener?,
            item: AdapterItem,
            position: Int,
            items: List<AdapterItem>,
            view: View
        ) {
            val bundle = Bundle()
            // putParcelableArrayList takes an ArrayList, so the incoming List is copied into one
            // first.
            val itemBundle: ArrayList<AdapterItem> = ArrayList()
            itemBundle.addAll(items)
            bundle.putParcelableArrayList(
                "BUNDLE_KEY_GAMES_DICTIONARY_WRAPPER",
                itemBundle as ArrayList<Parcelable>
            )
            // With a null listener the bundle is still built, and the click is then dropped.
            onItemClickListener?.onItemClick(
                item, position,
                bundle
            )
        }
    }

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        // Only GameDictionary items are claimed, which is what lets GamePodViewHolder.bind cast
        // its item without checking.
        return items[position] is GameDictionary
    }

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        onItemClickListener: OnItemClickListener?,
        bundle: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because onCreateViewHolder is the only place this delegate creates
        // holders.
        val gamePodViewHolder = holder as GamePodViewHolder
        val item = items[position]
        // When the provider is not a GamePodItem, bind is not called, so the holder keeps whatever
        // it showed before.
        if (dataSetProvider is GamePodItem) {
            val tileSize = dataSetProvider.tileSize
            gamePodViewHolder.bind(
                item,
                View.OnClickListener { view -> handleItemClick(onItemClickListener, item, position, items, view) },
                position,
                items.size,
                tileSize
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = GamePodBinding.inflate(inflater, parent, false)
        return GamePodViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The type check is needed because the framework may hand this method any holder.
        if (holder is GamePodViewHolder)
            holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is GamePodViewHolder)
            holder.onViewDetachedFromWindow()
    }
}
