/*
 * Defines the request, ACK and NAK message types and the UI event for accepting child support,
 * plus a Parcelable feed that holds no data of its own. performDownload runs a gaming-services
 * download of REQUEST and reports only SUCCESS_ACK or FAILURE_NAK to the DownloadStatus2, dropping
 * whatever feed or error comes back. sendRequestMessage posts REQUEST through FeedData with no
 * bundle and no hold-off check. sendSuccessEvent hands its bundle to ChildSupportEvent. Parceling
 * writes one int and reading consumes one int, so the two sides stay in step.
 */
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

class ChildSupportAcceptFeed : BaseFeed(), Parcelable {

    object ChildSupportAcceptConstants {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_CHILDSUPPORT_ACCEPT_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_CHILDSUPPORT_ACCEPT_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_CHILDSUPPORT_ACCEPT_NAK

        /**
         * Declared var, unlike the other constants, so it can be reassigned; sendSuccessEvent
         * reads whatever value it holds at call time.
         */
        var SUCCESS_EVENT = UIEventMessageType.CHILDSUPPORT_ACCEPTED
    }

    companion object ChildSupportAcceptDispatcher {
        @JvmField val CREATOR: Parcelable.Creator<ChildSupportAcceptFeed> = ChildSupportAcceptCreator()

        @JvmStatic
        fun performDownload(downloadStatus: DownloadStatus2) {
            DownloadTask.executeDownloadRequestGamingServices<ChildSupportAcceptFeed, FeedError2>(
                ChildSupportAcceptConstants.REQUEST,
                object : DownloadCallback<ChildSupportAcceptFeed, FeedError2>() {
                    override fun onFailure(error: FeedError2?) {
                        // The error argument is ignored, so no error details or bundle reach
                        // downloadStatus, only the NAK type.
                        downloadStatus.failure(ChildSupportAcceptConstants.FAILURE_NAK)
                    }

                    override fun onSuccess(feed: ChildSupportAcceptFeed?) {
                        // The returned feed is discarded and no bundle is passed on.
                        downloadStatus.success(ChildSupportAcceptConstants.SUCCESS_ACK)
                    }
                }
            )
        }

        @JvmStatic
        fun sendRequestMessage()
        {
            FeedData.sendRequestMessage(ChildSupportAcceptConstants.REQUEST)
        }

        @JvmStatic
        fun sendSuccessEvent(dataBundle: Bundle)
        {
            ChildSupportEvent.invoke(ChildSupportAcceptConstants.SUCCESS_EVENT, dataBundle)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes one int and no feed data. createFromParcel reads exactly one int back, so any
        // change here must be matched there.
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ChildSupportAcceptCreator : Parcelable.Creator<ChildSupportAcceptFeed> {
        override fun createFromParcel(parcel: Parcel): ChildSupportAcceptFeed {
            // The value is thrown away. Reading it keeps the parcel position in step with
            // writeToParcel.
            parcel.readInt()
            return ChildSupportAcceptFeed()
        }

        override fun newArray(size: Int): Array<ChildSupportAcceptFeed?> {
            return arrayOfNulls(size)
        }
    }
}
