/*
 * Turns RoomData entries of an adapter list into room pod rows for a RecyclerView. It claims
 * positions holding RoomData, inflates a BingoRoomBinding for each new holder, binds the item and,
 * when asked, resizes the pod card to an equal share of the screen width. Attach and detach
 * callbacks go to RoomPodViewHolder first and then to the base class.
 */
package com.calbeza.component.components.rooms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BingoRoomBinding
import logging.Logger2
import com.calbeza.component.DimenRes
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener

/**
 * With shouldAdjustSize left false, pod cards keep the width from their layout; RoomsPageFragment
 * passes true.
 */
class RoomDataDelegate(private val shouldAdjustSize: Boolean = false) : AdapterDelegate<List<AdapterItem>>() {

    override fun isForViewType(items: List<AdapterItem>, pos: Int): Boolean {
        // A position is claimed only when its item is RoomData, which is what lets the casts in
        // onBindViewHolder hold for positions routed here.
        return items[pos] is RoomData
    }

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        listener: OnItemClickListener?,
        payload: Bundle?,
        dataSetProvider: DataSetProvider?,
        pos: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts rely on onCreateViewHolder having built this holder and on isForViewType
        // having accepted the item; any mismatch throws ClassCastException.
        val roomPodHolder = holder as RoomPodViewHolder
        val data = items[pos] as RoomData
        roomPodHolder.bind(data)
        // Resizing runs on every bind, so a holder reused from the pool is sized again too.
        setRoomPodSize(roomPodHolder)
    }

    // Splits the screen width, minus margins, evenly between the pods of a row
    private fun setRoomPodSize(roomPodHolder: RoomPodViewHolder) {
        if (shouldAdjustSize) {
            val resources = roomPodHolder.binding.root.context.resources
            val width = resources.displayMetrics.widthPixels
            val layoutParams = roomPodHolder.binding.roomPodItem.roomsPodCardView.layoutParams
            val margin = resources.getDimension(DimenRes.rooms_pod_info_item_margin)
            val recyclerStartMargin = resources.getDimension(DimenRes.rooms_page_recycler_start_margin)
            val recyclerEndMargin = resources.getDimension(DimenRes.rooms_page_recycler_end_margin)
            val rowsNumber = resources.getInteger(IntegerResourceIds.rooms_page_row_pods_number)
            // All values are pixels. Example: width 1080, item margin 8, recycler margins 16 and
            // 16, 2 pods per row gives (1080 - 32 - 32) / 2 = 508; toInt drops any fraction.
            layoutParams.width = ((width - (margin * rowsNumber * 2) - (recyclerStartMargin + recyclerEndMargin)) / rowsNumber).toInt()
            roomPodHolder.binding.roomPodItem.roomsPodCardView.layoutParams = layoutParams
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = BingoRoomBinding.inflate(inflater, parent, false)
        return RoomPodViewHolder(itemBinding)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        // Returning true tells RecyclerView to recycle the holder even though it still reports
        // transient state.
        Logger2.logcatError("Failed to recycle. force it anyway")
        return true
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as RoomPodViewHolder).onAttached()
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as RoomPodViewHolder).onDetached()
        super.onViewDetachedFromWindow(holder)
    }
}
