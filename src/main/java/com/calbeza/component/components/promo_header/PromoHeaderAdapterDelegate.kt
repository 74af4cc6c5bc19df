/*
 * Creates and binds PromoPod view holders for the looping row, folding each virtual position back
 * onto the real list with modulo. View creation inflates a PromoPodBinding. Binding and recycling
 * cast the holder to PromotionsPagePodViewHolder and forward the call to it.
 */
package com.calbeza.component.components.promo_header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import app.ui.binding.PromoPodBinding

/**
 * Binds PromoPod items from the looping promo row.
 */
class PromoHeaderAdapterDelegate : AdapterDelegate<List<AdapterItem>>() {

    /**
     * Indexes items directly, so the position must already be inside the list, as
     * PromoHeaderAdapter's getItemViewType ensures.
     */
    override fun isForViewType(
        items: List<AdapterItem>,
        position: Int
    ): Boolean = items[position] is PromoPod

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        onItemClickListener: OnItemClickListener?,
        bundle: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // With 3 items, virtual position 1073741824 maps to 1073741824 % 3 = 1.
        val elementIndex = position % items.size
        // The cast throws for a non-PromoPod item, and isForViewType routes only PromoPod items to
        // this delegate.
        val item = items[elementIndex] as PromoPod
        (holder as PromotionsPagePodViewHolder).onBind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PromotionsPagePodViewHolder(PromoPodBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as PromotionsPagePodViewHolder).onViewRecycled()
        super.onViewRecycled(viewHolder)
    }
}
