package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.interfaces.CompletionReceiver
import com.calbeza.orchestrator.network.BundleCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

/**
 * Asks the responsible-gambling limit service whether the user has a zero loss limit set
 * ({"r": true}). The answer goes back to the receiver that asked, carried through the service in
 * the bundle. ZeroLossLimitProvider reaches it under the name ZeroLossLimitFeed.
 */
internal object ZeroLossLimitSetFeed : ResultResponse() {

    internal object ZeroLossLimitConstants {
        const val RESULT_RECEIVER_KEY = "RESULT_RECEIVER_KEY"
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_USER_HAS_ZERO_LIMIT_SET_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_USER_HAS_ZERO_LIMIT_SET_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_USER_HAS_ZERO_LIMIT_SET_NAK
    }

    fun sendRequestMessage(receiver: CompletionReceiver) {
        val requestData = Bundle().also {
            it.putParcelable(ZeroLossLimitConstants.RESULT_RECEIVER_KEY, receiver)
        }
        FeedData.sendRequestMessage(ZeroLossLimitConstants.REQUEST, requestData)
    }

    fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle) {
        val resultReceiver = bundle.getParcelable<CompletionReceiver>(ZeroLossLimitConstants.RESULT_RECEIVER_KEY)
        DownloadTask.executeDownloadRequest(ZeroLossLimitConstants.REQUEST, ZeroLossLimitCallback(resultReceiver, downloadStatus))
    }

    /**
     * The receiver rides along in the result bundle, where sendSuccessEvent and sendFailureEvent
     * find it.
     */
    private class ZeroLossLimitCallback(private val resultReceiver: CompletionReceiver?,
                                        private val downloadStatus: DownloadStatus2) : BundleCallback<ResultResponse>() {

        override fun onSuccess(response: ResultResponse?) {
            val success = response?.dataPayload ?: Bundle()
            success.putParcelable(ZeroLossLimitConstants.RESULT_RECEIVER_KEY, resultReceiver)
            downloadStatus.success(ZeroLossLimitConstants.SUCCESS_ACK, success)
        }

        override fun onFailure(error: ResultResponse?) {
            val failure = error?.dataPayload ?: Bundle()
            failure.putParcelable(ZeroLossLimitConstants.RESULT_RECEIVER_KEY, resultReceiver)
            downloadStatus.failure(ZeroLossLimitConstants.FAILURE_NAK, failure)
        }

        // A cancelled request leaves the receiver waiting, as the withholding tax check does.
        override fun onCancelled() {
        }
    }

    fun sendSuccessEvent(dataBundle: Bundle) {
        val receiver = dataBundle.getParcelable<CompletionReceiver>(ZeroLossLimitConstants.RESULT_RECEIVER_KEY)
        receiver?.onComplete(true, dataBundle)
    }

    fun sendFailureEvent(bundle: Bundle?) {
        val receiver = bundle?.getParcelable<CompletionReceiver>(ZeroLossLimitConstants.RESULT_RECEIVER_KEY)
        receiver?.onComplete(false, bundle)
    }
}
