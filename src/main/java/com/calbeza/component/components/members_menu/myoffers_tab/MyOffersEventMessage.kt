package com.calbeza.component.components.members_menu.myoffers_tab

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Taps in the My Offers tab: the data is a URL, a game token or the tapped offer.
 */
class MyOffersEventMessage<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        // Posted on construction: the delegate hands this wrapper to the bus.
        delegate.createMessage(this)
    }

    /**
     * The URL or game token of a link or game-pod tap, when the data is a String.
     */
    val stringData: String?
        get() = data as? String

    /**
     * The tapped offer, when the data is one.
     */
    val myOffersDictionary: MyOffersTabDictionary?
        get() = data as? MyOffersTabDictionary

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): MyOffersEventMessage<T> {
            return MyOffersEventMessage(messageType, data)
        }

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): MyOffersEventMessage<Any?> {
            return MyOffersEventMessage(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MyOffersEventMessage<*>> {
            override fun createFromParcel(parcel: Parcel): MyOffersEventMessage<*> {
                return MyOffersEventMessage<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(MyOffersEventMessage::class.java.classLoader),
                    delegate = parcel.readParcelable(MyOffersEventMessage::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<MyOffersEventMessage<*>?> = arrayOfNulls(size)
        }
    }
}
