/*
 * Binds rows in the COMPLETED state from a MyOffersTabCompletedBinding, building on
 * FreeSpinsDelegate. It supplies only the layout, the holder and the completed description.
 */
package com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.MyOffersTabCompletedBinding
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabPromotionState

/**
 * A completed offer: its title, description and terms link.
 */
class MyOffersCompletedAdapterDelegate : FreeSpinsDelegate() {
    override val promotionState: Int = MyOffersTabPromotionState.COMPLETED.state

    override fun injectLayout(parent: ViewGroup): ViewBinding {
        return MyOffersTabCompletedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getFreeSpinsViewHolderInstance(binding: ViewBinding): FreeSpinsViewHolder {
        return CompletedOfferViewHolder(binding as MyOffersTabCompletedBinding)
    }

    inner class CompletedOfferViewHolder(override val binding: MyOffersTabCompletedBinding) : FreeSpinsViewHolder(binding) {

        override fun bind() {
            // These two fields are assigned before super.bind() so that the call sees this
            // layout's title and terms-link views.
            textViewTitle = binding.textViewTitle
            textViewTCLink = binding.textViewTCLink
            super.bind()
            // This is set after super.bind(), so within a bind it is the last text written to
            // textViewDesc.
            binding.textViewDesc.text = dictionary.completedDescription
        }
    }
}
