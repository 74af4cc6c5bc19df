package com.calbeza.component.components.offers

import java.io.Serializable

/**
 * One change for the open offer dialog, with its data (a Boolean for the two states, else null).
 */
data class OfferDialogUiUpdate(val event: Event, val data: Any?) : Serializable {

    enum class Event {
        CLOSE,
        SET_PROGRESS_BAR_VISIBLE,
        SET_CLAIMED_LOADING_STATE,
        ON_OFFER_WITH_MULTIPLE_GAMES_CLAIMED
    }
}
