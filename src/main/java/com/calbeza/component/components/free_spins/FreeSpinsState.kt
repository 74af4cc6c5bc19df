/*
 * Enumerates six free-spins states, from logged out to claimed.
 */
package com.calbeza.component.components.free_spins

enum class FreeSpinsState {
    LoggedOut,
    Hidden,
    NotDeposited,
    Unclaimed,
    Result,
    Claimed
}
