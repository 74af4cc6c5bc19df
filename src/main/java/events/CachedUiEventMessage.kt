package events

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * An event the event cache keeps in memory, so a screen that registers later still gets it.
 */
class CachedUiEventMessage<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data).apply { isTransient = true },
) : UIEvent by delegate, Parcelable {

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        delegate.createMessage(this)
    }


    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel: type name, then data, then delegate.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = CachedUiEventMessage::class.java.canonicalName ?: ""

        operator fun invoke(messageType: UIEventMessageType): CachedUiEventMessage<Any> = CachedUiEventMessage(messageType)

        @JvmField
        val CREATOR: Parcelable.Creator<CachedUiEventMessage<*>> = object : Parcelable.Creator<CachedUiEventMessage<*>> {
            override fun createFromParcel(parcel: Parcel): CachedUiEventMessage<*> = CachedUiEventMessage<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(CachedUiEventMessage::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<CachedUiEventMessage<*>?> = arrayOfNulls(size)
        }
    }
}
