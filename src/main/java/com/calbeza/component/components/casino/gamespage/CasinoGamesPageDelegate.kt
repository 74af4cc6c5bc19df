/*
 * Binds a GameDictionary item to a CasinoViewPagerGamepodViewHolder and forwards the holder's
 * lifecycle to it. Attach calls register, detach calls unregister, and recycling calls the
 * holder's onViewRecycled.
 */
package com.calbeza.component.components.casino.gamespage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CasinoViewPagerGamepodBinding
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.components.gamepod.GameDictionary

/**
 * One page of the large (pager) view of the casino games: the game with its details. A page
 * follows the bus, for its jackpot, only while attached.
 */
class CasinoGamesPageDelegate : AdapterDelegate<List<AdapterItem>>() {

    /**
     * Claims only GameDictionary items; any other item at the position is left to other delegates.
     */
    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean = items[position] is GameDictionary

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CasinoViewPagerGamepodViewHolder(CasinoViewPagerGamepodBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        listener: OnItemClickListener?,
        bundle: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as CasinoViewPagerGamepodViewHolder).bind(items[position])
    }

    /**
     * RecyclerView pairs attach with detach, so a page is registered only between its attach and
     * its detach.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as CasinoViewPagerGamepodViewHolder).register()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as CasinoViewPagerGamepodViewHolder).unregister()
    }

    /**
     * A holder is detached before it is recycled, so it is already unregistered here.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as CasinoViewPagerGamepodViewHolder).onViewRecycled()
    }
}
