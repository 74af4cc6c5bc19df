/*
 * Parcelable event carrying subsequent bonus offers, with a caller-chosen message type and
 * optional data that is expected to be an OfferList. UIEvent members go to a UIEventMessageImpl
 * built over the same type and data. The event hands itself to that delegate's createMessage when
 * built. subsequentBonusOfferData reads the list back, and the parcel holds type name, data and
 * delegate in order.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.components.offers.OfferList

/**
 * Carries the subsequent bonus offers.
 */
class SubsequentBonusOffersUIEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = SubsequentBonusOffersUIEvent::class.java.canonicalName ?: ""
        operator fun invoke(messageType: UIEventMessageType): SubsequentBonusOffersUIEvent<Any> = SubsequentBonusOffersUIEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                SubsequentBonusOffersUIEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<SubsequentBonusOffersUIEvent<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    /**
     * Uses as?, so the result is null when data is null or of another type, rather than a
     * ClassCastException being thrown.
     */
    val subsequentBonusOfferData: OfferList?
        get() = data as? OfferList

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // writeValue supports only the types Parcel knows, such as strings, Bundles and
        // Parcelables, and throws a RuntimeException for any other.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<SubsequentBonusOffersUIEvent<*>> {

        override fun createFromParcel(parcel: Parcel) =
                SubsequentBonusOffersUIEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(SubsequentBonusOffersUIEvent::class.java.classLoader),
                        parcel.readParcelable(SubsequentBonusOffersUIEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<SubsequentBonusOffersUIEvent<*>>(size)
    }
}
