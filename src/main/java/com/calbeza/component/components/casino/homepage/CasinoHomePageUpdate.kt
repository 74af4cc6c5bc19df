package com.calbeza.component.components.casino.homepage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A command to the casino home page, carried by CasinoHomePageEvent.
 */
@Parcelize
class CasinoHomePageUpdate(val event: Event) : Parcelable {

    enum class Event {
        UPDATE_NAV_BAR_HEIGHT,
        HIDE_DISPLAY_SORT_MENU,
        GAMES_UPDATED
    }
}
