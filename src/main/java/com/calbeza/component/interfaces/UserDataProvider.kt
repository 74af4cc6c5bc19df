package com.calbeza.component.interfaces

import com.calbeza.component.components.currency_formatter.CurrencyFormatDictionary

/**
 * The logged-in user's data: requests through the user-data feeds, and what the components read of it
 * (the unread message count and the currency symbol).
 */
interface UserDataProvider {
    fun requestUserBalances(receiver: ResultReceiverWithSuccess)

    fun requestUserDetails(receiver: CompletionReceiver)

    fun requestUnreadMessages()

    fun getCurrencyFormatDictionary(): CurrencyFormatDictionary?

    val unreadMessageCount: Int

    val currencySymbol: String?
}
