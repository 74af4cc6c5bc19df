/*
 * Polls account limits through a request, download and answer cycle that is guarded by a hold-off
 * keyed by REQUEST's string. sendRequestMessage adds that hold-off and then posts REQUEST, but
 * only when the hold-off is not already set. performDownload passes the outcome to downloadStatus,
 * tagged SUCCESS_ACK or FAILURE_NAK and carrying the payload. sendSuccessEvent and
 * sendFailureEvent both clear the hold-off, and the success path also builds an AccountLimitsEvent
 * from the bundle.
 */
package com.calbeza.orchestrator.feeds

import accountlimits.AccountLimitsData
import accountlimits.AccountLimitsEvent
import android.os.Bundle
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.BundleCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.component.feeds.FeedData

object AccountLimitsPollFeed : AccountLimitsData() {
    object AccountLimitsMessageTypes {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_ACCOUNT_LIMIT_POLLER_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_ACCOUNT_LIMIT_POLLER_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_ACCOUNT_LIMIT_POLLER_NAK
    }

    /**
     * Uses the same hold-off guard as the holding-page request, keyed by REQUEST's string. The
     * answer, or its failure, removes that hold-off.
     */
    fun sendRequestMessage() {
        val holdOffProvider = HoldOffProvider.getInstance()
        // A repeated call made before the answer arrives sends nothing, because the hold-off added
        // below is still in place.
        if(!holdOffProvider.isHeldOff(AccountLimitsMessageTypes.REQUEST.toString())) {
            holdOffProvider.addInTransitHoldOff(AccountLimitsMessageTypes.REQUEST.toString())
            FeedData.sendRequestMessage(AccountLimitsMessageTypes.REQUEST)
        }
    }

    fun performDownload(downloadStatus: DownloadStatus2) {
        DownloadTask.executeDownloadRequest(
            AccountLimitsMessageTypes.REQUEST,
            object : BundleCallback<AccountLimitsData>() {
                // A null result gives a null payload through the safe call instead of throwing.
                override fun onSuccess(feedData: AccountLimitsData?) {
                    downloadStatus.success(
                        AccountLimitsMessageTypes.SUCCESS_ACK, feedData?.dataPayload
                    )
                }

                // The failure still carries the error's payload, so receivers tell the two
                // outcomes apart only by the message type.
                override fun onFailure(feedError: AccountLimitsData?) {
                    downloadStatus.success(
                        AccountLimitsMessageTypes.FAILURE_NAK, feedError?.dataPayload
                    )
                }

                // Cancellation reports nothing to downloadStatus and removes no hold-off itself.
                override fun onCancelled() {}
            }
        )
    }

    /**
     * The bundle is not read here; clearing the hold-off is what lets a later sendRequestMessage
     * call send again.
     */
    fun sendFailureEvent(data: Bundle?) {
        HoldOffProvider.getInstance().removeHoldOff(AccountLimitsMessageTypes.REQUEST.toString())

    }

    fun sendSuccessEvent(dataBundle: Bundle) {
        HoldOffProvider.getInstance().removeHoldOff(AccountLimitsMessageTypes.REQUEST.toString())
        // The hold-off is removed before the event is built, so a new request can already go out.
        AccountLimitsEvent(UIEventMessageType.ACCOUNT_LIMITS_POLL_DATA, dataBundle)
    }
}
