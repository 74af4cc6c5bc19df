/*
 * Holds a redirection check's response code, domain and country code, and drives the request for
 * it. The companion sends the request only when its hold-off key is free and marks the key in
 * transit. It clears the key on both success and failure before creating the matching UI event.
 * The response travels between components as a Parcelable, so the order of writes and reads must
 * stay in step.
 */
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
import com.calbeza.orchestrator.uiEvents.UIEvent
import com.google.gson.annotations.SerializedName

class RedirectionResponse(
	@SerializedName("response_code") var responseCode: Int? = null,
	@SerializedName("domain") var domain: String? = null,
	@SerializedName("country_code") var countryCode: String? = null
) : BaseFeed(), Parcelable {

    object RedirectionMessages {
        val REQUEST: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_REDIRECTION_REQ
        val SUCCESS_ACK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_REDIRECTION_ACK
        val FAILURE_NAK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_REDIRECTION_NAK
        val SUCCESS_EVENT: UIEventMessageType = UIEventMessageType.REDIRECTION_API
        val FAILURE_EVENT: UIEventMessageType = UIEventMessageType.REDIRECTION_API_FAILURE
    }

    companion object {

        /**
         * These are the response codes the two flags below test for; any other code, or a null
         * one, makes both flags false.
         */
        const val USER_NOT_AUTHENTICATED = 3
        const val REDIRECTION_REQUIRED = 4

		@JvmField val CREATOR: Parcelable.Creator<RedirectionResponse> = object : Parcelable.Creator<RedirectionResponse> {
            // Reads must follow writeToParcel's order: flag, optional code, domain, country code.
            // For a code of 4, the parcel holds 1, 4, domain, country code; the flag 1 is
            // non-zero, so the next int, 4, becomes the code.
            override fun createFromParcel(source: Parcel): RedirectionResponse {
                // A leading 0 marks a missing response code
                return RedirectionResponse(
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<RedirectionResponse?> {
                return arrayOfNulls(size)
            }
        }
		fun sendRequestMessage() {
			if (!HoldOffProvider.getInstance().isHeldOff(RedirectionMessages.REQUEST.toString())) {
				HoldOffProvider.getInstance().addInTransitHoldOff(RedirectionMessages.REQUEST.toString())
				FeedData.sendRequestMessage(RedirectionMessages.REQUEST)
			}
		}

		/**
		 * The hold-off is cleared before the payload is read, so it is freed even when the bundle
		 * has no "DataObject" entry and the event carries null.
		 */
		fun sendSuccessEvent(dataBundle: Bundle) {
			HoldOffProvider.getInstance().removeHoldOff(RedirectionMessages.REQUEST.toString())
			val dataPayload = dataBundle.getParcelable<Parcelable>("DataObject")
			UIEvent(RedirectionMessages.SUCCESS_EVENT, dataPayload)
		}

		fun sendFailureEvent() {
			HoldOffProvider.getInstance().removeHoldOff(RedirectionMessages.REQUEST.toString())
			UIEvent<Any>(RedirectionMessages.FAILURE_EVENT)
		}

		fun performDownload(downloadStatus: DownloadStatus2) {
			val callback = object : DownloadCallback<RedirectionResponse, FeedError2>() {
				override fun onSuccess(redirectionResponse: RedirectionResponse?) {
					// A null parsed response forwards a null payload with the ACK type.
					downloadStatus.success(RedirectionMessages.SUCCESS_ACK, redirectionResponse?.dataPayload)
				}
				override fun onFailure(error: FeedError2) {
					downloadStatus.failure(RedirectionMessages.FAILURE_NAK)
				}
			}
			DownloadTask.executeDownloadRequestGamingServices(RedirectionMessages.REQUEST, callback)
		}
	}

	val authenticationRequired: Boolean
		get() = responseCode == USER_NOT_AUTHENTICATED

	val shouldRedirect: Boolean
		get() = responseCode == REDIRECTION_REQUIRED

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        val code = responseCode
        // The 0 or 1 flag lets a null code come back as null rather than as a default integer.
        if (code == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(code)
        }
        writeString(domain)
        writeString(countryCode)
    }

    override fun describeContents() = 0
}
