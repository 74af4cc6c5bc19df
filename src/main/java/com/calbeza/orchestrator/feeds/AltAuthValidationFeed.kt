/*
 * Requests alternate-authentication validation rules, downloads them and turns the result into UI
 * events. sendRequestMessage sets an in-transit hold-off keyed by REQUEST's string and sends a
 * bundle holding the device, token and method. performDownload runs the download with a callback
 * that reports an ACK or NAK to the DownloadStatus2. sendSuccessEvent or sendFailureEvent then
 * clears that hold-off and builds the matching AuthUIEvent. While the hold-off is set, further
 * requests are dropped, so one of those two must run before another request can go out.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import altauth.ParcelableFeedWithPayload
import authevents.AuthUIEvent
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

class AltAuthValidationFeed : ParcelableFeedWithPayload {
    constructor() : super()

    companion object {
        fun sendRequestMessage(deviceId: String, authenticationToken: String, authenticationMethod: String) {
            val holdOffProvider = HoldOffProvider.getInstance()
            val messageType = AltAuthValidationMessageTypes.REQUEST.toString()

            // Skip if a request of this type is already in transit.
            if (!holdOffProvider.isHeldOff(messageType)) {
                // Set before sending, so a second call made before the reply arrives is skipped;
                // only sendSuccessEvent or sendFailureEvent removes it.
                holdOffProvider.addInTransitHoldOff(messageType)

                val bundle = Bundle().apply {
                    putString("DEVICE_ID", deviceId)
                    putString("AUTHENTICATION_TOKEN", authenticationToken)
                    putString("AUTHENTICATION_METHOD", authenticationMethod)
                }

                FeedData.sendRequestMessage(AltAuthValidationMessageTypes.REQUEST, bundle)
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {
            // The caller supplies the bundle; no parser map is passed, unlike
            // LocalizedStringsFeed.
            DownloadTask.executeDownloadRequestGamingServices(
                AltAuthValidationMessageTypes.REQUEST,
                AltAuthValidationCallback(downloadStatus),
                bundle
            )
        }

        // Android finds a Parcelable's creator as a static CREATOR field; @JvmField exposes it as
        // one instead of as a companion getter.
        @JvmField val CREATOR: Parcelable.Creator<AltAuthValidationFeed> = AltAuthValidationCreator()

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(AltAuthValidationMessageTypes.REQUEST.toString())
            // If "DataObject" is absent, or is not a ParcelableFeedWithPayload, dataObject is null
            // and is passed on as null.
            val dataObject = dataBundle.getParcelable<ParcelableFeedWithPayload>("DataObject")
            AuthUIEvent(AltAuthValidationMessageTypes.SUCCESS_EVENT, dataObject)
        }

        fun sendFailureEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(AltAuthValidationMessageTypes.REQUEST.toString())
            // The failure event receives the whole bundle, not an object read out of it.
            AuthUIEvent(AltAuthValidationMessageTypes.FAILURE_EVENT, dataBundle)
        }

        private class AltAuthValidationCallback(
            private val downloadStatus: DownloadStatus2
        ) : DownloadCallback<AltAuthValidationFeed, FeedError2>() {

            override fun onSuccess(feed: AltAuthValidationFeed?) {
                // A null feed sends a null payload with the ACK.
                downloadStatus.success(AltAuthValidationMessageTypes.SUCCESS_ACK, feed?.dataPayload)
            }

            override fun onFailure(error: FeedError2?) {
                downloadStatus.failure(AltAuthValidationMessageTypes.FAILURE_NAK, error?.dataPayload)
            }
        }
    }

    class AltAuthValidationCreator : Parcelable.Creator<AltAuthValidationFeed> {
        override fun createFromParcel(parcel: Parcel): AltAuthValidationFeed {
            // Reads the marker int written by writeToParcel so the parcel position stays aligned;
            // the value itself is ignored.
            parcel.readInt()
            return AltAuthValidationFeed()
        }

        override fun newArray(size: Int): Array<AltAuthValidationFeed?> = arrayOfNulls(size)
    }

    // The feed has no state of its own; only a marker value is written.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * Pairs this feed's service request, ACK and NAK types with the UI event types raised on
     * success and failure.
     */
    object AltAuthValidationMessageTypes {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_ALT_AUTH_VALIDATION_RULES_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_ALT_AUTH_VALIDATION_RULES_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_ALT_AUTH_VALIDATION_RULES_NAK
        val SUCCESS_EVENT = UIEventMessageType.ALT_AUTH_VALIDATION_RULES_API
        val FAILURE_EVENT = UIEventMessageType.ALT_AUTH_VALIDATION_RULES_FAIL
    }
}
