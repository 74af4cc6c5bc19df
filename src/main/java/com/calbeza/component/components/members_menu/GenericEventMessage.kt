/*
 * Wraps a UI event type and an optional payload of any type into a message that is both a UIEvent
 * and Parcelable. Every UIEvent call is forwarded to a UIEventMessageImpl delegate built from the
 * same type and payload, and the init block hands the finished message to that delegate. Parceling
 * writes the type name, the payload and the delegate in that order. Creator reads them back in the
 * same order and rebuilds the message around the restored delegate.
 */
package com.calbeza.component.components.members_menu

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import java.util.concurrent.atomic.AtomicLong

/**
 * The constructor is private, so outside code builds messages through the companion invoke
 * operators. The default delegate is used only when no delegate is passed; the Creator always
 * passes one.
 */
class GenericEventMessage<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> =
        UIEventMessageImpl(messageType, data)
) : UIEvent, Parcelable by delegate {

    init {
        // Runs after messageType, data and delegate are all set, so the delegate receives a
        // complete message.
        delegate.createMessage(this)
    }

    /**
     * Read from the payload when asked, so a subscriber that hears the message while the init block
     * posts it sees it too. It is non-null only when the payload is a String.
     */
    val url: String? get() = dataObject as? String

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericEventMessage<*>> = Creator()

        operator fun <T> invoke(
            messageType: UIEventMessageType,
            data: T? = null
        ): GenericEventMessage<T> =
            GenericEventMessage(messageType, data)

        operator fun invoke(messageType: UIEventMessageType): GenericEventMessage<Any?> =
            GenericEventMessage(messageType, null)
    }

    class Creator : Parcelable.Creator<GenericEventMessage<*>> {
        /**
         * Reads must follow the order writeToParcel writes. A null type name fails at !!, and a
         * name with no matching constant makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): GenericEventMessage<*> =
            GenericEventMessage<Any?>(
                messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                data = parcel.readValue(GenericEventMessage::class.java.classLoader),
                delegate = parcel.readParcelable<UIEventMessageImpl<Any?>>(GenericEventMessage::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<GenericEventMessage<*>?> =
            kotlin.arrayOfNulls(size)

    }

    /***Parcelable/UIEvent Interfaces***/
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }
    override fun getUIEventType(): UIEventMessageType? = delegate.uiEventType
    override fun getUniqueEventId(): Long = delegate.uniqueEventId
    override fun getUiEventCacheTag(): String = delegate.uiEventCacheTag
    override fun setUniqueEventId(uniqueEventId: AtomicLong) = delegate.setUniqueEventId(uniqueEventId)
    override fun isTransient(): Boolean = delegate.isTransient
    override fun setTransient(isTransient: Boolean) { delegate.isTransient = isTransient }
    override fun isPersistent(): Boolean = delegate.isPersistent
    override fun isAllowedToBeStoredInOnSavedInstanceState(): Boolean = delegate.isAllowedToBeStoredInOnSavedInstanceState
    override fun setPersistent(isPersistent: Boolean) { delegate.isPersistent = isPersistent }
    override fun persistEvent() = delegate.persistEvent()
    override fun persistEvent(message: UIEvent) = delegate.persistEvent(message)
    override fun getDataObject(): Any? = delegate.dataObject
}
