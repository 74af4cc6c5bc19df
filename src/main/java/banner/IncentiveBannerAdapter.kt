/*
 * Acts as an adapter delegate for list positions holding an IncentiveDisplayableItem. It inflates
 * IncentiveViewholderBinding into an IncentiveViewholder, binds the item to it, and forwards
 * attach and detach callbacks to the holder before the superclass. It also carries a nested
 * Bundle, stored under a key built from this class's canonical name, which the host must route
 * through onSaveInstanceState and onRestoreInstanceState.
 */
package banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IncentiveViewholderBinding
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener

class IncentiveBannerAdapter : AdapterDelegate<List<AdapterItem>>() {

    private var internalSavedInstanceState:Bundle? = null
    // Created on first use so that a state bundle is always available for saving.
    private fun getInternalSavedInstanceState():Bundle {
        if(null == internalSavedInstanceState) {
            internalSavedInstanceState = Bundle()
        }

        // The check above makes the field non-null here, so the cast cannot fail when called from
        // a single thread.
        return internalSavedInstanceState as Bundle
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = IncentiveViewholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IncentiveViewholder(itemView)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Bundle.getBundle returns null when there is no entry under TAG; in that case the lazy
        // getter supplies a fresh empty bundle on the next save.
        internalSavedInstanceState = savedInstanceState.getBundle(TAG)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(TAG, getInternalSavedInstanceState())
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The cast assumes every holder routed to this delegate came from its own
        // onCreateViewHolder; any other holder type would throw ClassCastException.
        val incentiveViewHolder = holder as IncentiveViewholder
        incentiveViewHolder.onAttached()
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as IncentiveViewholder).onDetached()
        super.onViewDetachedFromWindow(holder)
    }

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean = items[position] is IncentiveDisplayableItem

    override fun onBindViewHolder(items: List<AdapterItem>, onItemClickListener: OnItemClickListener?, bundle: Bundle?, dataSetProvider: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as IncentiveViewholder
        val item = items[position]

        viewHolder.bind(item as IncentiveDisplayableItem)
    }

    companion object {
        private val TAG: String = IncentiveBannerAdapter::class.java.canonicalName
    }
}
