/*
 * Supplies the standard free-spins row. It claims each position holding a
 * FreeSpinsDisplayableItem, inflates FreeSpinsBinding into a FreeSpinsViewHolderStandard, and
 * binds the item at that position. Its canonical class name is the key under which the parent
 * stores the shared holder state.
 */
package com.calbeza.component.components.free_spins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FreeSpinsBinding
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener

class FreeSpinsStandardAdapter : FreeSpinsSavedStateAdapter() {

    override fun isForViewType(
        items: List<AdapterItem>,
        position: Int
    ): Boolean {
        return items[position] is FreeSpinsDisplayableItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the view to the parent itself.
        val view = FreeSpinsBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return FreeSpinsViewHolderStandard(view)
    }

    /**
     * Only items and position are used; the listener, bundle, provider and payloads are ignored.
     * Both casts rely on isForViewType having picked this delegate for the position.
     */
    override fun onBindViewHolder(
        items: List<AdapterItem>,
        onItemClickListener: OnItemClickListener?,
        savedInstanceState: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (holder as FreeSpinsViewHolderStandard).bind(items[position] as FreeSpinsDisplayableItem)
    }

    companion object {
        val TAG: String = FreeSpinsStandardAdapter::class.java.getCanonicalName()
    }

    override fun getSaveStateKey(): String {
        return TAG
    }
}
