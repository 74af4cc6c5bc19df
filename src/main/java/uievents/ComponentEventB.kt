package uievents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A splash screen state a component reports; with cached set, the event cache keeps the latest one.
 */
class ComponentEventB<T> private constructor(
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


    override fun getUiEventCacheTag(): String = uiEventCacheTag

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
        val TAG: String = ComponentEventB::class.java.canonicalName ?: ""

        val uiEventCacheTag: String = TAG

        operator fun invoke(messageType: UIEventMessageType, cached: Boolean): ComponentEventB<Boolean> =
            ComponentEventB(messageType, cached, UIEventMessageImpl(messageType, cached).apply { isTransient = cached })

        @JvmField
        val CREATOR: Parcelable.Creator<ComponentEventB<*>> = object : Parcelable.Creator<ComponentEventB<*>> {
            override fun createFromParcel(parcel: Parcel): ComponentEventB<*> = ComponentEventB<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(ComponentEventB::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<ComponentEventB<*>?> = arrayOfNulls(size)
        }
    }
}
