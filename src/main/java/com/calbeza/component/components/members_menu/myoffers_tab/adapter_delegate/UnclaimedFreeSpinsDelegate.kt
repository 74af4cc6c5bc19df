/*
 * Renders an unclaimed free-spins offer with a claim or deposit button. Its holder points the
 * shared FreeSpinsDelegate fields at its own title and terms link before the base bind. It then
 * fills the description, the terms summary and the button, and finally adjusts the terms link and
 * the summary's bottom margin. Each holder remembers the summary's original bottom margin, so a
 * recycled holder can restore it for a later offer without link text.
 */
package com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.ui.binding.MyOffersTabUnclaimedBinding
import com.calbeza.component.StringResources
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersEventMessage
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabPromotionState
import com.calbeza.component.uiEvents.UIEventMessageType

class UnclaimedFreeSpinsDelegate: FreeSpinsDelegate() {
    override val promotionState: Int = MyOffersTabPromotionState.UNCLAIMED.state

    override fun injectLayout(parent: ViewGroup): ViewBinding {
        return MyOffersTabUnclaimedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun getFreeSpinsViewHolderInstance(binding: ViewBinding): FreeSpinsViewHolder {
        return UnclaimedFreeSpinsViewHolder(binding as MyOffersTabUnclaimedBinding)
    }

    inner class UnclaimedFreeSpinsViewHolder(override val binding: MyOffersTabUnclaimedBinding): FreeSpinsViewHolder(binding) {

        override fun bind() {
            // This must come before super.bind(), which writes through these delegate-wide fields.
            textViewTitle = binding.textViewTitle
            textViewTCLink = binding.textViewTCLink
            super.bind()

            with(binding) {
                textViewDesc.text = dictionary.notClaimedDescription
                textViewTCSummary.text = dictionary.tcsSummary

                // claimButtonText is used whenever it is non-null. Otherwise the deposit string is
                // used if showDepositButton is set; if not, the text stays null.
                val buttonText = dictionary.claimButtonText?:
                    if(dictionary.showDepositButton) itemView.context.resources.getString(StringResources.deposit)
                    else dictionary.claimButtonText
                buttonAccept.text = buttonText
                buttonAccept.setOnClickListener {
                    // Nothing happens without a listener. With one, the listener is told first,
                    // and then a message is built: the deposit message when showDepositButton is
                    // set, otherwise the accept message carrying the whole dictionary.
                    myOffersClickListener?.let { listener ->
                        listener.onItemClicked(null)
                        if(dictionary.showDepositButton){
                            MyOffersEventMessage(UIEventMessageType.MYOFFERS_TAB_FREESPINS_ADAPTER_DEPOSIT_CLICKED)
                        } else{
                            MyOffersEventMessage(UIEventMessageType.MYOFFERS_TAB_FREESPINS_ADAPTER_ACCEPT_CLICKED, dictionary)
                        }
                    }
                }

                adjustTCLink()
            }
        }

        /**
         * Per-holder cache of the summary's layout bottom margin, captured the first time a link
         * is shown, before the margin is zeroed.
         */
        private var tcSummaryBottomMargin: Int? = null

        private fun adjustTCLink(){
            with(binding){
                // A null tcsLinkText fails this check, so the link is shown with null text.
                // Example: a layout margin of 16 is cached and set to 0 when a link appears, and a
                // later bind with an empty link hides the link and restores 16. If no link was
                // ever shown, the cache is null and the untouched margin stays as it is.
                if(dictionary.tcsLinkText?.isEmpty() == true){
                    textViewTCLink.isVisible = false
                    tcSummaryBottomMargin?.let { margin ->
                        (textViewTCSummary.layoutParams as LinearLayout.LayoutParams).bottomMargin = margin
                        // Needed because changing a layoutParams field in place does not re-lay
                        // out the view by itself.
                        textViewTCSummary.requestLayout()
                    }
                } else{
                    textViewTCLink.text = dictionary.tcsLinkText
                    textViewTCLink.isVisible = true

                    if(tcSummaryBottomMargin == null){
                        tcSummaryBottomMargin = (textViewTCSummary.layoutParams as LinearLayout.LayoutParams).bottomMargin
                    }

                    // set new margins to the tcSummary
                    (textViewTCSummary.layoutParams as LinearLayout.LayoutParams).setMargins(
                            (textViewTCSummary.layoutParams as LinearLayout.LayoutParams).leftMargin,
                            (textViewTCSummary.layoutParams as LinearLayout.LayoutParams).topMargin,
                            (textViewTCSummary.layoutParams as LinearLayout.LayoutParams).rightMargin,
                            0
                    )
                }
            }
        }

    }
}
