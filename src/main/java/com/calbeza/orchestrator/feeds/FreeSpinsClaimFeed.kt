/*
 * Posts a free-spins claim for a banner and carries the reply back to the UI. A request goes out
 * through FeedData.sendRequestMessage with a JSON body. performDownload runs the gaming-services
 * call and maps its outcome onto the SUCCESS_ACK or FAILURE_NAK service message. sendSuccessEvent
 * and sendFailureEvent each clear the hold-off keyed by the REQUEST message name. The success path
 * then dispatches the "DataObject" parcelable as CLAIM_API_EVENT, and the failure path hands the
 * bundle to RequestErrorHandler.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.components.free_spins.BannerType
import com.calbeza.component.components.free_spins.FreeSpinsClaimResult
import com.calbeza.component.components.free_spins.FreeSpinsEventDispatcher
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.error.RequestErrorHandler
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.google.gson.Gson

class FreeSpinsClaimFeed : FreeSpinsClaimResult() {

    companion object {

        /**
         * Builds the request from the product ID and the banner's type code. The body is the Gson
         * JSON of FreeSpinsClaimRequestData, stored under CONTENT_BODY and tagged application/json
         * under CONTENT_TYPE.
         */
        fun sendRequestMessage(bannerType: BannerType) {
            val requestData = FreeSpinsClaimRequestData(AppDep.dep.clientConstantsProvider.productID.toInt(), bannerType.type )
            val requestBody = Bundle() .apply {
                putString("CONTENT_BODY", Gson().toJson(requestData))
                putString("CONTENT_TYPE", "application/json")
            }

            // Sending is skipped while HoldOffProvider reports a hold-off for the REQUEST key; no
            // hold-off is added here.
            if (!HoldOffProvider.instance.isHeldOff(FreeSpinsClaimMessages.REQUEST.toString()))
                FeedData.sendRequestMessage(FreeSpinsClaimMessages.REQUEST, requestBody)

        }

        fun sendSuccessEvent(dataBundle: Bundle){
            // The hold-off is cleared before the payload is read, so a later claim can be sent
            // even when the cast below yields null.
            HoldOffProvider.instance.removeHoldOff(FreeSpinsClaimMessages.REQUEST.toString())
            // The safe cast gives null when "DataObject" is missing or holds another type, and
            // that null is still dispatched.
            val freeSpinsClaimFeed = dataBundle.getParcelable<Parcelable>("DataObject") as? FreeSpinsClaimResult
            FreeSpinsEventDispatcher(FreeSpinsClaimMessages.CLAIM_API_EVENT, freeSpinsClaimFeed)
        }

        fun sendFailureEvent(bundle: Bundle?) {
            HoldOffProvider.instance.removeHoldOff(FreeSpinsClaimMessages.REQUEST.toString())
            // The error handler gets null as its second argument; FreeSpinsClaimMessages defines
            // no failure UI event.
            RequestErrorHandler.handleRequestError(bundle, null)
        }

        fun performDownload(parameters: Bundle, downloadStatus: DownloadStatus2) {
            // Turns the download outcome into a service reply. A result sends SUCCESS_ACK with its
            // dataPayload, or null when the result is null. A failure sends FAILURE_NAK without
            // the error's payload.
            class FreeSpinsClaimDownloadCallback(
                private val downloadStatus: DownloadStatus2,
            ) :
                DownloadCallback<FreeSpinsClaimResult, FeedError2>() {

                override fun onSuccess(result: FreeSpinsClaimResult?) {
                    downloadStatus.success(
                        FreeSpinsClaimMessages.SUCCESS_ACK,
                        result?.dataPayload
                    )
                }

                override fun onFailure(error: FeedError2?) {
                    downloadStatus.failure(
                        FreeSpinsClaimMessages.FAILURE_NAK,
                    )
                }
            }
            DownloadTask.executeDownloadRequestGamingServices(FreeSpinsClaimMessages.REQUEST, FreeSpinsClaimDownloadCallback(downloadStatus), parameters)
        }
    }

        /**
         * Pairs the service messages for the claim request and its two replies with the UI event
         * that the success path dispatches.
         */
        object FreeSpinsClaimMessages {
            val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_FREESPINS_CLAIM_REQ
            val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_FREESPINS_CLAIM_ACK
            val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_FREESPINS_CLAIM_NAK

            val CLAIM_API_EVENT = UIEventMessageType.FREESPINS_CLAIM_API
        }

    }
