/*
 * Binds rows in the CLAIMED state from a MyOffersTabClaimedBinding: title, claimed description,
 * expiry, terms link, value left, up to four eligible-game pods and a cancel link. The terms link,
 * the chevron and the pods respond by constructing a MyOffersEventMessage with a type and a URL or
 * game token. Cancel instead goes up through myOffersClickListener, with the offer in a Bundle.
 * Every view is set again on each bind, because holders are reused across offers.
 */
package com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.ui.binding.MyOffersTabClaimedBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.StringResources
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersCancelDialog
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersEventMessage
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabPromotionState
import com.calbeza.component.components.offers.PromotionType
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.StringRangeUtils

/**
 * A claimed offer: what is left of it, its games, its expiry and the cancel link.
 */
class MyOffersClaimedAdapterDelegate : MyOffersAdapterDelegate() {
    override val promotionState: Int = MyOffersTabPromotionState.CLAIMED.state

    override fun injectLayout(parent: ViewGroup): ViewBinding {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return MyOffersTabClaimedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getMyOffersViewHolderInstance(binding: ViewBinding): MyOffersViewHolder {
        return ClaimedOfferViewHolder(binding as MyOffersTabClaimedBinding)
    }

    inner class ClaimedOfferViewHolder(val binding: MyOffersTabClaimedBinding) : MyOffersViewHolder(binding) {

        override fun bind() {
            with(binding) {
                textViewTitle.text = dictionary.title
                textViewDesc.text = dictionary.claimedDescription
                // A null expiry clears the text. If formatting with EXPIRY_DATE_FORMAT returns
                // null, the feed string is shown as it is.
                textViewOfferExpires.text = dictionary.expiryDateTime?.let {
                    root.context.getString(StringResources.my_offers_expires,
                        StringRangeUtils.getAsLocaleFormattedTime(it, EXPIRY_DATE_FORMAT, null) ?: it)
                }
                textViewTCLink.text = dictionary.tcsLinkText
                textViewTCLink.setOnClickListener {
                    // The message is built and not kept. A missing destination is sent as an empty
                    // string.
                    MyOffersEventMessage(UIEventMessageType.MYOFFERS_TAB_FREESPINS_ADAPTER_TEXTVIEW_TCLINK, dictionary.tcsLinkDestination ?: "")
                }
                // Free spins count spins; any other offer's value is an amount in the player's currency.
                myOffersTabBonus.textViewValueRemaining.text = root.context.getString(StringResources.my_offers_left,
                    if (dictionary.promotionType == PromotionType.FreeSpins.type) dictionary.valueRemaining.toString()
                    else AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(dictionary.valueRemaining))

                // The first eligible game opens from the chevron; each pod opens its own game.
                chevronButton.setOnClickListener {
                    // If there are no games, or the first game has no token, a tap on the chevron
                    // does nothing.
                    dictionary.eligibleGames.firstOrNull()?.gameToken?.let {
                        MyOffersEventMessage(UIEventMessageType.MYOFFERS_TAB_FREESPINS_ADAPTER_CHEVRON_BUTTON_CLICKED, it)
                    }
                }
                val pods = listOf(
                    myOffersMenuGamesArea.eligibleGame1,
                    myOffersMenuGamesArea.eligibleGame2,
                    myOffersMenuGamesArea.eligibleGame3,
                    myOffersMenuGamesArea.eligibleGame4
                )
                pods.forEachIndexed { index, pod ->
                    val gameToken = dictionary.eligibleGames.getOrNull(index)?.gameToken
                    // For example, two games with tokens show pods 1 and 2 and hide pods 3 and 4.
                    // A fifth game gets no pod.
                    pod.isVisible = gameToken != null
                    pod.setOnClickListener {
                        gameToken?.let { MyOffersEventMessage(UIEventMessageType.MYOFFERS_TAB_FREESPINS_ADAPTER_ELIGIBLE_GAMEPOD_CLICKED, it) }
                    }
                }
                // This check looks at the list, not the tokens, so if every game lacks a token the
                // area stays shown with all its pods hidden.
                myOffersMenuGamesArea.eligibleGamesArea.isVisible = dictionary.eligibleGames.isNotEmpty()

                // Cancelling goes through the menu, which asks for confirmation first.
                textViewCancelOffer.setOnClickListener {
                    // The Bundle reaches onItemClick through the lambda set in
                    // MyOffersAdapterDelegate.onBindViewHolder, together with this offer and its
                    // position.
                    myOffersClickListener?.onItemClicked(Bundle().apply {
                        putParcelable(MyOffersCancelDialog.MY_OFFERS_DICTIONARY_KEY, dictionary)
                    })
                }
            }
        }
    }

    companion object {
        private const val EXPIRY_DATE_FORMAT = "dd/MM/yyyy"
    }
}
