/*
 * Drives the authentication-state request through its round trip: sendRequestMessage sends REQUEST
 * through FeedData unless a hold-off keyed on that request is active, performDownload runs the
 * gaming-services download and reports the result to DownloadStatus2 as SUCCESS_ACK or
 * FAILURE_NAK, and sendSuccessEvent or sendFailureEvent then clears the hold-off and raises the
 * matching AuthUIEvent. The hold-off is the only state these steps share, and only the two
 * send*Event calls remove the hold-off that sendRequestMessage adds. The feed object has no fields
 * and crosses a Parcel as one int marker.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.orchestrator.providers.HoldOffProvider
import authevents.AuthUIEvent
import altauth.ParcelableFeedWithPayload as BaseDataModel

class AuthenticationStateFeed() : BaseDataModel() {

    companion object {

        /**
         * Neither branch looks at the response beyond its dataPayload; a null response or error
         * still reports the same ACK or NAK type, with a null payload.
         */
        fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {
            DownloadTask.executeDownloadRequestGamingServices(
                AuthenticationStateMessages.REQUEST,
                object : DownloadCallback<AuthenticationStateFeed, FeedError2>() {
                    override fun onFailure(aDownloadResponse: FeedError2?) {
                        downloadStatus.failure(
                            AuthenticationStateMessages.FAILURE_NAK,
                            aDownloadResponse?.dataPayload
                        )
                    }

                    override fun onSuccess(aDownloadResponse: AuthenticationStateFeed?) {
                        downloadStatus.success(
                            AuthenticationStateMessages.SUCCESS_ACK,
                            aDownloadResponse?.dataPayload
                        )
                    }
                },
                bundle
            )
        }

        /**
         * The whole bundle is the event payload here, unlike sendSuccessEvent, which unwraps one
         * parcelable from it.
         */
        fun sendFailureEvent(dataBundle: Bundle) {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(AuthenticationStateMessages.REQUEST.toString())

            AuthUIEvent.invoke(
                AuthenticationStateMessages.FAILURE_EVENT,
                dataBundle
            )
        }

        fun sendRequestMessage() {
            val holdOffProvider = HoldOffProvider.getInstance()

            // The hold-off key is the string form of REQUEST, and the add, check and remove calls
            // in this file must all use that same key to pair up. A call made while held off sends
            // nothing and is not retried here.
            if (!holdOffProvider.isHeldOff(AuthenticationStateMessages.REQUEST.toString())) {
                holdOffProvider.addInTransitHoldOff(AuthenticationStateMessages.REQUEST.toString())

                FeedData.sendRequestMessage(AuthenticationStateMessages.REQUEST)
            }
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(AuthenticationStateMessages.REQUEST.toString())

            // Reads the parcelable stored under "DataObject"; if the bundle has no such entry, the
            // event is raised with null.
            AuthUIEvent.invoke(
                AuthenticationStateMessages.SUCCESS_EVENT,
                dataBundle.getParcelable<BaseDataModel>("DataObject")
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticationStateFeed> = AuthenticationStateCreator()
    }

    class AuthenticationStateCreator : Parcelable.Creator<AuthenticationStateFeed> {
        override fun createFromParcel(parcel: Parcel): AuthenticationStateFeed {
            // Consume the marker written by writeToParcel
            parcel.readInt()
            return AuthenticationStateFeed()
        }

        override fun newArray(size: Int): Array<AuthenticationStateFeed?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes one int and no state, so an unparcelled copy is always a fresh empty instance. This
     * write and the readInt in createFromParcel must stay paired, or later values in the same
     * Parcel are read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }

}

/**
 * The ACK and NAK types name the download outcome reported to DownloadStatus2. The two UI event
 * types name what sendSuccessEvent and sendFailureEvent raise.
 */
object AuthenticationStateMessages{
    val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_AUTHENTICATION_STATE_REQ
    val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_AUTHENTICATION_STATE_ACK
    val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_AUTHENTICATION_STATE_NAK
    val SUCCESS_EVENT = UIEventMessageType.AUTHENTICATION_STATE_API
    val FAILURE_EVENT = UIEventMessageType.AUTHENTICATION_STATE_FAIL
}
