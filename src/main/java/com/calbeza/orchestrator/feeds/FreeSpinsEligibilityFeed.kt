/*
 * Runs the free spins eligibility request. sendRequestMessage records a hold-off and posts REQUEST
 * with the banner type. performDownload runs the gaming services download, whose callback reports
 * SUCCESS_ACK with the payload or FAILURE_NAK. sendSuccessEvent or sendFailureEvent then removes
 * the hold-off. Every hold-off call uses the same key, the string form of REQUEST, so a call made
 * while that key is held off sends nothing and is not queued.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.components.free_spins.BannerType
import com.calbeza.component.components.free_spins.FreeSpinsEligibility
import com.calbeza.component.components.free_spins.FreeSpinsEventDispatcher
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

class FreeSpinsEligibilityFeed: FreeSpinsEligibility() {

    /**
     * Groups the service message types for the request and its two replies, plus the UI event
     * raised on success; REQUEST also supplies the hold-off key.
     */
    object FreeSpinsEligibilityMessageTypes {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_FREESPINS_ELIGIBILITY_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_FREESPINS_ELIGIBILITY_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_FREESPINS_ELIGIBILITY_NAK

        val SUCCESS_EVENT = UIEventMessageType.FREESPINS_ELIGIBILITY_API
    }

    companion object {

        /**
         * Turns the download result into DownloadStatus2 calls; the FeedError2 detail is never
         * passed on, only the NAK type.
         */
        class FreeSpinsEligibilityCallback(private val downloadStatus: DownloadStatus2) : DownloadCallback<FreeSpinsEligibility, FeedError2>() {
            override fun onSuccess(response: FreeSpinsEligibility?) {
                // A null response gives a null payload, which is still reported under SUCCESS_ACK.
                downloadStatus?.success(FreeSpinsEligibilityMessageTypes.SUCCESS_ACK, response?.dataPayload)
            }

            override fun onFailure(error: FeedError2?) {
                downloadStatus?.failure(FreeSpinsEligibilityMessageTypes.FAILURE_NAK)
            }
        }

        fun performDownload(parameters: Bundle, downloadStatus: DownloadStatus2) {
            DownloadTask.executeDownloadRequestGamingServices<FreeSpinsEligibility>(FreeSpinsEligibilityMessageTypes.REQUEST, FreeSpinsEligibilityCallback(downloadStatus), parameters)
        }

        fun sendRequestMessage(bannerType: BannerType) {
            val holdOffProvider = HoldOffProvider.getInstance()
            // Only send when no request of this type is already held off
            if(!holdOffProvider.isHeldOff(FreeSpinsEligibilityMessageTypes.REQUEST.toString())) {
                // The hold-off is recorded before the message is posted, so a second call made
                // before the reply is turned away by the isHeldOff check.
                holdOffProvider.addInTransitHoldOff(FreeSpinsEligibilityMessageTypes.REQUEST.toString())
                val bundle = Bundle()
                // The banner type is sent as an Int under the BANNER_TYPE key.
                bundle.putInt("BANNER_TYPE", bannerType.type)
                FeedData.sendRequestMessage(
                        FreeSpinsEligibilityMessageTypes.REQUEST, bundle)
            }
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(FreeSpinsEligibilityMessageTypes.REQUEST.toString())
            // The safe cast gives null when DataObject is missing or is not a
            // FreeSpinsEligibility, so the dispatcher can receive null.
            FreeSpinsEventDispatcher(FreeSpinsEligibilityMessageTypes.SUCCESS_EVENT, dataBundle.getParcelable<Parcelable>("DataObject") as? FreeSpinsEligibility)
        }

        fun sendFailureEvent() {
            // Failure only removes the hold-off; no UI event is raised.
            HoldOffProvider.getInstance().removeHoldOff(FreeSpinsEligibilityMessageTypes.REQUEST.toString())
        }
    }
}
