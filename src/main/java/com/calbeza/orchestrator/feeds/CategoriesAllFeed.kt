/*
 * Fetches the games service's categories and turns the answer into UI events. sendRequestMessage
 * sends the request only when no hold-off is set for it and sets one; performDownload runs the
 * download and reports ACK or NAK; sendSuccessEvent or sendFailureEvent then removes the hold-off
 * and dispatches the categories or a failure. One of those two must run, or later requests stay
 * suppressed while the hold-off remains.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.components.categories.GameCategory
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.orchestrator.uiEvents.UiEventDispatcher2
import gamesfeed.FeedEventDispatcher
import kotlinx.parcelize.parcelableCreator

/**
 * The games service's categories: {"categories": [...]}.
 */
class CategoriesAllResponse(var categories: List<GameCategory>? = null) : BaseFeed(), Parcelable {
    /**
     * Only the category list is written, and createFromParcel reads back just that list, so the
     * two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeTypedList(categories)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesAllResponse> = object : Parcelable.Creator<CategoriesAllResponse> {
            // createTypedArrayList mirrors writeTypedList, so a null list written comes back as
            // null.
            override fun createFromParcel(parcel: Parcel) = CategoriesAllResponse(parcel.createTypedArrayList(parcelableCreator<GameCategory>()))
            override fun newArray(size: Int): Array<CategoriesAllResponse?> = arrayOfNulls(size)
        }
    }
}

object CategoriesAllFeed {
    /**
     * Service types carry the request and its ACK/NAK between the comms parts; the two UI types
     * reach the screens.
     */
    object CategoriesAllMessageTypes {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_CATEGORIES_ALL_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_CATEGORIES_ALL_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_CATEGORIES_ALL_NAK
        val SUCCESS_EVENT = UIEventMessageType.CATEGORIES_ALL_FEED_API
        val FAILURE_EVENT = UIEventMessageType.CATEGORIES_ALL_FEED_API_FAILURE
    }

    fun sendRequestMessage() {
        // The hold-off key is the request type's string, so a request already in transit is
        // dropped, not queued.
        if (!HoldOffProvider.getInstance().isHeldOff(CategoriesAllMessageTypes.REQUEST.toString())) {
            HoldOffProvider.getInstance().addInTransitHoldOff(CategoriesAllMessageTypes.REQUEST.toString())
            FeedData.sendRequestMessage(CategoriesAllMessageTypes.REQUEST)
        }
    }

    fun performDownload(downloadStatus: DownloadStatus2) {
        // Unlike success, the failure path reports the NAK with no payload.
        DownloadTask.executeDownloadRequestGamingServices(CategoriesAllMessageTypes.REQUEST,
            object : DownloadCallback<CategoriesAllResponse, FeedError2>() {
                override fun onSuccess(result: CategoriesAllResponse?) {
                    downloadStatus.success(CategoriesAllMessageTypes.SUCCESS_ACK, result?.dataPayload)
                }

                override fun onFailure(error: FeedError2?) {
                    downloadStatus.failure(CategoriesAllMessageTypes.FAILURE_NAK)
                }
            })
    }

    fun sendSuccessEvent(dataBundle: Bundle) {
        HoldOffProvider.getInstance().removeHoldOff(CategoriesAllMessageTypes.REQUEST.toString())
        // A bundle that decodes to another feed type throws here; one that decodes to null yields
        // an event with a null list.
        val result = FeedData.fromBundle(dataBundle) as CategoriesAllResponse?
        result?.lastFetchedTime = System.currentTimeMillis()
        // The list is dispatched, not the response, so the fetch time stamped above does not reach
        // listeners.
        FeedEventDispatcher(CategoriesAllMessageTypes.SUCCESS_EVENT, result?.categories)
    }

    fun sendFailureEvent() {
        // Failure also clears the hold-off, so a later request can be sent again.
        HoldOffProvider.getInstance().removeHoldOff(CategoriesAllMessageTypes.REQUEST.toString())
        UiEventDispatcher2(CategoriesAllMessageTypes.FAILURE_EVENT)
    }
}
