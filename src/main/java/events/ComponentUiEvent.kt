package events

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A state of the splash screen. With cached set, the event cache keeps the latest one under uiEventCacheTag, so a splash screen made later replays it.
 */
class ComponentUiEvent<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data),
) : UIEvent by delegate, Parcelable {

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        delegate.createMessage(this)
    }


    override fun getUiEventCacheTag(): String = Companion.uiEventCacheTag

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
        val TAG: String = ComponentUiEvent::class.java.canonicalName ?: ""

        val uiEventCacheTag: String = TAG

        operator fun invoke(messageType: UIEventMessageType, cached: Boolean): ComponentUiEvent<Boolean> =
            ComponentUiEvent(messageType, cached, UIEventMessageImpl(messageType, cached).apply { isTransient = cached })

        @JvmField
        val CREATOR: Parcelable.Creator<ComponentUiEvent<*>> = object : Parcelable.Creator<ComponentUiEvent<*>> {
            override fun createFromParcel(parcel: Parcel): ComponentUiEvent<*> = ComponentUiEvent<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(ComponentUiEvent::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<ComponentUiEvent<*>?> = arrayOfNulls(size)
        }
    }
}
