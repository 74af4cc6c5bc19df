/*
 * Holds one user's details as a Parcelable and runs the user-details request through the service
 * messaging in a fixed order. sendRequestMessage marks the request in transit and sends it, with
 * the optional receiver in the bundle. performDownload reads that receiver back, runs the
 * download, and copies the receiver into the acknowledgement or failure bundle. sendSuccessEvent
 * or sendFailureEvent then clears the mark, posts the UI event and tells the receiver. The
 * hold-off entry keyed by REQUEST.toString() is the shared state: until one of the two send*Event
 * functions runs, further sendRequestMessage calls are dropped.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.interfaces.CompletionReceiver
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.orchestrator.uiEvents.UiEventDispatcher2

/**
 * The logged-in user's details from the user-data service.
 */
class UserDetailsFeed(
    var userId: String? = null,
    var username: String? = null,
    var firstName: String? = null,
    var currencyCode: String? = null,
    var countryCode: String? = null,
    var languageId: Int = 0
) : BaseFeed(), Parcelable {

    /**
     * REQUEST.toString() is also the hold-off key, so the request functions and both event
     * functions must keep using this same constant.
     */
    object UserDetailsMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_USER_DETAILS_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_USER_DETAILS_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_USER_DETAILS_NAK
        val SUCCESS_EVENT = UIEventMessageType.USER_DETAILS_API
        val FAILURE_EVENT = UIEventMessageType.USER_DETAILS_API_FAILURE
        const val RESULT_RECEIVER_KEY = "UserDetailsResultReceiver"
    }

    /**
     * The write order of five strings then one int must match the read order in createFromParcel;
     * changing one without the other moves every value into the wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(username)
        out.writeString(firstName)
        out.writeString(currencyCode)
        out.writeString(countryCode)
        out.writeInt(languageId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDetailsFeed> = object : Parcelable.Creator<UserDetailsFeed> {
            // Kotlin evaluates the arguments left to right, so the reads follow the same order as
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel) = UserDetailsFeed(parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt())

            override fun newArray(size: Int): Array<UserDetailsFeed?> = arrayOfNulls(size)
        }

        /**
         * The receiver, if any, rides in the request and result bundles and is told the outcome.
         */
        fun sendRequestMessage(receiver: CompletionReceiver? = null) {
            // If a request is already held off, this call is dropped, and its receiver is never
            // told anything.
            if (!HoldOffProvider.getInstance().isHeldOff(UserDetailsMessages.REQUEST.toString())) {
                // The hold-off is marked before sending, so a second call made while this one is
                // in flight finds it and stops.
                HoldOffProvider.getInstance().addInTransitHoldOff(UserDetailsMessages.REQUEST.toString())
                // A null receiver is still stored under the key, so the later lookups simply
                // return null and no callback runs.
                val bundle = Bundle().apply { putParcelable(UserDetailsMessages.RESULT_RECEIVER_KEY, receiver) }
                FeedData.sendRequestMessage(UserDetailsMessages.REQUEST, bundle)
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {
            val receiver = bundle.getParcelable<CompletionReceiver>(UserDetailsMessages.RESULT_RECEIVER_KEY)
            DownloadTask.executeDownloadRequestGamingServices(UserDetailsMessages.REQUEST,
                object : DownloadCallback<UserDetailsFeed, FeedError2>() {
                    override fun onSuccess(feed: UserDetailsFeed?) {
                        // If the feed or its payload is null, an empty bundle is used, so the
                        // acknowledgement still carries the receiver.
                        val data = feed?.dataPayload ?: Bundle()
                        data.putParcelable(UserDetailsMessages.RESULT_RECEIVER_KEY, receiver)
                        downloadStatus.success(UserDetailsMessages.SUCCESS_ACK, data)
                    }

                    override fun onFailure(error: FeedError2?) {
                        val data = error?.dataPayload ?: Bundle()
                        data.putParcelable(UserDetailsMessages.RESULT_RECEIVER_KEY, receiver)
                        downloadStatus.failure(UserDetailsMessages.FAILURE_NAK, data)
                    }
                }, bundle)
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            // The hold-off is cleared before the UI event and the receiver run, so either one can
            // start a new request.
            HoldOffProvider.getInstance().removeHoldOff(UserDetailsMessages.REQUEST.toString())
            UiEventDispatcher2.invoke(UserDetailsMessages.SUCCESS_EVENT, dataBundle)
            // The receiver gets the same bundle as the UI event, with the payload and its own
            // entry.
            dataBundle.getParcelable<CompletionReceiver>(UserDetailsMessages.RESULT_RECEIVER_KEY)?.onComplete(true, dataBundle)
        }

        fun sendFailureEvent(dataBundle: Bundle?) {
            HoldOffProvider.getInstance().removeHoldOff(UserDetailsMessages.REQUEST.toString())
            UiEventDispatcher2.invoke(UserDetailsMessages.FAILURE_EVENT, dataBundle)
            // A null bundle still removes the hold-off and posts the failure event, but no
            // receiver can be found to call.
            dataBundle?.getParcelable<CompletionReceiver>(UserDetailsMessages.RESULT_RECEIVER_KEY)?.onComplete(false, dataBundle)
        }
    }
}
