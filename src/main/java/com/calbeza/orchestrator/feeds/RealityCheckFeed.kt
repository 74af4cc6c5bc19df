/*
 * Fetches the reality check win and loss data through the gaming services download path and hands
 * the result to the reality check dialog's EventDispatcher. sendRequestMessage sets an in-transit
 * hold-off keyed by the request type's string form and posts REQUEST. performDownload runs the
 * download with the caller's bundle, and Callback reports an ACK or NAK to DownloadStatus2. The
 * success or failure event then removes the hold-off.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.components.reality_check_dialog.EventDispatcher
import com.calbeza.component.components.reality_check_dialog.RealityCheckBaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.error.RequestErrorHandler
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType

class RealityCheckFeed: RealityCheckBaseFeed()
{
	object RealityCheckMessageTypes
	{
		val REQUEST: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_REALITY_CHECK_WIN_LOSS_REQ
		val SUCCESS_ACK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_REALITY_CHECK_WIN_LOSS_ACK
		val FAILURE_NAK: ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_REALITY_CHECK_WIN_LOSS_NAK
		val SUCCESS_EVENT: UIEventMessageType = UIEventMessageType.REALITY_CHECK_WIN_LOSS_API
	}
	
	companion object
	{
		class Callback(private val downloadStatus: DownloadStatus2) : DownloadCallback<RealityCheckFeed, FeedError2>()
		{
			override fun onFailure(result: FeedError2?)
			{
				downloadStatus.failure(RealityCheckMessageTypes.FAILURE_NAK, result?.dataPayload)
			}
			
			/**
			 * The result parameter is non-null, so its payload is read directly, unlike the
			 * failure path where the error may be null.
			 */
			override fun onSuccess(result: RealityCheckFeed)
			{
				downloadStatus.success(RealityCheckMessageTypes.SUCCESS_ACK, result.dataPayload)
			}
		}
		
		fun performDownload(downloadStatus: DownloadStatus2, bundle: Bundle)
		{
			val callback = Callback(downloadStatus)
			DownloadTask.executeDownloadRequestGamingServices(RealityCheckMessageTypes.REQUEST, callback, bundle)
		}
		
		fun sendFailureEvent(dataBundle: Bundle)
		{
			HoldOffProvider.getInstance().removeHoldOff(RealityCheckMessageTypes.REQUEST.toString())
			RequestErrorHandler.handleRequestError(dataBundle, null)
		}
		
		fun sendRequestMessage()
		{
			val holdOffProvider = HoldOffProvider.getInstance()

			// A held-off key makes this call return without sending, which stops repeated calls
			// from stacking requests until an event clears the key.
			if (holdOffProvider.isHeldOff(RealityCheckMessageTypes.REQUEST.toString()))
				return

			holdOffProvider.addInTransitHoldOff(RealityCheckMessageTypes.REQUEST.toString())
			FeedData.sendRequestMessage(RealityCheckMessageTypes.REQUEST)
		}
		
		fun sendSuccessEvent(dataBundle: Bundle)
		{
			HoldOffProvider.getInstance().removeHoldOff(RealityCheckMessageTypes.REQUEST.toString())
			// as? yields null instead of throwing when the stored object is missing or is not a
			// RealityCheckBaseFeed, and that null is dispatched.
			val data = dataBundle.getParcelable<Parcelable>("DataObject") as? RealityCheckBaseFeed

			EventDispatcher.invoke(RealityCheckMessageTypes.SUCCESS_EVENT, data)
		}
	}


}
