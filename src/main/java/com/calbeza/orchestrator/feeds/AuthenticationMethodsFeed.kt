/*
 * Requests the authentication methods for a country code and turns the answer into UI events.
 * sendRequestMessage sends the request under a hold-off keyed by the request type's string.
 * performDownload runs the network call and reports an ACK or NAK to DownloadStatus2.
 * sendSuccessEvent or sendFailureEvent then clears that hold-off and raises the matching
 * AuthUIEvent. While the key is held, further requests send nothing, and only those two event
 * methods shown here remove it.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.components.slots.ServiceResponse
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import altauth.ParcelableFeedWithPayload as FeedPayload
import authevents.AuthUIEvent

/**
 * Feed for fetching the authentication methods for a country code. Its parcel form holds the
 * methods the service lists.
 */
class AuthenticationMethodsFeed : FeedPayload() {

    /** The login methods the service allows, by auth type ("Pin", "Fingerprint", "KML"). */
    var methods: List<String>? = null

    /**
     * Pairs the request and its ACK/NAK service types with the UI events raised afterwards. The
     * request type's string also serves as the hold-off key.
     */
    object AuthenticationMethodsMessages {
        val REQUEST: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_AUTHENTICATION_METHODS_REQ
        val SUCCESS_ACK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_AUTHENTICATION_METHODS_ACK
        val FAILURE_NAK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_AUTHENTICATION_METHODS_NAK
        val SUCCESS_EVENT: UIEventMessageType = UIEventMessageType.AUTHENTICATION_METHODS_API
        val FAILURE_EVENT: UIEventMessageType = UIEventMessageType.AUTHENTICATION_METHODS_FAIL
    }

    companion object {

        /**
         * Repeated calls while a request is pending are dropped, not queued. The key is marked in
         * transit before the message goes out.
         */
        fun sendRequestMessage(countryCode: String) {
            val holdOffProvider = HoldOffProvider.getInstance()
            if (!holdOffProvider.isHeldOff(AuthenticationMethodsMessages.REQUEST.toString())) {
                holdOffProvider.addInTransitHoldOff(AuthenticationMethodsMessages.REQUEST.toString())
                val dataBundle = Bundle()
                dataBundle.putString("COUNTRY_CODE", countryCode)
                FeedData.sendRequestMessage(
                    AuthenticationMethodsMessages.REQUEST,
                    dataBundle
                )
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {

            // A failure reports FAILURE_NAK with the error's payload, and a success reports
            // SUCCESS_ACK with the parsed feed's payload. Either payload is null when the callback
            // receives null.
            val callback = object : DownloadCallback<AuthenticationMethodsFeed, ServiceResponse>() {
                override fun onFailure(errorObject: ServiceResponse?) {
                    downloadStatus.failure(
                        AuthenticationMethodsMessages.FAILURE_NAK,
                        errorObject?.dataPayload
                    )
                }

                override fun onSuccess(feed: AuthenticationMethodsFeed?) {
                    downloadStatus.success(AuthenticationMethodsMessages.SUCCESS_ACK, feed?.dataPayload)
                }
            }

            // The incoming bundle is handed over as is, so any request parameters must already be
            // in it.
            DownloadTask.executeDownloadRequestGamingServices(
                AuthenticationMethodsMessages.REQUEST,
                callback,
                bundle
            )
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(AuthenticationMethodsMessages.REQUEST.toString())
            // The payload is read back under "DataObject" as the base FeedPayload type, and is
            // null when that key is absent.
            val authMethodsFeed: FeedPayload? = dataBundle.getParcelable("DataObject")
            AuthUIEvent(AuthenticationMethodsMessages.SUCCESS_EVENT, authMethodsFeed)
        }

        /**
         * The failure event gets the raw bundle, not a parsed object as on the success path.
         */
        fun sendFailureEvent(dataBundle: Bundle) {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(AuthenticationMethodsMessages.REQUEST.toString())
            AuthUIEvent(AuthenticationMethodsMessages.FAILURE_EVENT, dataBundle)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticationMethodsFeed> = AuthenticationMethodsCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The list is the only field written. A null list comes back as null from
        // createStringArrayList in createFromParcel.
        out.writeStringList(methods)
    }

    class AuthenticationMethodsCreator : Parcelable.Creator<AuthenticationMethodsFeed> {
        override fun createFromParcel(parcel: Parcel): AuthenticationMethodsFeed {
            return AuthenticationMethodsFeed().apply { methods = parcel.createStringArrayList() }
        }

        override fun newArray(size: Int): Array<AuthenticationMethodsFeed?> {
            return arrayOfNulls(size)
        }
    }
}
