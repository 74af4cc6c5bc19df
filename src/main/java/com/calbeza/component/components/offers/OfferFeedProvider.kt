package com.calbeza.component.components.offers

import com.calbeza.component.enums.OfferType
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The offers feeds as the offer dialog uses them: the latest offer list and the offer requests.
 */
interface OfferFeedProvider {

    fun getOfferData(): OfferList?

    fun sendAcknowledgeOffersRequest(offerActionRequestData: OfferActionRequest)

    fun sendClaimOfferActionRequest(offerActionRequestData: OfferActionRequest, type: UIEventMessageType)

    fun sendNotInterestedInOfferActionRequest(offerActionRequestData: OfferActionRequest)

    fun sendOffersDataRequest(index: Int, gameToken: String)

    fun sendUnclaimedOffersRequest(offerType: OfferType)
}
