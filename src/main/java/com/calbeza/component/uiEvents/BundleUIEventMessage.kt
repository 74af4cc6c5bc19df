/*
 * Wraps a UI event around a UIEventMessageImpl delegate and forwards each UIEvent call shown here
 * to it, so the type, id, cache tag, persistence flags and any Bundle payload are held by the
 * delegate. Instances come from the two companion invoke overloads or from ParcelCreator, and
 * every path runs the init block, which hands the new wrapper to its delegate. Parceling writes
 * the type name and then the delegate, and ParcelCreator reads them back in that order.
 */
package com.calbeza.component.uiEvents

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import java.util.concurrent.atomic.AtomicLong

/**
 * The delegate is built from the message type, with a feed's answer where one is given; this class
 * carries no data field of its own.
 */
class BundleUIEventMessage private constructor(val messageType: UIEventMessageType, private val delegate : UIEventMessageImpl<Bundle> = UIEventMessageImpl(messageType)) :UIEvent,
    Parcelable {

    /**
     * Runs once the delegate is set, including a delegate restored from a parcel, so the delegate
     * is given this wrapper before any forwarded call can reach it.
     */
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

    /**
     * The order here must match createFromParcel: type name first, then the delegate. No payload
     * is written separately, because any Bundle is inside the delegate.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeString(messageType.name)
            writeParcelable(delegate, flags)
        }
    }

    companion object {

        /**
         * Builds a message with no payload, since the default delegate gets only the type.
         */
        operator fun invoke(messageType: UIEventMessageType) : BundleUIEventMessage = BundleUIEventMessage(messageType)

        /** The message with the feed's answer as its data. */
        operator fun invoke(messageType: UIEventMessageType, data: Bundle) : BundleUIEventMessage = BundleUIEventMessage(messageType, UIEventMessageImpl(messageType, data))

        @JvmField
        val CREATOR: Parcelable.Creator<BundleUIEventMessage> = ParcelCreator()

        val TAG = BundleUIEventMessage::class.java.canonicalName ?: ""
    }

    class ParcelCreator : Parcelable.Creator<BundleUIEventMessage> {
        /**
         * A null string fails the non-null assertion, and a name not in UIEventMessageType makes
         * valueOf throw IllegalArgumentException. The restored delegate replaces the default one.
         */
        override fun createFromParcel(parcel: Parcel): BundleUIEventMessage {
            return BundleUIEventMessage(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    delegate = parcel.readParcelable(BundleUIEventMessage::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<BundleUIEventMessage?> {
            return arrayOfNulls(size)
        }
    }
}
