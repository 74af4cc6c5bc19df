/*
 * Base for free-spins rows. It routes holder creation to getFreeSpinsViewHolderInstance and gives
 * holders a bind that fills a title and a terms link, and tags an analytics event when the link is
 * tapped. The two TextView fields belong to the delegate, not to a holder, so every holder of one
 * delegate shares them. Subclasses must set them to their own views before calling this bind.
 */
package com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType

abstract class FreeSpinsDelegate: MyOffersAdapterDelegate() {
    var textViewTitle: TextView? = null
    var textViewTCLink: TextView? = null

    override fun getMyOffersViewHolderInstance(binding: ViewBinding): MyOffersViewHolder {
        return getFreeSpinsViewHolderInstance(binding)
    }

    abstract fun getFreeSpinsViewHolderInstance(binding: ViewBinding): FreeSpinsViewHolder

    abstract inner class FreeSpinsViewHolder(open val binding: ViewBinding): MyOffersViewHolder(binding){

        override fun bind() {
            super.bind()
            // The safe calls skip null fields silently, so a subclass that sets neither field gets
            // no title or link from here.
            textViewTitle?.text = dictionary.title
            textViewTCLink?.text = dictionary.tcsLinkText
            textViewTCLink?.setOnClickListener {
                val tcLink = dictionary.tcsLinkDestination
                // A null destination is passed on as an empty string.
                MyOffersEventMessage(UIEventMessageType.MYOFFERS_TAB_FREESPINS_ADAPTER_TEXTVIEW_TCLINK, tcLink?: "")

                // analytics event
                AppDepComponent.componentDep.analyticsHandler.tagEvent(AnalyticsTags.Events.MY_OFFERS_TC_TAPPED.tag)
            }
        }
    }
}
