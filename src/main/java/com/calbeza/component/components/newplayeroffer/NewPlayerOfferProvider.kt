/*
 * Builds the new player offer item from the home page feed, or an empty item when there is none,
 * and fixes it at display order 0. It also drains queued UI events through the base handler.
 */
package com.calbeza.component.components.newplayeroffer

import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.providers.BaseProvider
import com.calbeza.orchestrator.feeds.GamesHomePageFeed

class NewPlayerOfferProvider : BaseProvider() {
    companion object {
        val TAG = NewPlayerOfferProvider::class.java.canonicalName.orEmpty()
        private const val ORDER_POSITION = 0
        /**
         * Looks up the CDN base URL from the client constants on every call, without caching it.
         */
        fun getCdnUrl(): String = AppDepComponent.getComponentDep().clientConstantsInterface.getCdnUrl()
    }

    override fun isShutdownRequired(): Boolean = true

    override fun handleIncomingEvents() {
        // Loops until the event queue is empty, passing events to the base handler one at a time.
        while (hasUIEvents()) {
            val event = uiEvent
            super.handleIncomingEvents(event)
        }
    }

    val isValid: Boolean
        get() = true

    /**
     * The home page content's new player offer, at the top; without one, every text field keeps its
     * empty default.
     */
    fun getNewPlayerOfferDisplayableItem(): AdapterItem =
        ((AppDepComponent.getComponentDep().contentProviderInterface.featuredPageContent as? GamesHomePageFeed)?.newPlayerOffer
            ?: NewPlayerOfferDisplayableItem()).copy(order = ORDER_POSITION)
}
