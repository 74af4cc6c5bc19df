/*
 * Passes a download's outcome to a DownloadStatus2: success sends the feed's payload with the ACK
 * type, failure the error's payload with the NAK type.
 */
package com.calbeza.orchestrator.feeds

import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedError2
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.services.DownloadStatus2

/**
 * Reports the notification-seen answer to the comms service as its ACK or NAK.
 */
class AccountLimitNotificationSeenDownloadCallback(private val downloadStatus: DownloadStatus2) :
    DownloadCallback<BaseFeed, FeedError2>() {

    override fun onSuccess(result: BaseFeed?) {
        // A null result sends a null payload rather than failing.
        downloadStatus.success(AccountLimitNotificationSeenFeed.AccountLimitNotificationSeenMessages.SUCCESS_ACK, result?.dataPayload)
    }

    override fun onFailure(error: FeedError2?) {
        downloadStatus.failure(AccountLimitNotificationSeenFeed.AccountLimitNotificationSeenMessages.FAILURE_NAK, error?.dataPayload)
    }
}
