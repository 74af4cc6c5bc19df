/*
 * Adapter delegate that claims HeightItem rows and draws each one as a blank, full-width View
 * whose height is set at bind time.
 */
package model

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener

/**
 * An empty row as tall as its HeightItem, used above and below page lists.
 */
class SpacerDelegate : AdapterDelegate<List<AdapterItem>>() {

    class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean = items[position] is HeightItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SpacerViewHolder(View(parent.context).apply {
            // Height starts at 0 because a holder can be reused for items of different heights;
            // the bind step sets the real height.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        })

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        onItemClickListener: OnItemClickListener?,
        bundle: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val height = (items[position] as HeightItem).height
        // Assigning layoutParams back calls requestLayout, so a recycled row takes its new height;
        // changing the field alone would not trigger a relayout. A HeightItem of 24 gives a 24 px
        // row.
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply { this.height = height }
    }
}
