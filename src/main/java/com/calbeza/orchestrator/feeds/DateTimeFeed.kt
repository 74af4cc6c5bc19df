/*
 * Holds a date/time response made of datetime, offset, display format and timezone, with fields
 * mapped from JSON by the Gson names and carried across processes as a Parcelable.
 * sendRequestMessage posts REQUEST with no hold-off check. performDownload fetches it through
 * gaming services, and the callback reports SUCCESS_ACK with the payload or FAILURE_NAK with none.
 * sendSuccessEvent reads the feed back out of a bundle, formats the time for the locale and
 * publishes DateTimeEvent.
 */
package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.utilities.StringRangeUtils
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.google.gson.annotations.SerializedName
import events.DateTimeArgs
import events.DateTimeEvent

class DateTimeFeed(
        @SerializedName("datetime") var dateTime: String?  = null,
        @SerializedName("offset") var offset: String?  = null,
        @SerializedName("display_format") var format: String?  = null,
        @SerializedName("timezone") var timeZone :String? = null
) :BaseFeed(), Parcelable {

    override fun describeContents() = 0

    /**
     * Write order must match the read order in createFromParcel: dateTime, offset, format,
     * timeZone. Reordering either side silently swaps string fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dateTime)
        out.writeString(offset)
        out.writeString(format)
        out.writeString(timeZone)
    }

    class DateTimeCreator : Parcelable.Creator<DateTimeFeed> {
        override fun createFromParcel(parcel: Parcel): DateTimeFeed = DateTimeFeed(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<DateTimeFeed?> = arrayOfNulls(size)
    }

    object DateTimeMessageTypes {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_DATE_TIME_REQ
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_DATE_TIME_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_DATE_TIME_NAK
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DateTimeFeed> = DateTimeCreator()

        class DateTimeDownloadCallback (private val downloadStatus: DownloadStatus2) : DownloadCallback<DateTimeFeed, FeedError2>() {
            override fun onFailure(error: FeedError2?) {
                // The error object is discarded; only the NAK type reaches DownloadStatus2.
                downloadStatus.failure(DateTimeMessageTypes.FAILURE_NAK)
            }

            override fun onSuccess(response: DateTimeFeed) {
                downloadStatus.success(DateTimeMessageTypes.SUCCESS_ACK, response.dataPayload)
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2){
            val callback = DateTimeDownloadCallback(downloadStatus)
            DownloadTask.executeDownloadRequestGamingServices(DateTimeMessageTypes.REQUEST, callback)
        }

        fun sendRequestMessage(){
            FeedData.sendRequestMessage(DateTimeMessageTypes.REQUEST)
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            // A null result skips the event entirely. Because this is a plain as and not as?, a
            // non-DateTimeFeed object throws ClassCastException.
            val dateData = FeedData.fromBundle(dataBundle) as DateTimeFeed?
            dateData?.let {
                // If dateTime is null, formattedDate is null, but the event still fires with the
                // format and timezone.
                val formattedDate = it.dateTime?.let { dateTime -> StringRangeUtils.getAsLocaleFormattedTime(dateTime, it.format, it.timeZone) }
                val args = DateTimeArgs(formattedDate, it.format, it.timeZone)
                DateTimeEvent.invoke(args)
            }
        }
    }
}
