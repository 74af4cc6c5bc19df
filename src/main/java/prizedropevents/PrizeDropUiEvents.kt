/*
 * Parcelable UI event for prize-drop screen changes. Unlike the banner and modals events it has no
 * typed getter, so its payload is read only through the untyped data property.
 */
package prizedropevents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Prize-drop changes for the screens: show or hide the widget, opt-in, expiry, id updated.
 */
class PrizeDropUiEvents<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        // Posted on construction: the delegate hands this wrapper to the bus.
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // Data is written with Parcel.writeValue, which needs a type that Parcel supports.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): PrizeDropUiEvents<T> {
            return PrizeDropUiEvents(messageType, data)
        }

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): PrizeDropUiEvents<Any?> {
            return PrizeDropUiEvents(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PrizeDropUiEvents<*>> {
            // Rebuilds the type from its name, then the data and the delegate, in writeToParcel's
            // order. The rebuilt event passes through init again and is handed to its delegate.
            override fun createFromParcel(parcel: Parcel): PrizeDropUiEvents<*> {
                return PrizeDropUiEvents<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(PrizeDropUiEvents::class.java.classLoader),
                    delegate = parcel.readParcelable(PrizeDropUiEvents::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<PrizeDropUiEvents<*>?> = arrayOfNulls(size)
        }
    }
}
