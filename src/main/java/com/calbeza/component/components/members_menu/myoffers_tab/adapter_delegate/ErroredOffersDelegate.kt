/*
 * Shows the My Offers error layout as a row tagged with the ERRORED promotion state. Neither the
 * delegate nor its holder overrides any binding, so the row shows the layout plus whatever
 * MyOffersAdapterDelegate and MyOffersViewHolder do by default.
 */
package com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.MyOffersTabErrorBinding
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabPromotionState

class ErroredOffersDelegate: MyOffersAdapterDelegate() {
    override val promotionState: Int = MyOffersTabPromotionState.ERRORED.state

    override fun injectLayout(parent: ViewGroup): ViewBinding {
        return MyOffersTabErrorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun getMyOffersViewHolderInstance(binding: ViewBinding): MyOffersViewHolder {
        // The cast matches the MyOffersTabErrorBinding that injectLayout inflates.
        return ErroredOffersViewHolder(binding as MyOffersTabErrorBinding)
    }



    inner class ErroredOffersViewHolder(
        myOffersTabErrorBinding: MyOffersTabErrorBinding
    ) : MyOffersViewHolder(myOffersTabErrorBinding) {

        // no-op
    }
}
