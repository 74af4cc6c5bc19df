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
import com.calbeza.orchestrator.uiEvents.ServerResponseEvent
import com.google.gson.annotations.SerializedName

/**
 * Feed mapped from JSON by Gson and parcelled by hand, so it can be passed in a Bundle under
 * "DataObject".
 */
class HoldingPageResponse(@SerializedName("response_code") var responseCode: Int? = null,
                               @SerializedName("details") var details: String? = null,
                               @SerializedName("message_text") var messageTranslations: MutableList<HoldingPageTranslation>? = null,
                               @SerializedName("apps") var apps: MutableList<com.calbeza.orchestrator.feeds.HoldingPageApps>? = null) : BaseFeed(), Parcelable {
    companion object {
        const val HIDE_HOLDING_PAGE = 0
        const val UPDATE_APP_VERSION = 1
        const val SHOW_HOLDING_PAGE = 2

        @JvmField
        val CREATOR: Parcelable.Creator<HoldingPageResponse> = HoldingPageResponseCreator()

        /**
         * Sends REQUEST only when no hold-off exists for its key. The hold-off is marked
         * in-transit before sending, so repeat calls send nothing while a request is pending.
         */
        fun sendRequestMessage() {
            val holdOffProvider = HoldOffProvider.getInstance()
            if(!holdOffProvider.isHeldOff(MessageTypes.REQUEST.toString())) {
                holdOffProvider.addInTransitHoldOff(MessageTypes.REQUEST.toString())
                FeedData.sendRequestMessage(MessageTypes.REQUEST)
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2) {
            DownloadTask.executeDownloadRequestGamingServices(MessageTypes.REQUEST, object : DownloadCallback<HoldingPageResponse, FeedError2>() {
                override fun onSuccess(response: HoldingPageResponse) {
                    // The ACK carries the response payload. The NAK carries no data, so failure
                    // handling gets no error details.
                    downloadStatus.success(MessageTypes.SUCCESS_ACK, response.dataPayload)

                }

                override fun onFailure(error: FeedError2?) {
                    downloadStatus.failure(MessageTypes.FAILURE_NAK)
                }
            })
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(MessageTypes.REQUEST.toString())
            // Reads the parcel that the success path stored under "DataObject".
            ServerResponseEvent(MessageTypes.SUCCESS_EVENT, dataBundle.getParcelable<android.os.Parcelable>("DataObject"))
        }

        fun sendFailureEvent() {
            val holdOffProvider = HoldOffProvider.getInstance()
            // Clears the in-transit hold-off so that sendRequestMessage can send again after a
            // failure.
            holdOffProvider.removeHoldOff(MessageTypes.REQUEST.toString())
            ServerResponseEvent<Any>(MessageTypes.FAILURE_EVENT)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable fields are preceded by a presence flag (0 = null, 1 = present)
        val responseCode = responseCode
        if (responseCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(responseCode)
        }
        parcel.writeString(details)
        val messageTranslations = messageTranslations
        if (messageTranslations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A list is written as its flag, then a count, then each element. An empty list writes
            // flag 1 and count 0, so it reads back as empty, not null.
            parcel.writeInt(messageTranslations.size)
            messageTranslations.forEach { messageTranslation ->
                messageTranslation.writeToParcel(parcel, flags)
            }
        }
        val apps = apps
        if (apps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(apps.size)
            apps.forEach { app ->
                app.writeToParcel(parcel, flags)
            }
        }
    }

    class HoldingPageResponseCreator : Parcelable.Creator<HoldingPageResponse> {
        override fun createFromParcel(parcel: Parcel): HoldingPageResponse {
            // Reads must follow the order used in writeToParcel: code flag, code, details,
            // translations, apps. Any mismatch shifts every field after it.
            val responseCode = if (parcel.readInt() == 0) null  else parcel.readInt()
            val details = parcel.readString()
            val messageTranslation = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Uses the count from the parcel to size the list, then reads exactly that many
                // elements.
                ArrayList<HoldingPageTranslation>(size).apply {
                    repeat(size) { add(HoldingPageTranslation.CREATOR.createFromParcel(parcel)) }
                }
            }
            val apps = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<HoldingPageApps>(size).apply {
                    repeat(size) { add(HoldingPageApps.CREATOR.createFromParcel(parcel)) }
                }
            }

            return HoldingPageResponse(responseCode,
                details,
                messageTranslation,
                apps)
        }

        override fun newArray(size: Int): Array<HoldingPageResponse?> {
            return arrayOfNulls(size)
        }
    }

    object MessageTypes {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_HOLDING_PAGE_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_HOLDING_PAGE_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_HOLDING_PAGE_NAK
        val SUCCESS_EVENT = UIEventMessageType.HOLDING_PAGE_API
        val FAILURE_EVENT = UIEventMessageType.HOLDING_PAGE_API_FAILURE
    }
}
