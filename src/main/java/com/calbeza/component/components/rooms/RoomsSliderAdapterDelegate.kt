/*
 * An adapter delegate that claims RoomsData items and draws them as the bingo rooms row. Each bind
 * wires the play header to open the lobby and gives the inner RecyclerView a horizontal layout. It
 * also sets a fresh PageRecyclerAdapter over roomsData.rooms, with a RoomDataDelegate for
 * BINGO_ROOM, and then restores the scroll state. That state is saved into savedState when the row
 * leaves the window. onSaveInstanceState and onRestoreInstanceState carry the Bundle through the
 * host's saved state, so the host has to call them.
 */
package com.calbeza.component.components.rooms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BingoRoomsContainerBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.adapter_framework.ViewHolderType

/**
 * The home page's bingo rooms row: the play header over a horizontal list of room pods. The
 * list's scroll position is kept across detach and the page's saved state.
 */
class RoomsSliderAdapterDelegate : AdapterDelegate<List<AdapterItem>>() {

    /**
     * Created lazily. Every row this delegate binds reads and writes the same key in this one
     * Bundle.
     */
    private var savedState: Bundle? = null

    class RoomsSliderViewHolder(val binding: BingoRoomsContainerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean = items[position] is RoomsData

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        RoomsSliderViewHolder(BingoRoomsContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        onItemClickListener: OnItemClickListener?,
        bundle: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because isForViewType accepts only RoomsData at this position.
        val roomsData = items[position] as RoomsData
        val binding = (holder as RoomsSliderViewHolder).binding
        binding.playBingoHeader.headerPlayButton.setOnClickListener {
            AppDepComponent.getComponentDep().orchestratorInterface.gamePlayManagerInterface
                .presentGame(GamePlayRequest(PragmaticBingoLobby.lobbyGameToken).apply { startsImmediately = false }, false)
        }
        binding.roomsPodRecyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.roomsPodRecyclerView.adapter = PageRecyclerAdapter(object : DataSetProvider {
            // Reads roomsData.rooms each time the data set is asked for; a null rooms list gives
            // an empty row.
            override fun <T> getDataSet(): List<AdapterItem> = roomsData.rooms ?: emptyList()

            override fun getParameters(): Bundle? = null
        }, null).apply {
            delegatesManager.addDelegate(ViewHolderType.BINGO_ROOM, RoomDataDelegate())
            notifyDataSetChanged()
        }
        // The state is restored after the new adapter is attached. With nothing saved, the list
        // starts at its first pod.
        savedState?.getParcelable<android.os.Parcelable>(KEY_ROOMS_SLIDER_STATE)?.let {
            binding.roomsPodRecyclerView.layoutManager?.onRestoreInstanceState(it)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as RoomsSliderViewHolder).binding.roomsPodRecyclerView.layoutManager?.onSaveInstanceState()?.let {
            getSavedState().putParcelable(KEY_ROOMS_SLIDER_STATE, it)
        }
    }

    private fun getSavedState(): Bundle = savedState ?: Bundle().also { savedState = it }

    fun onSaveInstanceState(outState: Bundle) {
        // Writes an empty Bundle when nothing has been saved yet.
        outState.putBundle(BUNDLE_KEY_ROOMS_SLIDER_STATE, getSavedState())
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Replaces savedState outright. A missing key sets it to null, and the next save creates a
        // new Bundle.
        savedState = savedInstanceState.getBundle(BUNDLE_KEY_ROOMS_SLIDER_STATE)
    }

    companion object {
        private const val BUNDLE_KEY_ROOMS_SLIDER_STATE = "BUNDLE_KEY_ROOMS_SLIDER_STATE"
        private const val KEY_ROOMS_SLIDER_STATE = "KEY_ROOMS_SLIDER_STATE"
    }
}
