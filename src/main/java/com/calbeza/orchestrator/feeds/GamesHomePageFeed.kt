/*
 * Requests the games home page content, parses it with a custom deserializer and turns the parsed
 * feed into a UI event. A request goes out only when its hold-off key is free, and the key is
 * marked in transit before sending. Both the success path and the failure path remove that key. On
 * success, the game list is handed to the shared games dictionary provider and dropped from the
 * feed before the fetch time is stamped.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.AppDepComponent
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.feeds.LobbyFeedData
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.error.ErrorHandler
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.orchestrator.uiEvents.TaggedEvent
import app.feeds.json.GamesHomePageDeserializer
import com.calbeza.component.components.newplayeroffer.NewPlayerOfferDisplayableItem

class GamesHomePageFeed : LobbyFeedData() {
    // The "NewPlayerOffer" node's texts and image names, for the new player offer banner.
    var newPlayerOffer: NewPlayerOfferDisplayableItem? = null

    object GamesHomePageFeedMessages {
        val REQUEST: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_GAMES_HOME_PAGE_CONTENT_REQ
        val SUCCESS_ACK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_GAMES_HOME_PAGE_CONTENT_ACK
        val FAILURE_NAK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_GAMES_HOME_PAGE_CONTENT_NAK
        val NETWORK_REQUEST_FAILURE: UIEventMessageType = UIEventMessageType.NETWORK_REQUEST_FAILURE_GAMES_HOMEPAGE
    }

    companion object {
        fun sendRequestMessage() {
            // Because the key is marked in transit before sending, a repeat call made before
            // success or failure removes it is skipped instead of sending a second request.
            if (!HoldOffProvider.getInstance().isHeldOff(GamesHomePageFeedMessages.REQUEST.toString())) {
                HoldOffProvider.getInstance().addInTransitHoldOff(GamesHomePageFeedMessages.REQUEST.toString())
                FeedData.sendRequestMessage(GamesHomePageFeedMessages.REQUEST)
            }
        }

        /**
         * Returns at once: clearing the hold-off and creating the event happen later on the new
         * thread.
         */
        fun sendSuccessEvent(dataBundle: Bundle) {
            // The games tree map is built off the calling thread
            Thread { runSuccessEvent(dataBundle) }.start()
        }

        private fun runSuccessEvent(dataBundle: Bundle) {
            // If the bundle has no "DataObject" entry, the payload is null and the three update
            // steps are skipped, but the hold-off is still removed and the event is still created
            // with a null payload.
            val dataPayload = dataBundle.getParcelable("DataObject") as GamesHomePageFeed?
            dataPayload?.convertGamesListToGamesTreeMap()
            dataPayload?.updatePromotionCallToActions()
            dataPayload?.lastFetchedTime = System.currentTimeMillis()
            // The hold-off is not cleared until the payload has been prepared, so no new request
            // is sent while this one is still being processed.
            HoldOffProvider.getInstance().removeHoldOff(GamesHomePageFeedMessages.REQUEST.toString())
            TaggedEvent(UIEventMessageType.GAMES_HOME_PAGE_CONTENT_API, dataPayload)
        }

        fun sendFailureEvent(bundle: Bundle?) {
            HoldOffProvider.getInstance().removeHoldOff(GamesHomePageFeedMessages.REQUEST.toString())
            ErrorHandler().handleRequestError(bundle, GamesHomePageFeedMessages.NETWORK_REQUEST_FAILURE)
        }

        fun performDownload(downloadStatus: DownloadStatus2) {
            // Custom deserializer used when parsing the home page response
            val gsonBuilder = HashMap<Class<*>, Any>()
            // Pairs the feed class with the deserializer that the download is given for parsing
            // it.
            gsonBuilder[GamesHomePageFeed::class.java] = GamesHomePageDeserializer()
            val callback = object : DownloadCallback<GamesHomePageFeed, FeedError2>() {
                override fun onSuccess(gamesHomePageFeed: GamesHomePageFeed?) {
                    // A null parsed feed forwards a null payload with the ACK type and does not
                    // take the failure path.
                    downloadStatus.success(GamesHomePageFeedMessages.SUCCESS_ACK, gamesHomePageFeed?.dataPayload)
                }

                override fun onFailure(error: FeedError2) {
                    // The error details are not passed on, so only the NAK type reaches the
                    // status.
                    downloadStatus.failure(GamesHomePageFeedMessages.FAILURE_NAK)
                }
            }
            DownloadTask.executeDownloadRequestGamingServices(GamesHomePageFeedMessages.REQUEST, callback, Bundle(),
                gsonBuilder)
        }

        fun cancelDownload() {
            DownloadTask.cancelDownloadRequest(GamesHomePageFeedMessages.REQUEST)
        }
    }

    fun convertGamesListToGamesTreeMap() {
        AppDepComponent.getComponentDep().gamesDictionaryProvider.updateGlobalTreemap(
            UIEventMessageType.GAMES_HOME_PAGE_CONTENT_API.toString(), gameDictionaryList)
        // Because the list is cleared after it is handed over, a second call passes null to the
        // provider instead of the same list again.
        gameDictionaryList = null
    }
}
