package com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate

import android.os.Bundle

/**
 * A tap on a My Offers row, passed on to the members menu.
 */
fun interface MyOffersClickListener {
    fun onItemClicked(bundle: Bundle?)
}
