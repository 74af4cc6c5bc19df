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
import com.calbeza.orchestrator.uiEvents.UiEventDispatcher
import com.google.gson.annotations.SerializedName

/**
 * The CountryAllowedResponse holds the result of the country allowed
 * feed response. It currently contains a parcelable creator and there is
 * also an isCountryAllowed field that holds the parsed data
 */
class CountryAllowedResponse: BaseFeed, Parcelable {

    /**
     * isCountryAllowed contains the parsed json data
     */
    @SerializedName(value = "result")
    var isCountryAllowed: Boolean = false

    /**
     * Performant domain received in country allowed response
     */
    @SerializedName(value = "performant_domain")
    var performantDomain: String? = null

    constructor(isCountryAllowed: Boolean, performantDomain: String?) {
        this.isCountryAllowed = isCountryAllowed
        this.performantDomain = performantDomain
    }

    constructor(): super()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is int, then string, and it must match createFromParcel. A null domain is written
     * as null and read back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isCountryAllowed) 1 else 0)
        out.writeString(performantDomain)
    }

    /**
     * Simple wrapper object for constants
     */
    internal object CountryAllowedConstants {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_COUNTRY_ALLOWED_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_COUNTRY_ALLOWED_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_COUNTRY_ALLOWED_NAK
        val SUCCESS_EVENT = UIEventMessageType.COUNTRY_ALLOWED_API
        val FAILURE_EVENT = UIEventMessageType.COUNTRY_ALLOWED_API_FAILURE
    }

    /**
     * Companion object for country allowed requests
     */
    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is what Android looks up when it
         * unparcels this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CountryAllowedResponse> = object : Parcelable.Creator<CountryAllowedResponse> {
            override fun createFromParcel(parcel: Parcel): CountryAllowedResponse {
                return CountryAllowedResponse(parcel.readInt() != 0, parcel.readString())
            }

            override fun newArray(size: Int): Array<CountryAllowedResponse?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * sendSuccessEvent sends the final country allowed response to the waiting
         * receiver as a success notification
         *
         * @param dataBundle is the bundle containing all the needed data
         */
        fun sendSuccessEvent(dataBundle: Bundle){
            // The hold-off is removed before the event goes out, so a listener may send a new
            // request straight away.
            HoldOffProvider.getInstance().removeHoldOff(CountryAllowedConstants.REQUEST.toString())
            UiEventDispatcher.invoke(CountryAllowedConstants.SUCCESS_EVENT, FeedData.fromBundle<CountryAllowedResponse>(dataBundle))
        }

        /**
         * cancelAllCurrentRequests cancels all current country allowed requests
         */
        fun cancelAllCurrentRequests(){
            DownloadTask.cancelDownloadRequest(CountryAllowedConstants.REQUEST)
        }

        /**
         * sendFailureEvent sends the failure message to the waiting
         * receiver as a failure notification
         */
        fun sendFailureEvent(){
            // The hold-off is cleared on failure too; otherwise sendRequestMessage would keep
            // dropping later requests.
            HoldOffProvider.getInstance().removeHoldOff(CountryAllowedConstants.REQUEST.toString())
            UiEventDispatcher.invoke(CountryAllowedConstants.FAILURE_EVENT)
        }

        /**
         * performDownload executes the country allowed request
         *
         * @param downloadStatus is the download status object from the service
         */
        fun performDownload(downloadStatus: DownloadStatus2){
            DownloadTask.executeDownloadRequestGamingServices(CountryAllowedConstants.REQUEST, CountryAllowedCallback(downloadStatus))
        }

        /**
         * sendRequestMessage sends the request message to the service for download
         */
        fun sendRequestMessage(){
            // Only one request is in flight at a time. While the hold-off stands, repeated calls
            // are dropped, not queued.
            if(!HoldOffProvider.getInstance().isHeldOff(CountryAllowedConstants.REQUEST.toString())){
                // The hold-off is set before sending, so a second call made before the reply
                // arrives is turned away.
                HoldOffProvider.getInstance().addInTransitHoldOff(CountryAllowedConstants.REQUEST.toString())
                FeedData.sendRequestMessage(CountryAllowedConstants.REQUEST)
            }
        }

        /**
         * The CountryAllowedCallback receives the final analysis from the
         * network request and relays it via the download status onto the service
         *
         * @param downloadStatus is the object reporting the result to the service
         */
        private class CountryAllowedCallback(private val downloadStatus: DownloadStatus2) : DownloadCallback<
                CountryAllowedResponse, FeedError2>() {

            override fun onSuccess(response: CountryAllowedResponse?) {
                // dataPayload may be null and is passed on as is.
                downloadStatus.success(CountryAllowedConstants.SUCCESS_ACK, response?.dataPayload)
            }

            override fun onFailure(error: FeedError2?) {
                // The error details are dropped; only the NAK type reaches the service.
                downloadStatus.failure(CountryAllowedConstants.FAILURE_NAK)
            }
        }
    }
}
