/*
 * Holds the row logic shared by the My Offers list. A subclass claims rows through promotionState,
 * inflates a ViewBinding in injectLayout and wraps it in its own MyOffersViewHolder. On bind, the
 * base class stores the offer and a click callback in the holder and then calls bind(), where the
 * subclass fills its views. A tap then reaches the list's OnItemClickListener with the offer, its
 * position and a Bundle.
 */
package com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabDictionary

/**
 * Base of the My Offers rows: each subclass takes the offers of one promotion state and gives the
 * layout and the holder.
 */
abstract class MyOffersAdapterDelegate : AdapterDelegate<List<AdapterItem>>() {

    abstract val promotionState: Int

    abstract fun injectLayout(parent: ViewGroup): ViewBinding

    abstract fun getMyOffersViewHolderInstance(binding: ViewBinding): MyOffersViewHolder

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        // Non-offer items such as spacers match no delegate, and neither do offers whose state is
        // null. For example, state 3 goes only to the delegate whose promotionState is 3.
        return (items[position] as? MyOffersTabDictionary)?.promotionState == promotionState
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return getMyOffersViewHolderInstance(injectLayout(parent))
    }

    /**
     * A row tap reaches the menu's listener with the offer and its position.
     */
    override fun onBindViewHolder(
        items: List<AdapterItem>,
        onItemClickListener: OnItemClickListener?,
        savedState: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Items that are not offers are left unbound. The cast below expects the holder that this
        // delegate's onCreateViewHolder created.
        val dictionary = items[position] as? MyOffersTabDictionary ?: return
        (holder as MyOffersViewHolder).onBind(dictionary) { bundle ->
            onItemClickListener?.onItemClick(dictionary, position, bundle)
        }
    }

    abstract inner class MyOffersViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        lateinit var dictionary: MyOffersTabDictionary

        var myOffersClickListener: MyOffersClickListener? = null

        open fun onBind(myOffersTabDictionary: MyOffersTabDictionary, listener: MyOffersClickListener?) {
            // This is set before bind() so that subclasses can read dictionary there. Reading it
            // before the first onBind throws UninitializedPropertyAccessException.
            dictionary = myOffersTabDictionary
            myOffersClickListener = listener
            bind()
        }

        open fun bind() {}
    }
}
