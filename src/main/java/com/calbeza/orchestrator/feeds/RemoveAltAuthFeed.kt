/*
 * Sends a request to remove an alternative authentication for a device and turns the outcome into
 * auth UI events. The device id and token go with the request as a JSON body. sendRequestMessage
 * claims the in-transit hold-off for the request type before posting. In this file only
 * sendSuccessEvent or sendFailureEvent release it, so repeat calls in between are dropped. The
 * class is Parcelable but carries no fields and parcels to a single marker int.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.google.gson.Gson
import authevents.AuthUIEvent
import x3.RemoveAltAuthRequestBody

class RemoveAltAuthFeed() : BaseFeed(), Parcelable {
    object RemoveAltAuthConstants {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_REMOVE_ALT_AUTH_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_REMOVE_ALT_AUTH_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_REMOVE_ALT_AUTH_NAK

        val SUCCESS_EVENT = UIEventMessageType.REMOVE_ALT_AUTH_API
        val FAILURE_EVENT = UIEventMessageType.REMOVE_ALT_AUTH_FAIL
    }

    companion object {
        fun sendRequestMessage(deviceId: String, authenticationToken: String) {
            val holdOffProvider = HoldOffProvider.getInstance()
            // Only one request of this type may be in transit at a time
            if(!holdOffProvider.isHeldOff(RemoveAltAuthConstants.REQUEST.toString())) {
                holdOffProvider.addInTransitHoldOff(RemoveAltAuthConstants.REQUEST.toString())
                val bundle = Bundle()
                val body = RemoveAltAuthRequestBody(deviceId, authenticationToken)

                // The body goes as a JSON string under CONTENT_BODY, with its media type under
                // CONTENT_TYPE, and both keys travel in the request message's bundle.
                bundle.putString("CONTENT_BODY", Gson().toJson(body))
                bundle.putString("CONTENT_TYPE", "application/json")

                FeedData.sendRequestMessage(RemoveAltAuthConstants.REQUEST, bundle)
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {
            DownloadTask.executeDownloadRequestGamingServices(RemoveAltAuthConstants.REQUEST, object : DownloadCallback<RemoveAltAuthFeed, FeedError2>(){
                override fun onFailure(error: FeedError2?) {
                    // Any error payload is forwarded with the NAK, and it is null when the error
                    // itself is null.
                    downloadStatus.failure(RemoveAltAuthConstants.FAILURE_NAK, error?.dataPayload)
                }

                override fun onSuccess(response: RemoveAltAuthFeed?) {
                    // The response object is ignored, so success carries only the ACK type.
                    downloadStatus.success(RemoveAltAuthConstants.SUCCESS_ACK)
                }
            }, bundle)
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(RemoveAltAuthConstants.REQUEST.toString())
            AuthUIEvent.invoke(RemoveAltAuthConstants.SUCCESS_EVENT, dataBundle)
        }

        fun sendFailureEvent(dataBundle: Bundle) {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(RemoveAltAuthConstants.REQUEST.toString())
            // Both outcomes clear the mark before raising their auth event, and each passes the
            // incoming bundle through unchanged.
            AuthUIEvent.invoke(RemoveAltAuthConstants.FAILURE_EVENT, dataBundle)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoveAltAuthFeed> {
            override fun createFromParcel(parcel: Parcel): RemoveAltAuthFeed {
                // Consume the marker written by writeToParcel
                parcel.readInt()
                // Every parcel yields a fresh empty instance, and the int is read only to keep the
                // parcel position in step with what writeToParcel wrote.
                return RemoveAltAuthFeed()
            }

            override fun newArray(size: Int): Array<RemoveAltAuthFeed?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Exactly one int is written, matching the single read in createFromParcel, so adding
        // fields means changing both in the same order.
        dest.writeInt(1)
    }
}
