/*
 * Sends a request whose JSON body holds a list of integer ids, and runs its download through
 * DownloadTask with a callback built from the given status. The object keeps no state, and its
 * request, ACK and NAK message types sit in a nested object.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.google.gson.Gson
import ubiid.UbiidRequest

object AccountLimitNotificationSeenFeed : BaseFeed() {

    /**
     * The ids keep their call order, so sendRequestMessage(5, 9) serialises a list of 5 then 9,
     * and a call with no ids serialises an empty list.
     */
    fun sendRequestMessage(vararg ubiids: Int) {
        val bundle = Bundle()
        val ubiidRequest = UbiidRequest()
        ubiidRequest.ubiidList = ubiids.asList()
        bundle.putString("CONTENT_BODY", Gson().toJson(ubiidRequest))
        bundle.putString("CONTENT_TYPE", "application/json")
        FeedData.sendRequestMessage(AccountLimitNotificationSeenMessages.REQUEST, bundle)
    }

    object AccountLimitNotificationSeenMessages {
        val REQUEST: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_ACCOUNT_LIMIT_NOTIFICATION_SEEN_REQ
        val SUCCESS_ACK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_ACCOUNT_LIMIT_NOTIFICATION_SEEN_ACK
        val FAILURE_NAK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_ACCOUNT_LIMIT_NOTIFICATION_SEEN_NAK
    }

    fun sendSuccessEvent(dataBundle: Bundle) {

    }

    fun sendFailureEvent(bundle: Bundle?) {

    }

    fun performDownload(downloadStatus: DownloadStatus2, dataBundle: Bundle) {
        DownloadTask.executeDownloadRequest(
            AccountLimitNotificationSeenMessages.REQUEST, AccountLimitNotificationSeenDownloadCallback(downloadStatus), dataBundle
        )
    }
}
