package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.ChildSupportEvent
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.google.gson.annotations.SerializedName

/**
 * The child-support check (New Jersey): how often to poll, in seconds, and whether the notice is
 * due.
 */
class ChildSupportFeed() : BaseFeed(), Parcelable {

    @JvmField
    @SerializedName("check_interval")
    var checkInterval: Int = 0

    @JvmField
    @SerializedName("display_message")
    var displayMessage: String? = null

    constructor(checkInterval: Int, displayMessage: String?) : this() {
        this.checkInterval = checkInterval
        this.displayMessage = displayMessage
    }

    object ChildSupportConstants {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_CHILDSUPPORT_CHECK_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_CHILDSUPPORT_CHECK_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_CHILDSUPPORT_CHECK_NAK
        val SUCCESS_EVENT = UIEventMessageType.CHILDSUPPORT_CHECKED
    }

    companion object ChildSupportDispatcher {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildSupportFeed> = ChildSupportCreator()

        @JvmStatic
        fun performDownload(downloadStatus: DownloadStatus2) {
            DownloadTask.executeDownloadRequestGamingServices<ChildSupportFeed, FeedError2>(
                ChildSupportConstants.REQUEST,
                object : DownloadCallback<ChildSupportFeed, FeedError2>() {
                    override fun onFailure(error: FeedError2?) {
                        downloadStatus.failure(ChildSupportConstants.FAILURE_NAK)
                    }

                    override fun onSuccess(feed: ChildSupportFeed?) {
                        downloadStatus.success(ChildSupportConstants.SUCCESS_ACK, feed?.dataPayload)
                    }
                }
            )
        }

        @JvmStatic
        fun sendRequestMessage() {
            FeedData.sendRequestMessage(ChildSupportConstants.REQUEST)
        }

        @JvmStatic
        fun sendSuccessEvent(dataBundle: Bundle) {
            (dataBundle.getParcelable<Parcelable>("DataObject") as? ChildSupportFeed)?.let {
                ChildSupportEvent.invoke(ChildSupportConstants.SUCCESS_EVENT, it)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(checkInterval)
        out.writeString(displayMessage)
    }

    override fun describeContents(): Int = 0

    class ChildSupportCreator : Parcelable.Creator<ChildSupportFeed> {
        override fun createFromParcel(parcel: Parcel): ChildSupportFeed =
            ChildSupportFeed(parcel.readInt(), parcel.readString())

        override fun newArray(size: Int): Array<ChildSupportFeed?> = arrayOfNulls(size)
    }
}
