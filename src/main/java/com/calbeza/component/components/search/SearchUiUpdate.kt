package com.calbeza.component.components.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What the search screen is asked to do, with its data (a game, a flag or a suggested search).
 */
@Parcelize
class SearchUiUpdate(val event: Event, val data: @RawValue Any? = null) : Parcelable {

    enum class Event {
        SHOW_GAME_INFO,
        REQUEST_SEARCH_FOCUS,
        SET_PROGRESS_BAR_VISIBLE,
        ON_APPLICATION_ERROR_SCREEN,
        ON_DATA_SET_CHANGED,
        SHOW_SUGGESTED_SEARCH
    }
}
