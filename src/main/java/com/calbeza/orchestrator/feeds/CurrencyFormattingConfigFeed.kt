package com.calbeza.orchestrator.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.feeds.FeedError2
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.network.DownloadCallback
import com.calbeza.orchestrator.network.DownloadTask
import com.calbeza.orchestrator.providers.HoldOffProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.orchestrator.uiEvents.UiEventDispatcher2

/**
 * How the user-data service formats amounts in the user's currency.
 */
class CurrencyFormattingConfigFeed(
    var currencyCode: String? = null,
    var currencySymbol: String? = null,
    var decimalSeparator: String? = null,
    var groupSeparator: String? = null,
    var symbolBeforeAmount: Boolean = true,
    var decimalPlaces: Int = 2
) : BaseFeed(), Parcelable {

    object CurrencyFormattingConfigMessages {
        val REQUEST = ServiceMessageType.SERVICE_EVENT_GET_CURRENCY_FORMATTING_CONFIG_REG
        val SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_GET_CURRENCY_FORMATTING_CONFIG_ACK
        val FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_GET_CURRENCY_FORMATTING_CONFIG_NAK
        val SUCCESS_EVENT = UIEventMessageType.CURRENCY_FORMATTING_CONFIG_API
        val FAILURE_EVENT = UIEventMessageType.CURRENCY_FORMATTING_CONFIG_API_FAILURE
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyCode)
        out.writeString(currencySymbol)
        out.writeString(decimalSeparator)
        out.writeString(groupSeparator)
        out.writeInt(if (symbolBeforeAmount) 1 else 0)
        out.writeInt(decimalPlaces)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyFormattingConfigFeed> = object : Parcelable.Creator<CurrencyFormattingConfigFeed> {
            override fun createFromParcel(parcel: Parcel) = CurrencyFormattingConfigFeed(parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt())

            override fun newArray(size: Int): Array<CurrencyFormattingConfigFeed?> = arrayOfNulls(size)
        }

        fun sendRequestMessage() {
            if (!HoldOffProvider.getInstance().isHeldOff(CurrencyFormattingConfigMessages.REQUEST.toString())) {
                HoldOffProvider.getInstance().addInTransitHoldOff(CurrencyFormattingConfigMessages.REQUEST.toString())
                FeedData.sendRequestMessage(CurrencyFormattingConfigMessages.REQUEST)
            }
        }

        fun performDownload(downloadStatus: DownloadStatus2) {
            DownloadTask.executeDownloadRequestGamingServices(CurrencyFormattingConfigMessages.REQUEST,
                object : DownloadCallback<CurrencyFormattingConfigFeed, FeedError2>() {
                    override fun onSuccess(feed: CurrencyFormattingConfigFeed?) {
                        downloadStatus.success(CurrencyFormattingConfigMessages.SUCCESS_ACK, feed?.dataPayload)
                    }

                    override fun onFailure(error: FeedError2?) {
                        downloadStatus.failure(CurrencyFormattingConfigMessages.FAILURE_NAK)
                    }
                })
        }

        fun sendSuccessEvent(dataBundle: Bundle) {
            HoldOffProvider.getInstance().removeHoldOff(CurrencyFormattingConfigMessages.REQUEST.toString())
            UiEventDispatcher2.invoke(CurrencyFormattingConfigMessages.SUCCESS_EVENT, dataBundle)
        }

        fun sendFailureEvent() {
            HoldOffProvider.getInstance().removeHoldOff(CurrencyFormattingConfigMessages.REQUEST.toString())
            UiEventDispatcher2.invoke(CurrencyFormattingConfigMessages.FAILURE_EVENT, Bundle())
        }
    }
}
