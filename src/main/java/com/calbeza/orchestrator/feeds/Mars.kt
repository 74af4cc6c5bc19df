/*
 * Holds the app and web links returned for the Mars request and carries them across bundles as a
 * Parcelable. The companion's static functions send the REQUEST message and run its download. They
 * also turn the stored result into a location services UI event, or hand the bundle to
 * ErrorHandler on failure. Callback reports the download's ACK or NAK to DownloadStatus2, passing
 * the error payload on failure.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.error.ErrorHandler
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.orchestrator.uiEvents.LocationServicesUIEvent
import com.google.gson.annotations.SerializedName

class Mars(appUrl : String? = null, webUrl : String? = null) : BaseFeed(), Parcelable
{
	object MarsMessageTypes
	{
		val REQUEST          : ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_MARS_REQ
		val SUCCESS_ACK      : ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_MARS_ACK
		val FAILURE_NAK      : ServiceMessageType = ServiceMessageType.SERVICE_EVENT_GET_MARS_NAK
		val SUCCESS_EVENT    : UIEventMessageType = UIEventMessageType.MARS_API
	}
	
	enum class BundleKey
	{
		OFFER_ID
	}
	
	// The SerializedName values map the lower-case JSON keys appurl and weburl onto these
	// properties.
	@SerializedName("appurl") var appUrl : String? = appUrl
	@SerializedName("weburl") var webUrl : String? = webUrl
	
	// Writes appUrl before webUrl, and MarsCreator reads the two strings back in the same order,
	// so changing only one side swaps or corrupts the fields.
	override fun writeToParcel(out : Parcel, flags : Int)
	{
		out.writeString(appUrl)
		out.writeString(webUrl)
	}
	
	override fun describeContents() : Int = 0
	
	companion object
	{
		@JvmField val CREATOR : Parcelable.Creator<Mars> = MarsCreator()
		
		// JvmStatic exposes these companion functions to Java callers as static methods.
		@JvmStatic
		fun performDownload(bundle : Bundle?, downloadStatus : DownloadStatus2)
		{
			val callback = Callback(downloadStatus)
			DownloadTask.executeDownloadRequest(MarsMessageTypes.REQUEST, callback, bundle)
		}
		
		@JvmStatic
		fun sendFailureEvent(bundle : Bundle?)
		{
			val requestErrorHandler = ErrorHandler()
			requestErrorHandler.handleRequestError(bundle, null)
		}
		
		@JvmStatic
		fun sendRequestMessage(bundle : Bundle?)
		{
			FeedData.sendRequestMessage(MarsMessageTypes.REQUEST, bundle)
		}
		
		@JvmStatic
		fun sendSuccessEvent(dataBundle : Bundle)
		{
			// If no Parcelable is stored under DataObject, null is passed on to the UI event.
			val data : Parcelable? = dataBundle.getParcelable("DataObject")
			
			LocationServicesUIEvent.invoke(MarsMessageTypes.SUCCESS_EVENT, data)
		}
	}
	
	class Callback(private val downloadStatus : DownloadStatus2) : DownloadCallback<Mars, FeedError2>()
	{
		override fun onFailure(result : FeedError2?)
		{
			downloadStatus.failure(MarsMessageTypes.FAILURE_NAK, result?.dataPayload)
		}
		
		override fun onSuccess(result : Mars?)
		{
			downloadStatus.success(MarsMessageTypes.SUCCESS_ACK, result?.dataPayload)
		}
	}
	
	class MarsCreator : Parcelable.Creator<Mars>
	{
		override fun createFromParcel(parcel : Parcel) = Mars(parcel.readString(), parcel.readString())
		override fun newArray(size : Int) = arrayOfNulls<Mars>(size)
	}
}
