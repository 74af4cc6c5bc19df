/*
 * Requests the net position game configuration and turns the reply into a UI event carrying three
 * booleans. sendRequestMessage packs the game token with the RELOAD_GAME and CHECK_OFFERS flags,
 * guarded by a HoldOffProvider entry keyed on REQUEST.toString(), so repeat calls send nothing
 * while that key is held off. performDownload reads the flags and runs the download. On success it
 * writes the flags back into the payload so they reach sendSuccessEvent. sendSuccessEvent and
 * sendFailureEvent release the hold-off before dispatching through DataObjectEventDispatcher, so
 * the hold-off set at request time persists until one of them runs.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcelable
import app.netposition.DataObjectEventDispatcher
import app.netposition.NetPositionConfig
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.BundleCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

class NetPositionGameConfigFeed : NetPositionConfig() {

    object NetPositionGameConfigConstants {
        const val GAME_TOKEN = "GAME_TOKEN"
        const val RELOAD_GAME = "RELOAD_GAME"
        const val CHECK_OFFERS = "CHECK_OFFERS"
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_NET_POSITION_GAME_CONFIG_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_NET_POSITION_GAME_CONFIG_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_NET_POSITION_GAME_CONFIG_NAK
        val SUCCESS_EVENT = UIEventMessageType.NET_POSITION_GAME_CONFIG_API
        val FAILURE_EVENT = UIEventMessageType.NETWORK_REQUEST_FAILURE_NET_POSITION_GAME_CONFIG
    }

    companion object {

        fun performDownload(downloadStatus: DownloadStatus2, dataBundle: Bundle) {
            // Bundle.getBoolean yields false when a key is absent. Both flags are captured here so
            // the asynchronous callback can restore them.
            val reloadGame = dataBundle.getBoolean(NetPositionGameConfigConstants.RELOAD_GAME)
            val checkOffers = dataBundle.getBoolean(NetPositionGameConfigConstants.CHECK_OFFERS)
            val request: ServiceMessageType = NetPositionGameConfigConstants.REQUEST
            DownloadTask.executeDownloadRequest(
                request,
                object : BundleCallback<NetPositionConfig?>() {
                    override fun onFailure(feed: NetPositionConfig?) {
                        // The failure payload passes through unchanged and may be null when feed
                        // is null. The flags are not added on this path.
                        downloadStatus.failure(request = NetPositionGameConfigConstants.FAILURE_NAK, dataBundle = feed?.dataPayload)
                    }

                    override fun onSuccess(feed: NetPositionConfig?) {
                        // A missing feed or payload becomes an empty Bundle, so the success path
                        // always has a bundle to fill.
                        val successDataPayload = feed?.dataPayload ?: Bundle()
                        // These puts overwrite any same-named keys in the payload, so the caller's
                        // original flags always win.
                        successDataPayload.putBoolean(NetPositionGameConfigConstants.RELOAD_GAME, reloadGame)
                        successDataPayload.putBoolean(NetPositionGameConfigConstants.CHECK_OFFERS, checkOffers)
                        downloadStatus.success(request = NetPositionGameConfigConstants.SUCCESS_ACK, dataBundle = successDataPayload)
                    }

                    // Cancellation reports nothing to downloadStatus, so neither ACK nor NAK
                    // follows from this path.
                    override fun onCancelled() {
                    }
                },
                dataBundle
            )
        }

        fun sendFailureEvent(dataBundle: Bundle)
        {
            val holdOffProvider = HoldOffProvider.getInstance()
            // Clearing the key before dispatch lets a handler of the failure event send a fresh
            // request immediately.
            holdOffProvider.removeHoldOff(NetPositionGameConfigConstants.REQUEST.toString())
            DataObjectEventDispatcher.invoke(NetPositionGameConfigConstants.FAILURE_EVENT, dataBundle)
        }

        fun sendRequestMessage(gameToken: String, reloadGame: Boolean, checkOffers: Boolean)
        {
            val holdOffProvider = HoldOffProvider.getInstance()
            // Only one request is sent while the key is held off. A second call before the success
            // or failure event arrives is silently dropped.
            if(!holdOffProvider.isHeldOff(NetPositionGameConfigConstants.REQUEST.toString())) {
                holdOffProvider.addInTransitHoldOff(NetPositionGameConfigConstants.REQUEST.toString())
                val requestBundle = Bundle()
                requestBundle.putString(NetPositionGameConfigConstants.GAME_TOKEN, gameToken)
                requestBundle.putBoolean(NetPositionGameConfigConstants.RELOAD_GAME, reloadGame)
                requestBundle.putBoolean(NetPositionGameConfigConstants.CHECK_OFFERS, checkOffers)

                FeedData.sendRequestMessage(NetPositionGameConfigConstants.REQUEST, requestBundle)
            }
        }

        fun sendSuccessEvent(dataBundle : Bundle)
        {
            val holdOffProvider = HoldOffProvider.getInstance()
            holdOffProvider.removeHoldOff(NetPositionGameConfigConstants.REQUEST.toString())
            // The safe cast yields null when "DataObject" is absent or of another type, and
            // netPositionRequired then falls back to false. For example, a bundle with no
            // DataObject, RELOAD_GAME true and CHECK_OFFERS false dispatches
            // NET_POSITION_REQUIRED_KEY=false, RELOAD_GAME_KEY=true, CHECK_OFFERS_KEY=false.
            val netPositionPrefsDataObject = dataBundle.getParcelable<Parcelable>("DataObject") as? NetPositionConfig
            val netPositionRequired = netPositionPrefsDataObject?.netPositionRequired ?: false
            val reloadGame = dataBundle.getBoolean(NetPositionGameConfigConstants.RELOAD_GAME)
            val checkOffers = dataBundle.getBoolean(NetPositionGameConfigConstants.CHECK_OFFERS)

            // A fresh bundle forwards only these three booleans, under keys that differ from the
            // request-side ones; everything else in dataBundle is dropped.
            val bundle = Bundle()
            bundle.putBoolean("NET_POSITION_REQUIRED_KEY", netPositionRequired)
            bundle.putBoolean("RELOAD_GAME_KEY", reloadGame)
            bundle.putBoolean("CHECK_OFFERS_KEY", checkOffers)

            DataObjectEventDispatcher.invoke(NetPositionGameConfigConstants.SUCCESS_EVENT, bundle)
        }
    }
}
