/*
 * Draws a prize drop banner item into a Compose view inside a RecyclerView row and redraws it when
 * prize drop data changes. The adapter calls bind with the row's item. While the row is attached,
 * the holder is handed to the prize drop provider as a status and shoveler listener. Either
 * callback replaces or edits the current item and then binds it again.
 */
package com.calbeza.component.components.prize_drops.banner

import androidx.compose.runtime.mutableStateOf
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.PrizeDropBannerBinding

import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.prize_drops.PrizeDropProvider
import com.calbeza.component.components.prize_drops.PrizeDropShovelerListener
import com.calbeza.component.components.prize_drops.PrizeDropStatusListener
import com.calbeza.component.components.prize_drops.views.PrizeDropBanner
import com.calbeza.component.uiEvents.UIEventMessageType

import prizedrops.PrizeDropBannerDisplayableItem
import prizedrops.PrizeDropShovelerResponse

import prizedropevents.BannerUiEvents

class PrizeDropsBannerViewHolder(
    val binding : PrizeDropBannerBinding,
) : RecyclerView.ViewHolder(binding.root), PrizeDropStatusListener, PrizeDropShovelerListener{

    /**
     * Starts from a default item, so the getter below returns a value before the first bind.
     */
    private val displayableItemState = mutableStateOf(PrizeDropBannerDisplayableItem())

    private var displayableItem : PrizeDropBannerDisplayableItem
        get() = displayableItemState.value
        set(value) { displayableItemState.value = value }

    fun bind(
        prizeDropsBannerDisplayableItem: PrizeDropBannerDisplayableItem,
    ) = with(binding){
        displayableItem = prizeDropsBannerDisplayableItem
        // Each call replaces the whole composable content; an item whose isActive is false draws
        // nothing.
        composeView.setContent {
            when {
                prizeDropsBannerDisplayableItem.isActive -> PrizeDropBanner(
                    prizeDropsBannerDisplayableItem
                )
                else -> Unit
            }
        }
    }

    override fun onPrizeDropShovelerUpdated(response: PrizeDropShovelerResponse){
        // Edits the held item in place, which is the same object last passed to bind, then binds
        // it again so the new end date and remaining amount are drawn.
        displayableItem.expiresIn = response.endDate
        displayableItem.amount = response.totalPrizeRemaining
        bind(displayableItem)
        BannerUiEvents(UIEventMessageType.PRIZE_DROP_DATA_UPDATED)
    }

    override fun onPrizeDropStatusUpdated(response: PrizeDropBannerDisplayableItem) {
        displayableItem = response
        bind(displayableItem)
        BannerUiEvents(UIEventMessageType.PRIZE_DROP_DATA_UPDATED)
    }

    /**
     * Looked up from the app component on every access rather than stored in the holder.
     */
    private val prizeDropProvider : PrizeDropProvider
        get() = AppDepComponent.componentDep.prizeDropProvider

    internal fun onAttached(){
        prizeDropProvider.onAttached(this)
    }

    internal fun onDetached(){
        prizeDropProvider.onDetached(this)
    }
}
