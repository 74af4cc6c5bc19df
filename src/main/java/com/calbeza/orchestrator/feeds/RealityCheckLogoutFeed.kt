/*
 * Posts a reality-check logout request and turns its outcome into a UI event; the response body is
 * never used. A hold-off keyed by the REQUEST type's string blocks a second request while one is
 * in transit: sendRequestMessage sets it, and sendSuccessEvent or sendFailureEvent clears it
 * before dispatching SUCCESS_EVENT or FAILURE_EVENT. Between those steps, performDownload runs the
 * network call and LogoutDownloadCallback reports only ACK or NAK to DownloadStatus2, with no
 * payload.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.components.reality_check_dialog.EventDispatcher
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

//this class has no return data
class RealityCheckLogoutFeed : BaseFeed(), Parcelable {

    /**
     * The first three are service stages; the last two are the UI events the result handlers
     * dispatch.
     */
    object LogoutMessageTypes {
        val REQUEST: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_POST_REALITY_CHECK_LOGOUT_REQ
        val SUCCESS_ACK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_POST_REALITY_CHECK_LOGOUT_ACK
        val FAILURE_NAK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_POST_REALITY_CHECK_LOGOUT_NAK
        val SUCCESS_EVENT: UIEventMessageType = UIEventMessageType.REALITY_CHECK_LOGOUT_API
        val FAILURE_EVENT: UIEventMessageType = UIEventMessageType.REALITY_CHECK_LOGOUT_FAIL
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The feed has no fields, so a single int 1 is written; createFromParcel reads and discards
     * it, keeping the two sides aligned.
     */
    override fun writeToParcel(parcel : Parcel, flags : Int){
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<RealityCheckLogoutFeed> = RealityCheckLogoutFeedCreator()

        fun sendRequestMessage(){
            val holdOffProvider : HoldOffProvider = HoldOffProvider.getInstance()
            // While the hold-off is set, this call does nothing: a repeated request is dropped,
            // not queued.
            if(!holdOffProvider.isHeldOff(LogoutMessageTypes.REQUEST.toString())){
                // The hold-off is set before posting, so a call that comes in right after this one
                // already sees it.
                holdOffProvider.addInTransitHoldOff(LogoutMessageTypes.REQUEST.toString())
                FeedData.sendRequestMessage(LogoutMessageTypes.REQUEST)
            }
        }

        fun performDownload(downloadStatus : DownloadStatus2, data : Bundle){
            // The incoming Bundle is passed on unchanged; the callback does not send it back.
            DownloadTask.executeDownloadRequestGamingServices(LogoutMessageTypes.REQUEST, LogoutDownloadCallback(downloadStatus), data)
        }

        fun sendSuccessEvent(data: Bundle){
            val holdOffProvider : HoldOffProvider = HoldOffProvider.getInstance()
            // Clearing the hold-off here and in sendFailureEvent is what lets the next
            // sendRequestMessage go through.
            holdOffProvider.removeHoldOff(LogoutMessageTypes.REQUEST.toString())
            EventDispatcher.invoke(LogoutMessageTypes.SUCCESS_EVENT, data)
        }

        fun sendFailureEvent(data: Bundle){
            val holdOffProvider : HoldOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(LogoutMessageTypes.REQUEST.toString())
            EventDispatcher.invoke(LogoutMessageTypes.FAILURE_EVENT, data)
        }
    }

    class LogoutDownloadCallback(private val downloadStatus: DownloadStatus2) : DownloadCallback<RealityCheckLogoutFeed, FeedError2>() {
        override fun onSuccess(feed: RealityCheckLogoutFeed?) {
            // The feed's contents are ignored; only the ACK type is reported.
            downloadStatus.success(LogoutMessageTypes.SUCCESS_ACK)
        }

        override fun onFailure(error: FeedError2?) {
            // The error and any payload it carries are dropped; only the NAK type is reported.
            downloadStatus.failure(LogoutMessageTypes.FAILURE_NAK)
        }
    }

    class RealityCheckLogoutFeedCreator : Parcelable.Creator<RealityCheckLogoutFeed> {
        override fun createFromParcel(parcel: Parcel): RealityCheckLogoutFeed {
            val logoutFeed = RealityCheckLogoutFeed()
            // Consumes the int written by writeToParcel; the value is not checked.
            parcel.readInt()
            return logoutFeed
        }

        override fun newArray(size: Int): Array<RealityCheckLogoutFeed?> {
            return arrayOfNulls(size)
        }
    }
}
