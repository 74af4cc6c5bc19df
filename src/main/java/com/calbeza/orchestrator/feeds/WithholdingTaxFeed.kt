package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.interfaces.CompletionReceiver
import com.calbeza.component.interfaces.ResultReceiverWithSuccess
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.BundleCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

internal object WithholdingTaxFeed: WithholdingTaxResponse() {

    /**
     * Simple wrapper object for constants
     */
    internal object WithholdingTaxConstants {
        const val RESULT_RECEIVER_KEY = "RESULT_RECEIVER_KEY"
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_WITHHOLDING_TAX_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_WITHHOLDING_TAX_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_WITHHOLDING_TAX_NAK
        val SUCCESS_EVENT = UIEventMessageType.WITHHOLDING_TAX_API
        val NETWORK_REQUEST_FAILURE = UIEventMessageType.NETWORK_REQUEST_FAILURE_WITHHOLDING_TAX_API
    }

    /**
     * performDownload executes the withholding tax request
     *
     * @param downloadStatus is the download status object from the service
     * @param bundle contains the needed extras
     */
    fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle){
        // A missing key yields a null receiver, which is still passed on and put back into the
        // result bundle unchanged.
        val resultReceiver = bundle.getParcelable<CompletionReceiver>(WithholdingTaxConstants.RESULT_RECEIVER_KEY)
        // The callback holds both the receiver and the status object, so the result can be sent
        // back to whoever asked.
        DownloadTask.executeDownloadRequest(WithholdingTaxConstants.REQUEST, WithholdingTaxCallback(resultReceiver, downloadStatus))
    }

    /**
     * The WithholdingTaxCallback receives the final analysis from the
     * network request and relays it via the download status onto the service
     *
     * @param resultReceiver is the receiver that should be added to the final bundle
     * @param downloadStatus is the object reporting the result to the service
     */
    private class WithholdingTaxCallback(private val resultReceiver: CompletionReceiver?,
                                         private val downloadStatus: DownloadStatus2) :
            BundleCallback<WithholdingTaxResponse>() {

        override fun onSuccess(response: WithholdingTaxResponse?) {
            // When the response or its payload is null, an empty Bundle is used so the receiver
            // can still be attached.
            val success = response?.dataPayload ?: Bundle()
            // The receiver rides along in the result bundle under the same key, which is how
            // sendSuccessEvent and sendFailureEvent find it later.
            success.putParcelable(WithholdingTaxConstants.RESULT_RECEIVER_KEY, resultReceiver)
            downloadStatus.success(WithholdingTaxConstants.SUCCESS_ACK, success)
        }

        override fun onFailure(error: WithholdingTaxResponse?) {
            val failure = error?.dataPayload ?: Bundle()
            failure.putParcelable(WithholdingTaxConstants.RESULT_RECEIVER_KEY, resultReceiver)
            // Reported with the NAK message type; the bundle still carries the receiver for
            // sendFailureEvent.
            downloadStatus.success(WithholdingTaxConstants.FAILURE_NAK, failure)
        }

        /**
         * Cancellation reports nothing, so the waiting receiver gets no onComplete call.
         */
        override fun onCancelled() {
        }
    }

    /**
     * sendSuccessEvent sends the final withholding tax response to the waiting
     * receiver as a success notification
     *
     * @param dataBundle is the bundle containing all the needed data
     */
    fun sendSuccessEvent(dataBundle: Bundle){
        // If the bundle has no receiver under the key, nobody is notified.
        val receiver = dataBundle.getParcelable<CompletionReceiver>(WithholdingTaxConstants.RESULT_RECEIVER_KEY)
        receiver?.onComplete(true, dataBundle)
    }

    /**
     * sendRequestMessage sends the request message to the service for download
     */
    fun sendRequestMessage(receiver: CompletionReceiver){
        val requestData = Bundle().also {
            // Stored under the key that performDownload reads back, so the receiver follows the
            // request through the service.
            it.putParcelable(WithholdingTaxConstants.RESULT_RECEIVER_KEY, receiver)
        }
        FeedData.sendRequestMessage(WithholdingTaxConstants.REQUEST, requestData)
    }

    /**
     * sendFailureEvent sends the failure message to the waiting
     * receiver as a failure notification
     *
     * @param bundle is the bundle containing the data
     */
    fun sendFailureEvent(bundle: Bundle?){
        // A null bundle, or one without a receiver, ends silently with no notification.
        val receiver = bundle?.getParcelable<CompletionReceiver>(WithholdingTaxConstants.RESULT_RECEIVER_KEY)
        receiver?.onComplete(false, bundle)
    }

}
