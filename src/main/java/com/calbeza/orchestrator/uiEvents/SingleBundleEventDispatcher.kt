/*
 * Parcelable event of type PREGAME_OFFERS_FEED_UPDATED whose data is a Bundle holding an offer
 * list. UIEvent calls are forwarded to a UIEventMessageImpl built over the same type and Bundle,
 * and the event passes itself to that delegate's createMessage. offerData reads the list out of
 * the Bundle. The parcel stores type name, Bundle and delegate, in that order.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.components.offers.OfferList

/**
 * Carries the offers of a game modal feed.
 */
class SingleBundleEventDispatcher<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = SingleBundleEventDispatcher::class.java.canonicalName ?: ""
        operator fun invoke(data: android.os.Bundle?) =
                SingleBundleEventDispatcher(UIEventMessageType.PREGAME_OFFERS_FEED_UPDATED, data)

        @JvmField
        val CREATOR: Parcelable.Creator<SingleBundleEventDispatcher<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    /**
     * Null when data is null or not a Bundle, or when the Bundle holds nothing under the key
     * "DataObject".
     */
    val offerData: OfferList?
        get() = (data as? android.os.Bundle)?.getParcelable("DataObject")

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<SingleBundleEventDispatcher<*>> {

        override fun createFromParcel(parcel: Parcel) =
                SingleBundleEventDispatcher<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(SingleBundleEventDispatcher::class.java.classLoader),
                        parcel.readParcelable(SingleBundleEventDispatcher::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<SingleBundleEventDispatcher<*>>(size)
    }
}
