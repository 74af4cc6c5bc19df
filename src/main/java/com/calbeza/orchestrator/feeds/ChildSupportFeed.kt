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

/**
 * The child support check: how often to poll again (seconds) and whether to show the message.
 * ChildSupportProvider reads both fields from the CHILDSUPPORT_CHECKED event.
 */
class ChildSupportFeed(
    @JvmField var checkInterval: Int = 0,
    @JvmField var displayMessage: Boolean = false
) : BaseFeed(), Parcelable {

    object ChildSupportConstants {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_CHILDSUPPORT_CHECK_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_CHILDSUPPORT_CHECK_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_CHILDSUPPORT_CHECK_NAK
        val SUCCESS_EVENT = UIEventMessageType.CHILDSUPPORT_CHECKED
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChildSupportFeed> = ChildSupportCreator()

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
            // The provider casts the event's data object to ChildSupportFeed; a bundle without
            // one is not posted.
            val feed = FeedData.fromBundle<ChildSupportFeed>(dataBundle) ?: return
            ChildSupportEvent.invoke(ChildSupportConstants.SUCCESS_EVENT, feed)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(checkInterval)
        out.writeInt(if (displayMessage) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class ChildSupportCreator : Parcelable.Creator<ChildSupportFeed> {
        override fun createFromParcel(parcel: Parcel) = ChildSupportFeed(parcel.readInt(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<ChildSupportFeed?> = arrayOfNulls(size)
    }
}
