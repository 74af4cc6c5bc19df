/*
 * Answers a tap on any promotion by building a BottomNavbarEvents for the offers page. The item,
 * position and bundle are not read, so every pod leads to the same page.
 */
package com.calbeza.component.components.promo_header

import android.os.Bundle
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.uiEvents.BottomNavbarEvents
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A tap on a promotion opens the offers page.
 */
class PromoHeaderClickListener : OnItemClickListener {
    override fun onItemClick(item: AdapterItem, position: Int, bundle: Bundle?) {
        // Nothing is kept or returned; constructing the event is the whole action.
        BottomNavbarEvents(UIEventMessageType.BOTTOM_NAVBAR_SHOW_OFFERS_PAGE, null)
    }
}
