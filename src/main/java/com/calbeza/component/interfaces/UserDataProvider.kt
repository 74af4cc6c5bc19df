package com.calbeza.component.interfaces

/**
 * What the components read of the logged-in user's data: the unread message count and the
 * currency symbol.
 */
interface UserDataProvider {
    val unreadMessageCount: Int

    val currencySymbol: String?
}
