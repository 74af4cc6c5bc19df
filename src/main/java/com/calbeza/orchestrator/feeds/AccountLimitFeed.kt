/*
 * Sends and downloads the account limit notification request for a list of ids. sendRequestMessage
 * packs the ids as a JSON body in a bundle and posts the REQUEST message. performDownload then
 * runs the download for that message type with the caller's bundle, and Callback turns the outcome
 * into the ACK or NAK reported to DownloadStatus2. No hold-off is kept and no UI event is
 * dispatched on either outcome.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.google.gson.Gson
import ubiid.UbiidRequest

object AccountLimitFeed : BaseFeed()
{
    object AccountLimitMessageTypes
    {
        val REQUEST: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_ACCOUNT_LIMIT_NOTIFICATION_COMPLETE_REQ
        val SUCCESS_ACK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_ACCOUNT_LIMIT_NOTIFICATION_COMPLETE_ACK
        val FAILURE_NAK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_ACCOUNT_LIMIT_NOTIFICATION_COMPLETE_NAK
    }

    fun sendRequestMessage(vararg ubiids: Int)
    {
        val bundle = Bundle()

        // run uses the new request as its receiver, so the id list is set before Gson serializes
        // it. With no arguments the list is empty, and sendRequestMessage(3, 7) sends a list
        // holding 3 and 7.
        UbiidRequest().run {
            this.ubiidList = ubiids.asList()
            bundle.putString("CONTENT_BODY", Gson().toJson(this))
        }

        bundle.putString("CONTENT_TYPE", "application/json")

        FeedData.sendRequestMessage(AccountLimitMessageTypes.REQUEST, bundle)
    }

    fun performDownload(downloadStatus : DownloadStatus2, dataBundle: Bundle)
    {
        val callback = Callback(downloadStatus)
        DownloadTask.executeDownloadRequest(AccountLimitMessageTypes.REQUEST, callback, dataBundle)
    }

    fun sendFailureEvent(bundle: Bundle?)
    {
        // no failure event
    }

    fun sendSuccessEvent(dataBundle: Bundle)
    {
        // no success event
    }

    class Callback(private val downloadStatus : DownloadStatus2) : DownloadCallback<BaseFeed, FeedError2>()
    {
        override fun onFailure(result : FeedError2?)
        {
            downloadStatus.failure(AccountLimitMessageTypes.FAILURE_NAK)
        }

        override fun onSuccess(result : BaseFeed?)
        {
            // A null result gives a null payload alongside the ACK.
            downloadStatus.success(AccountLimitMessageTypes.SUCCESS_ACK, result?.dataPayload)
        }
    }
}
