/*
 * Carries a server response as a Parcelable UI event, forwards the UIEvent members to a
 * UIEventMessageImpl delegate and exposes three flags read from a HoldingPageResponse payload.
 * Construction goes through the companion invoke, and restoration goes through ParcelCreator,
 * which hands the delegate from the parcel back to the private constructor.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.feeds.HoldingPageResponse

class ServerResponseEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                          private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        /**
         * Falls back to "" only if canonicalName is null, which happens for local or anonymous
         * classes.
         */
        val TAG: String = ServerResponseEvent::class.java.canonicalName ?: ""
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null) =
                ServerResponseEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<ServerResponseEvent<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    /**
     * Each flag tests one responseCode: 0 here, 1 and 2 below. All three are false when dataObject
     * is null or not a HoldingPageResponse, and a code such as 3 leaves every flag false.
     */
    val hideHoldingPage: Boolean
        get() = (dataObject as? HoldingPageResponse)?.responseCode == 0

    val shouldUpdateAppVersion: Boolean
        get() = (dataObject as? HoldingPageResponse)?.responseCode == 1

    val showHoldingPage: Boolean
        get() = (dataObject as? HoldingPageResponse)?.responseCode == 2

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<ServerResponseEvent<*>> {

        override fun createFromParcel(parcel: Parcel) =
                ServerResponseEvent<Any>(UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(ServerResponseEvent::class.java.classLoader),
                        parcel.readParcelable(ServerResponseEvent::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<ServerResponseEvent<*>>(size)
    }
}
