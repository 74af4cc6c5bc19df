/*
 * Fetches the all-games feed through the gaming services download path and reports the result as a
 * UI event. sendRequestMessage guards REQUEST with a hold-off keyed by the request type's string
 * form, and performDownload runs the download. Callback maps its outcome to an ACK or NAK for
 * DownloadStatus2. sendSuccessEvent and sendFailureEvent clear the hold-off before dispatching
 * through FeedEventDispatcher.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import gamesfeed.FeedEventDispatcher
import gamesfeed.FeedResponse

object GamesAllFeed : BaseFeed()
{
	object GamesAllMessageTypes
	{
		val REQUEST       : ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_GAMES_ALL_REQ
		val SUCCESS_ACK   : ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_GAMES_ALL_ACK
		val FAILURE_NAK   : ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_GAMES_ALL_NAK
		val SUCCESS_EVENT : UIEventMessageType = UIEventMessageType.GAMES_ALL_FEED_API
		val FAILURE_EVENT : UIEventMessageType = UIEventMessageType.GAMES_ALL_FEED_API_FAILURE
	}
	
	fun performDownload(downloadStatus : DownloadStatus2)
	{
		val callback = Callback(downloadStatus)
		DownloadTask.executeDownloadRequestGamingServices(GamesAllMessageTypes.REQUEST, callback)
	}
	
	fun sendFailureEvent()
	{
		HoldOffProvider.getInstance().removeHoldOff(GamesAllMessageTypes.REQUEST.toString())
		// The failure event carries no data.
		FeedEventDispatcher.invoke(GamesAllMessageTypes.FAILURE_EVENT, null)
	}
	
	fun sendRequestMessage()
	{
		val holdOffProvider = HoldOffProvider.getInstance()

		// While the hold-off for this key is present, another call returns without sending. Only
		// one request is outstanding until a success or failure event removes the hold-off.
		if (holdOffProvider.isHeldOff(GamesAllMessageTypes.REQUEST.toString()))
			return

		holdOffProvider.addInTransitHoldOff(GamesAllMessageTypes.REQUEST.toString())
		FeedData.sendRequestMessage(GamesAllMessageTypes.REQUEST)
	}
	
	fun sendSuccessEvent(dataBundle : Bundle)
	{
		HoldOffProvider.getInstance().removeHoldOff(GamesAllMessageTypes.REQUEST.toString())
		// A null result from the bundle stays null and is dispatched as is. Otherwise it is
		// stamped with the current time in milliseconds before dispatch.
		val result = FeedData.fromBundle(dataBundle) as FeedResponse?
		result?.lastFetchedTime = System.currentTimeMillis()
		FeedEventDispatcher.invoke(GamesAllMessageTypes.SUCCESS_EVENT, result)
	}
	
	class Callback(private val downloadStatus : DownloadStatus2) : DownloadCallback<FeedResponse, FeedError2>()
	{
		override fun onFailure(result : FeedError2?)
		{
			downloadStatus.failure(GamesAllMessageTypes.FAILURE_NAK)
		}
		
		override fun onSuccess(result : FeedResponse?)
		{
			downloadStatus.success(GamesAllMessageTypes.SUCCESS_ACK, result?.dataPayload)
		}
	}
}
