/*
 * Plugs the Footer row into the adapter framework: isForViewType claims any position holding a
 * Footer, onCreateViewHolder inflates the default footer layout and binds a FooterView to it, and
 * onBindViewHolder feeds that FooterView the row's native footer and help links. Each holder keeps
 * the FooterView it was made with.
 */
package footer2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.components.footer.FooterView
import com.calbeza.component.components.footer.FooterViewFactory

/**
 * Shows a Footer row through a FooterView of its own.
 */
class FooterDelegate : AdapterDelegate<List<AdapterItem>>() {

    /**
     * Keeps the FooterView so onBindViewHolder can reach it; itemView is the root of the binding
     * the view was created on.
     */
    class FooterViewHolder(val footerView: FooterView, itemView: android.view.View) : RecyclerView.ViewHolder(itemView)

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        return items[position] is Footer
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = FooterViewFactory.FooterType.DEFAULT.getMainLayoutBinding(LayoutInflater.from(parent.context), parent)
        val footerView = FooterViewFactory.footer
        footerView.onCreateView(binding)
        return FooterViewHolder(footerView, binding.root)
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
        // The Footer cast relies on isForViewType having claimed this position, and the holder
        // cast on onCreateViewHolder, which only makes FooterViewHolder.
        val footer = items[position] as Footer
        (holder as FooterViewHolder).footerView.onBind(footer.nativeFooter, footer.helpLinks)
    }
}
