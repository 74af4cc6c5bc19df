/*
 * Parcelable UI event for the prize-drop modals feed, delegating UIEvent to a UIEventMessageImpl.
 * Its prizeDropModalsContent getter casts the carried data to the feed content.
 */
package prizedropevents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import prizedrops.PrizeDropModalsContent
/**
 * Results of the prize-drop modals feed.
 */
class PrizeDropModalsEvent<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        // Posted on construction: the delegate hands this wrapper to the bus.
        delegate.createMessage(this)
    }

    /**
     * The modals feed of a PRIZE_DROP_MODAL_CONTENT_SUCCESS event; it throws for other events.
     */
    val prizeDropModalsContent: PrizeDropModalsContent
        get() = data as PrizeDropModalsContent

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // writeValue picks the encoding from the data's runtime type; a value of a type Parcel
        // cannot write makes it throw.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): PrizeDropModalsEvent<T> {
            return PrizeDropModalsEvent(messageType, data)
        }

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): PrizeDropModalsEvent<Any?> {
            return PrizeDropModalsEvent(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PrizeDropModalsEvent<*>> {
            // The three reads mirror writeToParcel's three writes, in the same order. A missing
            // type name or delegate fails the non-null assertions.
            override fun createFromParcel(parcel: Parcel): PrizeDropModalsEvent<*> {
                return PrizeDropModalsEvent<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(PrizeDropModalsEvent::class.java.classLoader),
                    delegate = parcel.readParcelable(PrizeDropModalsEvent::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<PrizeDropModalsEvent<*>?> = arrayOfNulls(size)
        }
    }
}
