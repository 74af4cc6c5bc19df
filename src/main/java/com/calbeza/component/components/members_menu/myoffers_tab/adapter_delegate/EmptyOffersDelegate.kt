/*
 * Renders a spacer row in the My Offers list. It claims every item that is a SpacerDelegateItem,
 * inflates the divider layout for it and binds nothing, so the row is just the inflated view. It
 * declares the EMPTY promotion state, the same value NoOffersDelegate declares.
 */
package com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.MyOffersDividerBinding
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabDictionary
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabPromotionState

class EmptyOffersDelegate: MyOffersAdapterDelegate() {
    override val promotionState: Int = MyOffersTabPromotionState.EMPTY.state

    override fun injectLayout(parent: ViewGroup): ViewBinding {
        return MyOffersDividerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }


    override fun getMyOffersViewHolderInstance(binding: ViewBinding): MyOffersViewHolder {
        // The cast holds because injectLayout above inflates MyOffersDividerBinding; any other
        // binding passed here throws ClassCastException.
        return EmptyOffersViewHolder(binding as MyOffersDividerBinding)
    }

    /**
     * Left empty, so neither the item nor the click listener reaches the holder, and
     * EmptyOffersViewHolder.onBind is never called from here.
     */
    override fun onBindViewHolder(items: List<AdapterItem>, onItemClickListener: OnItemClickListener?, savedState: Bundle?, dataSetProvider: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // nothing to bind
    }

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        // Selection depends on the item's type alone; nothing inside the item is checked.
        return items[position] is SpacerDelegateItem
    }

    inner class EmptyOffersViewHolder(
        myOffersDividerBinding: MyOffersDividerBinding): MyOffersViewHolder(myOffersDividerBinding) {

        override fun onBind(
            myOffersTabDictionary: MyOffersTabDictionary,
            listener: MyOffersClickListener?
        ) {
            // no-op
        }

    }
}
