/*
 * Forwards account-limit poll requests, and completed or seen ids, to their request feeds without
 * changing them, and reports that it needs shutdown.
 */
package com.calbeza.orchestrator.providers

import accountlimit.AccountLimitProviderBase
import com.calbeza.orchestrator.feeds.AccountLimitFeed
import com.calbeza.orchestrator.feeds.AccountLimitNotificationSeenFeed
import com.calbeza.orchestrator.feeds.AccountLimitsPollFeed

/**
 * Sends the poll, and completed and seen account-limit ids, to their feeds.
 */
class AccountLimitProvider : AccountLimitProviderBase() {

	override fun isShutdownRequired(): Boolean {
		return true
	}

	override fun sendAccountLimitComplete(ubiids: IntArray) {
		// The spread passes each id as its own vararg element, so an empty array sends a request
		// with no ids.
		AccountLimitFeed.sendRequestMessage(*ubiids)
	}

	override fun sendAccountLimitSeen(ubiids: IntArray) {
		AccountLimitNotificationSeenFeed.sendRequestMessage(*ubiids)
	}

	override fun sendAccountLimitsPoll() {
		AccountLimitsPollFeed.sendRequestMessage()
	}
}
