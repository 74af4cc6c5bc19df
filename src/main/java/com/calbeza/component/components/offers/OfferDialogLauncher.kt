package com.calbeza.component.components.offers

import android.os.Bundle
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the main screen to show the offer dialog for one offer.
 */
object OfferDialogLauncher {

    const val OFFER_DICTIONARY_KEY = "OFFER_DICTIONARY_KEY"

    fun showDialog(offerDictionary: OfferDictionary) {
        val parameters = Bundle()
        parameters.putParcelable(OFFER_DICTIONARY_KEY, offerDictionary)
        UIEventDispatcher(UIEventMessageType.SHOW_OFFER_DIALOG, parameters)
    }
}
