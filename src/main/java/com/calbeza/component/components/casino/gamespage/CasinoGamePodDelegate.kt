/*
 * Creates and binds casino game pod tiles for a RecyclerView. Binding hands the holder the item,
 * its position and the games index range read from the data set provider. Detach and recycle
 * callbacks are forwarded to the holder so it can close an open info popup and drop its image.
 */
package com.calbeza.component.components.casino.gamespage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CasinoGamePodBinding

import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.components.gamepod.GamePodAdapter

class CasinoGamePodDelegate : GamePodAdapter() {
    /**
     * The provider must implement CasinoGameBasedAdapterInterface and the holder must come from
     * onCreateViewHolder; a null or other provider makes the cast throw. The index range lets the
     * holder place the tile within its row.
     */
    override fun onBindViewHolder(
        items: List<AdapterItem>,
        onItemClickListener: OnItemClickListener?,
        parameters: Bundle?,
        resourceProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as CasinoGamePodViewHolder).bind(
            items[position],
            position,
            (resourceProvider as CasinoGameBasedAdapterInterface).gamesIndexRange
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = CasinoGamePodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CasinoGamePodViewHolder(binding)
    }

    override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? CasinoGamePodViewHolder)?.onViewDetachedFromWindow()
        // The holder closes its popup before the base adapter's detach handling runs.
        super.onViewDetachedFromWindow(viewHolder)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        // After the base handling, the holder clears its image so a reused tile never shows the
        // previous game's artwork.
        super.onViewRecycled(viewHolder)
        (viewHolder as CasinoGamePodViewHolder).onViewRecycled()
    }
}
