package com.calbeza.component.interfaces

import com.calbeza.component.components.currency_formatter.CurrencyFormatDictionary

/**
 * Requests the logged-in user's data through the user-data feeds.
 */
interface UserDataProvider {
    fun requestUserBalances(receiver: ResultReceiverWithSuccess)

    fun requestUserDetails(receiver: CompletionReceiver)

    fun requestUnreadMessages()

    fun getCurrencyFormatDictionary(): CurrencyFormatDictionary?

    fun getUnreadMessageCount(): Int
}
