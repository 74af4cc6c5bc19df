/*
 * Wraps a message type and a payload in a UIEvent whose members come from a UIEventMessageImpl
 * delegate. It makes the wrapper parcelable by writing the type's name, the payload and the
 * delegate. The invoke factories are the only way in from outside. CREATOR rebuilds through the
 * private constructor, passing the delegate it read so that no new one is made. Since init runs on
 * every construction, unparceling also calls createMessage on that delegate.
 */
package com.calbeza.component.components.members_menu.myoffers_tab

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The offer that the cancel dialog confirmed.
 */
class MyOffersDictionaryEvent<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        // Posted on construction: the delegate hands this wrapper to the bus.
        delegate.createMessage(this)
    }

    val myOffersDictionary: MyOffersTabDictionary?
        get() = data as? MyOffersTabDictionary

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The type travels by name and is read back with valueOf, which throws for a name the enum
        // does not have.
        out.writeString(messageType.name)
        // writeValue accepts any payload type that Parcel supports; reading it back needs the
        // class loader passed in CREATOR.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): MyOffersDictionaryEvent<T> {
            return MyOffersDictionaryEvent(messageType, data)
        }

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): MyOffersDictionaryEvent<Any?> {
            return MyOffersDictionaryEvent(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MyOffersDictionaryEvent<*>> {
            override fun createFromParcel(parcel: Parcel): MyOffersDictionaryEvent<*> {
                return MyOffersDictionaryEvent<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(MyOffersDictionaryEvent::class.java.classLoader),
                    delegate = parcel.readParcelable(MyOffersDictionaryEvent::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<MyOffersDictionaryEvent<*>?> = arrayOfNulls(size)
        }
    }
}
