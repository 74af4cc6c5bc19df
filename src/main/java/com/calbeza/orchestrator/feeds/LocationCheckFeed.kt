package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.orchestrator.uiEvents.MessageEvent
import com.google.gson.annotations.SerializedName

/**
 * The browser geolocation check: posts the location body the request bundle carries
 * (CONTENT_BODY, CONTENT_TYPE) to the web product's geolocation API and posts whether the location
 * passed ({"result": true}) as the event's data.
 */
object LocationCheckFeed : BaseFeed() {

    object LocationCheckMessages {
        const val RESULT = "RESULT"
        val REQUEST = ServiceMessageType.SERVICE_EVENT_POST_BET365_LOCATION_CHECK_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_POST_BET365_LOCATION_CHECK_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_POST_BET365_LOCATION_CHECK_NAK
        val RESULT_EVENT = UIEventMessageType.BET365_LOCATION_CHECK_API_EVENT
    }

    @kotlinx.parcelize.Parcelize
    class LocationCheckResult(
        @SerializedName("result")
        var result: Boolean = false
    ) : BaseFeed(), Parcelable

    fun performDownload(dataBundle: Bundle, downloadStatus: DownloadStatus2) {
        DownloadTask.executeDownloadRequest(
            LocationCheckMessages.REQUEST,
            object : DownloadCallback<LocationCheckResult, FeedError2>() {
                override fun onSuccess(response: LocationCheckResult?) {
                    downloadStatus.success(LocationCheckMessages.SUCCESS_ACK, Bundle().also {
                        it.putBoolean(LocationCheckMessages.RESULT, response?.result == true)
                    })
                }

                override fun onFailure(error: FeedError2?) {
                    downloadStatus.failure(LocationCheckMessages.FAILURE_NAK, Bundle())
                }
            },
            dataBundle
        )
    }

    fun sendSuccessEvent(dataBundle: Bundle) {
        MessageEvent.invoke(LocationCheckMessages.RESULT_EVENT, dataBundle.getBoolean(LocationCheckMessages.RESULT))
    }

    fun sendFailureEvent(dataBundle: Bundle?) {
        MessageEvent.invoke(LocationCheckMessages.RESULT_EVENT, false)
    }
}
