/*
 * Binds GameDictionary items in the search results to game tiles. isForViewType claims a position
 * when its item is a GameDictionary. onCreateViewHolder inflates CasinoSearchGamepodBinding into a
 * GamePodViewHolder. onBindViewHolder passes the item to that holder's bind, which handles sizing,
 * the image and the listeners.
 */
package com.calbeza.component.components.casino.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.components.gamepod.GameDictionary
import app.ui.binding.CasinoSearchGamepodBinding

class GamePodDelegate : AdapterDelegate<List<AdapterItem>>() {

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean = items[position] is GameDictionary

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        listener: OnItemClickListener?,
        payload: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts throw ClassCastException if the holder or item came from another delegate.
        // Payloads are ignored, so every bind redoes the whole tile.
        val gamePodViewHolder = holder as GamePodViewHolder
        val gameDictionary = items[position] as GameDictionary
        gamePodViewHolder.bind(gameDictionary)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewBinding =  CasinoSearchGamepodBinding.inflate(inflater, parent, false)
        return GamePodViewHolder(viewBinding)
    }

}
