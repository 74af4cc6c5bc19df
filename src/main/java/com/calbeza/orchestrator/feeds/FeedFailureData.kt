package com.calbeza.orchestrator.feeds

import com.calbeza.component.feeds.FeedError
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The data of a network request failure event: the error it ended with. Its event type is the
 * localized strings request's failure, the one the startup's localization fetch waits on.
 */
class FeedFailureData(val error: FeedError) {
    interface FeedEventTypes {
        companion object {
            val NETWORK_REQUEST_FAILURE = UIEventMessageType.NETWORK_REQUEST_FAILURE_APP_LOCALIZATION_CONTENT
        }
    }
}
