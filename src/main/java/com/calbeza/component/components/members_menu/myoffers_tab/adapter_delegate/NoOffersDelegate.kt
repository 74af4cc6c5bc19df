/*
 * Renders the no-offers row. The delegate inflates the empty-offers layout, binds the item as a
 * MyOffersTabDictionary and pairs it with a NoOffersClickListener. The holder shows a message and
 * a view-offers button. A tap calls the holder's listener with a null bundle.
 * NoOffersClickListener then either reports the no-offers link to the adapter's
 * OnItemClickListener with the row position, or falls back to openOffersTab, which builds a
 * MYOFFERS_TAB_CLICKED message carrying the root offers page URL.
 */
package com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.MyOffersEmptyBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.StringResources
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersEventMessage
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabDictionary
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabPromotionState
import com.calbeza.component.uiEvents.UIEventMessageType

class NoOffersDelegate: MyOffersAdapterDelegate() {
    override val promotionState: Int = MyOffersTabPromotionState.EMPTY.state

    override fun injectLayout(parent: ViewGroup): ViewBinding {
        return MyOffersEmptyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun getMyOffersViewHolderInstance(binding: ViewBinding): MyOffersViewHolder {
        // The cast matches the MyOffersEmptyBinding that injectLayout inflates.
        return NoOffersViewHolder(binding as MyOffersEmptyBinding)
    }

    override fun onBindViewHolder(
        items: List<AdapterItem>, onItemClickListener: OnItemClickListener?,
        savedState: Bundle?, dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // A new listener is built on every bind, so it always carries the current dictionary and
        // adapter position.
        val myOfferTabDictionary = items[position] as MyOffersTabDictionary? ?: return
        (holder as MyOffersViewHolder).onBind(myOfferTabDictionary, NoOffersClickListener(myOfferTabDictionary, onItemClickListener, position))
    }

    inner class NoOffersViewHolder(val binding: MyOffersEmptyBinding): MyOffersViewHolder(binding) {

        override fun bind() {
            super.bind()
            // The message and the button label are both set on every bind, so a recycled holder
            // never keeps an earlier row's text. The message falls back to the
            // members_tab_my_offers_no_content string when noOffersData or its noOffersText is
            // null.
            with(binding){
                // The server's text, where it sends one.
                textViewNoOffersText.text = dictionary.noOffersData?.noOffersText ?: root.context.getString(StringResources.members_tab_my_offers_no_content)
                buttonNoOffersLink.let {
                    it.text = root.context.getString(StringResources.members_tab_my_offers_view_offers)
                    // The button is shown unconditionally; nothing here hides it.
                    it.isVisible = true
                    it.setOnClickListener {
                        // The tap goes through myOffersClickListener, so when that is null it does
                        // nothing.
                        myOffersClickListener?.onItemClicked(null)
                    }
                }
            }
        }
    }

    internal fun openOffersTab(){
        MyOffersEventMessage(UIEventMessageType.MYOFFERS_TAB_CLICKED, AppDepComponent.componentDep.offersWebViewUrlDataProvider.getAsRootOffersPageUrlData().url)
    }

    /**
     * Click Listener specifically for the [NoOffersViewHolder]
     *
     * When [MyOffersTabDictionary] has provided [com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabDictionary.noOffersData] with a Not null noOffersLink for an Empty offers view
     * a [OnItemClickListener] will be notified
     * else
     * the offers tab will be opened
     */
    inner class NoOffersClickListener(private val dictionary: MyOffersTabDictionary,
                                      private val onItemClickListener: OnItemClickListener?,
                                      private val position: Int): MyOffersClickListener{

        /**
         * The bundle is forwarded unchanged. Only a null link, or null noOffersData, leads to the
         * offers-tab branch.
         */
        override fun onItemClicked(bundle: Bundle?) {
            val noOffersLink = dictionary.noOffersData?.noOffersLink
            if (noOffersLink != null) {
                onItemClickListener?.onItemClick(noOffersLink, position, bundle)
            } else {
                openOffersTab()
            }
        }
    }
}
