package com.calbeza.component.components.members_menu.myoffers_tab

/**
 * The offer of the pending claim or cancel request, and which of the two it was.
 */
data class MyOffersTabClaimActionData(
    val requestedDictionary: MyOffersTabDictionary?,
    val isCancelAction: Boolean
)
