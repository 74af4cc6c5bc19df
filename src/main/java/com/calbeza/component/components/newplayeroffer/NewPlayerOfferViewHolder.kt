/*
 * View holder whose Compose view draws the offer banner for the most recently bound item.
 */
package com.calbeza.component.components.newplayeroffer

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NewPlayerOfferBinding

class NewPlayerOfferViewHolder(val binding: NewPlayerOfferBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(newPlayerOfferDisplayableItem: NewPlayerOfferDisplayableItem) {
        // setContent replaces any earlier content, so a recycled holder shows only the new item.
        binding.composeView.setContent {
            NewPlayerOfferBanner(newPlayerOfferDisplayableItem)
        }
    }

}
