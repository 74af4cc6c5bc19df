/*
 * Wraps a message type and optional payload as a bus event that can also be written to a Parcel.
 * Construction is private, so instances come from invoke or from CREATOR. createFromParcel goes
 * through the same constructor, so unparcelling also runs the init block and hands the event to
 * the bus again.
 */
package banner

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Tells the home page that the incentive banner's data changed.
 */
class UiEventPoster<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        // Posted on construction: the delegate hands this wrapper to the bus.
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the reads in createFromParcel: type name, payload, delegate.
     * writeValue throws for payload types Parcel cannot write.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): UiEventPoster<T> {
            return UiEventPoster(messageType, data)
        }

        /**
         * Lets Java callers post a payload-free type without supplying a type argument.
         */
        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): UiEventPoster<Any?> {
            return UiEventPoster(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<UiEventPoster<*>> {
            override fun createFromParcel(parcel: Parcel): UiEventPoster<*> {
                // valueOf throws when the stored name is not a UIEventMessageType constant; the
                // non-null assertions throw on a missing type name or delegate.
                return UiEventPoster<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(UiEventPoster::class.java.classLoader),
                    delegate = parcel.readParcelable(UiEventPoster::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<UiEventPoster<*>?> = arrayOfNulls(size)
        }
    }
}
