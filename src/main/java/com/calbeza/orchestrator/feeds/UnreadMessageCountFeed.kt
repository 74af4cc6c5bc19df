package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.BundleUIEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

/**
 * The number of unread members messages of the logged-in user. The event goes out as a
 * BundleUIEventMessage, the type EventCache keeps for UNREAD_MESSAGES_API.
 */
class UnreadMessageCountFeed(var count: Int = 0) : BaseFeed(), Parcelable {

    object UnreadMessageCountMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_USER_UNREAD_MESSAGE_COUNT_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_USER_UNREAD_MESSAGE_COUNT_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_USER_UNREAD_MESSAGE_COUNT_NAK
        val SUCCESS_EVENT = UIEventMessageType.UNREAD_MESSAGES_API
        val FAILURE_EVENT = UIEventMessageType.UNREAD_MESSAGES_API_FAILURE
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnreadMessageCountFeed> = object : Parcelable.Creator<UnreadMessageCountFeed> {
            override fun createFromParcel(parcel: Parcel) = UnreadMessageCountFeed(parcel.readInt())

            override fun newArray(size: Int): Array<UnreadMessageCountFeed?> = arrayOfNulls(size)
        }

        fun sendRequestMessage() {
            if (!HoldOffProvider.getInstance().isHeldOff(UnreadMessageCountMessages.REQUEST.toString())) {
                HoldOffProvider.getInstance().addInTransitHoldOff(UnreadMessageCountMessages.REQUEST.toString())
                FeedData.sendRequestMessage(UnreadMessageCountMessages.REQUEST)
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2) {
            DownloadTask.executeDownloadRequestGamingServices(UnreadMessageCountMessages.REQUEST,
                object : DownloadCallback<UnreadMessageCountFeed, FeedError2>() {
                    override fun onSuccess(feed: UnreadMessageCountFeed?) {
                        downloadStatus.success(UnreadMessageCountMessages.SUCCESS_ACK, feed?.dataPayload)
                    }

                    override fun onFailure(error: FeedError2?) {
                        downloadStatus.failure(UnreadMessageCountMessages.FAILURE_NAK, error?.dataPayload)
                    }
                })
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(UnreadMessageCountMessages.REQUEST.toString())
            BundleUIEventMessage(UnreadMessageCountMessages.SUCCESS_EVENT, dataBundle)
        }

        fun sendFailureEvent(dataBundle: Bundle?) {
            HoldOffProvider.getInstance().removeHoldOff(UnreadMessageCountMessages.REQUEST.toString())
            BundleUIEventMessage(UnreadMessageCountMessages.FAILURE_EVENT, dataBundle ?: Bundle())
        }
    }
}
