/*
 * Logs the user out through the service and records the result only in the debug log.
 * sendRequestMessage sends a request flagged as an in-app logout under a hold-off keyed by the
 * request type's string. performDownload maps the reply to SUCCESS_ACK with the feed's payload, or
 * to a bare FAILURE_NAK. sendSuccessEvent and sendFailureEvent clear the hold-off and log, raising
 * no UI event. The feed carries one nullable success flag, parsed from the "success" field.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.Log
import com.calbeza.component.enums.LogLevel
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedErrorResponse
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.google.gson.annotations.SerializedName

/**
 * logoutSuccessful defaults to null, so a response without a "success" field leaves it unset.
 */
class LogoutFeed(
    @SerializedName("success")
    val logoutSuccessful: Boolean? = null
) : BaseFeed(), Parcelable {

    object LogoutMessages {
        val REQUEST: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_LOGOUT_REQ
        val SUCCESS_ACK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_LOGOUT_ACK
        val FAILURE_NAK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_LOGOUT_NAK
    }

    companion object {

        /**
         * Drops the call while the request key is held off. clearKeepMeLoggedIn is passed through,
         * and IN_APP_LOGOUT is always true for requests made here.
         */
        fun sendRequestMessage(clearKeepMeLoggedIn: Boolean) {
            val holdOffProvider = HoldOffProvider.getInstance()
            if (!holdOffProvider.isHeldOff(LogoutMessages.REQUEST.toString())) {
                holdOffProvider.addInTransitHoldOff(LogoutMessages.REQUEST.toString())
                val dataBundle = Bundle()
                dataBundle.putBoolean("CLEAR_KEEP_ME_LOGGED_IN", clearKeepMeLoggedIn)
                dataBundle.putBoolean("IN_APP_LOGOUT", true)
                FeedData.sendRequestMessage(
                    LogoutMessages.REQUEST,
                    dataBundle
                )
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2, dataBundle: Bundle) {

            val callback = object : DownloadCallback<LogoutFeed, FeedErrorResponse>() {
                // The error object is ignored, so the NAK carries no payload, in line with
                // sendFailureEvent taking no bundle.
                override fun onFailure(errorObject: FeedErrorResponse?) {
                    downloadStatus.failure(LogoutMessages.FAILURE_NAK)
                }

                override fun onSuccess(feed: LogoutFeed?) {
                    downloadStatus.success(LogoutMessages.SUCCESS_ACK, feed?.dataPayload)
                }
            }

            DownloadTask.executeDownloadRequestGamingServices(
                LogoutMessages.REQUEST,
                callback,
                dataBundle
            )
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(LogoutMessages.REQUEST.toString())
            // The safe cast turns a missing entry or a Parcelable of another type into null, and
            // the log then ends with "logout result null".
            val logoutFeed: LogoutFeed? = dataBundle.getParcelable<Parcelable>("DataObject") as? LogoutFeed
            Log.log(
                LogLevel.DEBUG,
                "Logout Request succeeded with logout result ${logoutFeed?.logoutSuccessful}",
                null
            )
        }

        /**
         * Only clears the hold-off and logs; a failed logout raises no UI event.
         */
        fun sendFailureEvent() {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(LogoutMessages.REQUEST.toString())
            Log.log(LogLevel.DEBUG, "Logout Request failed", null)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LogoutFeed> = LogoutCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    // A presence flag, then the value as 1 or 0 when it is set
    override fun writeToParcel(out: Parcel, flags: Int) {
        logoutSuccessful?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
    }


    class LogoutCreator : Parcelable.Creator<LogoutFeed> {
        override fun createFromParcel(parcel: Parcel): LogoutFeed {
            // Trace: [0] gives null without a second read, [1, 1] gives true and [1, 0] gives
            // false. The second readInt runs only when the first int is non-zero, matching what
            // writeToParcel writes.
            return LogoutFeed(if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LogoutFeed?> {
            return arrayOfNulls(size)
        }
    }
}
