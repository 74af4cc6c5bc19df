/*
 * Picks out list positions that hold a NewPlayerOfferDisplayableItem, inflates the offer layout
 * into a NewPlayerOfferViewHolder, and hands the item to it to draw. Separately, it keeps a
 * private Bundle that is saved into, and read back from, a host Bundle under its own class name.
 */
package com.calbeza.component.components.newplayeroffer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NewPlayerOfferBinding
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener

class NewPlayerOfferAdapter : AdapterDelegate<List<AdapterItem>>() {

    companion object {
        /**
         * Key for this adapter's nested state Bundle inside the host Bundle.
         */
        private val TAG = NewPlayerOfferAdapter::class.java.canonicalName.orEmpty()
    }

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        // The match depends only on the item's runtime type, not on any of its fields.
        return items[position] is NewPlayerOfferDisplayableItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the holder's view itself.
        val binding = NewPlayerOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewPlayerOfferViewHolder(binding)
    }

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        clickListener: OnItemClickListener?,
        savedInstanceState: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts rely on this delegate being used only for positions isForViewType accepted;
        // any other type throws ClassCastException.
        val bindingHolder = (holder as NewPlayerOfferViewHolder)
        (items[position] as NewPlayerOfferDisplayableItem).let {
            bindingHolder.bind(it)
        }
    }

    //region Save/Restore state

    private var internalSavedInstanceState: Bundle? = null

    // Lazily creates the state bundle on first access
    private fun getInternalSavedInstanceState(): Bundle {
        if (internalSavedInstanceState == null) {
            internalSavedInstanceState = Bundle()
        }

        return internalSavedInstanceState as Bundle
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // getBundle returns null when nothing is stored under TAG, so the next save writes a fresh
        // empty Bundle.
        internalSavedInstanceState = savedInstanceState.getBundle(TAG)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(TAG, getInternalSavedInstanceState())
    }

    //endregion
}
