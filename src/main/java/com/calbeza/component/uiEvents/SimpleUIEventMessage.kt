/*
 * Carries a UI event with an optional value of type T, keeping it in data and also passing it to a
 * UIEventMessageImpl delegate, to which each UIEvent call shown here is forwarded. The init block
 * gives the wrapper to its delegate on every construction path. Parceling writes the type name,
 * data and delegate in that order, and ParcelCreator reads them back the same way.
 */
package com.calbeza.component.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import java.util.concurrent.atomic.AtomicLong

class SimpleUIEventMessage<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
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

    override fun isPersistent() = delegate.isPersistent
    override fun setPersistent(value: Boolean) = delegate.setPersistent(value)
    override fun isTransient() = delegate.isTransient
    override fun setTransient(value: Boolean) = delegate.setTransient(value)

    override fun setUniqueEventId(uniqueEventId: AtomicLong) {
        delegate.setUniqueEventId(uniqueEventId)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeString(messageType.name)
            // writeValue accepts only the value types Parcel knows how to marshal, so a T outside
            // them makes parceling throw.
            writeValue(data)
            writeParcelable(delegate, flags)
        }
    }

    companion object {

        /**
         * The constructor is private and only this factory and ParcelCreator call it, so a message
         * built in code always has null data. Non-null data can only come back through
         * ParcelCreator.
         */
        operator fun invoke(messageType: UIEventMessageType) : SimpleUIEventMessage<Any> = SimpleUIEventMessage(messageType)

        @JvmField
        val CREATOR: Parcelable.Creator<SimpleUIEventMessage<*>> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SimpleUIEventMessage<*>> {
        /**
         * The generic type does not survive the parcel, so the result is SimpleUIEventMessage<*>
         * whose data is whatever readValue returns.
         */
        override fun createFromParcel(parcel: Parcel): SimpleUIEventMessage<*> {
            return SimpleUIEventMessage(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(SimpleUIEventMessage::class.java.classLoader),
                    delegate = parcel.readParcelable(SimpleUIEventMessage::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<SimpleUIEventMessage<*>?> {
            return arrayOfNulls(size)
        }
    }
}
