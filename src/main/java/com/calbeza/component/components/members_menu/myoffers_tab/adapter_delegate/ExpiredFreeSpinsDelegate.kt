/*
 * Renders an expired free-spins offer. The holder first points the delegate-wide textViewTitle and
 * textViewTCLink fields at its own views and then runs the base bind. It then overwrites the
 * title, the link text and the link's click handler, and fills the description and the expiry
 * line.
 */
package com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.MyOffersExpiredBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersEventMessage
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabPromotionState
import com.calbeza.component.uiEvents.UIEventMessageType

class ExpiredFreeSpinsDelegate: FreeSpinsDelegate() {
    override val promotionState: Int = MyOffersTabPromotionState.EXPIRED.state

    override fun injectLayout(parent: ViewGroup): ViewBinding {
        return MyOffersExpiredBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun getFreeSpinsViewHolderInstance(binding: ViewBinding): FreeSpinsViewHolder {
        return ExpiredFreeSpinsViewHolder(binding as MyOffersExpiredBinding)
    }

    inner class ExpiredFreeSpinsViewHolder(
        override val binding: MyOffersExpiredBinding): FreeSpinsViewHolder(binding) {

        override fun bind() {
            // These assignments must come before super.bind(), because the base bind writes
            // through these delegate-wide fields. Without them it would write into whichever
            // holder's views were assigned last, or into nothing while the fields are null.
            textViewTitle = binding.textViewTitle
            textViewTCLink = binding.textViewTCLink
            super.bind()
            with(binding) {
                // Inside with(binding) these names resolve to the binding's own non-null views,
                // not to the delegate fields.
                textViewTitle.text = dictionary.title
                textViewTCLink.let {
                    it.text = dictionary.tcsLinkText
                    // This replaces the listener the base bind set. Unlike that one, it passes
                    // tcsLinkDestination on without the empty-string fallback.
                    it.setOnClickListener {
                        MyOffersEventMessage(UIEventMessageType.MYOFFERS_TAB_FREESPINS_ADAPTER_TEXTVIEW_TCLINK, dictionary.tcsLinkDestination)

                        // analytics event
                        AppDepComponent.componentDep.analyticsHandler.tagEvent(AnalyticsTags.Events.MY_OFFERS_TC_TAPPED.tag)
                    }
                }
                textViewDesc.text = dictionary.offerExpiredDescription
                textViewExpired.text = dictionary.offerExpiredText+ " " +dictionary.expiryDateTime
            }
        }
    }
}
