package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.error.ErrorHandler
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.orchestrator.uiEvents.FeaturesEnabledEvent

/**
 * The features the content service switches on (key "FeatureToggles"): {"features": [...]}.
 */
class FeaturesEnabledFeed : FeaturesEnabledDictionary() {

    object FeaturesEnabledMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_FEATURES_ENABLED_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_FEATURES_ENABLED_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_FEATURES_ENABLED_NAK
        val SUCCESS_EVENT = UIEventMessageType.FEATURES_ENABLED_LIST_API
        val NETWORK_REQUEST_FAILURE = UIEventMessageType.NETWORK_REQUEST_FAILURE_FEATURES_ENABLED
    }

    companion object {
        fun sendRequestMessage() {
            if (!HoldOffProvider.getInstance().isHeldOff(FeaturesEnabledMessages.REQUEST.toString())) {
                HoldOffProvider.getInstance().addInTransitHoldOff(FeaturesEnabledMessages.REQUEST.toString())
                FeedData.sendRequestMessage(FeaturesEnabledMessages.REQUEST)
            }
        }

        fun performDownloadFeaturesEnabled(downloadStatus: DownloadStatus2) {
            DownloadTask.executeDownloadRequestGamingServices(FeaturesEnabledMessages.REQUEST,
                object : DownloadCallback<FeaturesEnabledFeed, FeedError2>() {
                    override fun onSuccess(feed: FeaturesEnabledFeed?) {
                        downloadStatus.success(FeaturesEnabledMessages.SUCCESS_ACK, feed?.dataPayload)
                    }

                    override fun onFailure(error: FeedError2?) {
                        downloadStatus.failure(FeaturesEnabledMessages.FAILURE_NAK, error?.dataPayload)
                    }
                })
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(FeaturesEnabledMessages.REQUEST.toString())
            val features = FeedData.fromBundle(dataBundle) as FeaturesEnabledFeed?
            features?.lastFetchedTime = System.currentTimeMillis()
            FeaturesEnabledEvent(FeaturesEnabledMessages.SUCCESS_EVENT, features)
        }

        fun sendFailureEvent(dataBundle: Bundle?) {
            HoldOffProvider.getInstance().removeHoldOff(FeaturesEnabledMessages.REQUEST.toString())
            ErrorHandler().handleRequestError(dataBundle, FeaturesEnabledMessages.NETWORK_REQUEST_FAILURE)
        }
    }
}
