/*
 * Carries a UI event with an optional value of type T, keeping it in data and also passing it to a
 * UIEventMessageImpl delegate, to which each UIEvent call shown here is forwarded. The two
 * companion factories build either a message with no value or one holding a Boolean, which
 * isFromBackground reads back. The init block gives the wrapper to its delegate on every
 * construction path. writeToParcel and ParcelCreator must keep the same field order: type name,
 * data, delegate.
 */
package com.calbeza.component.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import java.util.concurrent.atomic.AtomicLong

class UIEventMessage<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                                    private val delegate : UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)) :UIEvent,
                                        Parcelable {

    init {
        delegate.createMessage(this)
    }


    override fun persistEvent() {
        delegate.persistEvent()
    }

    override fun persistEvent(message: UIEvent) {
        delegate.persistEvent(message)
    }

    override fun describeContents(): Int = 0

    override fun getDataObject(): Any? {
        return delegate.dataObject
    }

    override fun getUIEventType(): UIEventMessageType? {
        return delegate.uiEventType
    }

    override fun getUiEventCacheTag(): String {
        return delegate.uiEventCacheTag
    }

    override fun getUniqueEventId(): Long {
        return delegate.uniqueEventId
    }

    override fun isAllowedToBeStoredInOnSavedInstanceState(): Boolean {
        return delegate.isAllowedToBeStoredInOnSavedInstanceState
    }

    /**
     * Casts the payload the delegate reports, so this works only when that payload is a Boolean,
     * as the two-argument invoke hands to the delegate. Anything else, including null, makes the
     * cast throw.
     */
    fun isFromBackground() : Boolean = dataObject as Boolean

    override fun isPersistent() = delegate.isPersistent
    override fun setPersistent(value: Boolean) = delegate.setPersistent(value)
    override fun isTransient() = delegate.isTransient
    override fun setTransient(value: Boolean) = delegate.setTransient(value)

    override fun setUniqueEventId(uniqueEventId: AtomicLong) {
        delegate.setUniqueEventId(uniqueEventId)
    }

    /**
     * The order must match createFromParcel. data goes through writeValue, so a T that Parcel
     * cannot marshal makes this throw.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeString(messageType.name)
            writeValue(data)
            writeParcelable(delegate, flags)
        }
    }

    companion object {

        operator fun invoke(messageType: UIEventMessageType) : UIEventMessage<Any> = UIEventMessage(messageType)

        operator fun invoke(messageType: UIEventMessageType, value: Boolean) : UIEventMessage<Boolean> = UIEventMessage(messageType, value)

        @JvmField
        val CREATOR: Parcelable.Creator<UIEventMessage<*>> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<UIEventMessage<*>> {
        override fun createFromParcel(parcel: Parcel): UIEventMessage<*> {
            return UIEventMessage(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(UIEventMessage::class.java.classLoader),
                    delegate = parcel.readParcelable(UIEventMessage::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<UIEventMessage<*>?> {
            return arrayOfNulls(size)
        }
    }
}
