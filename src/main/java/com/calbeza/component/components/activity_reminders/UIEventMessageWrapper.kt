package com.calbeza.component.components.activity_reminders

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import java.util.concurrent.atomic.AtomicLong

/**
 * Wraps a UIEventMessageImpl delegate, and every UIEvent member forwards to it. The constructor is
 * private, so instances come from invoke or from CREATOR.
 */
class UIEventMessageWrapper<T : Any> private constructor (val messageType: UIEventMessageType, val data: T? = null, private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl<T>(messageType, data)) : UIEvent, Parcelable {
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UIEventMessageWrapper<*>> {
            override fun createFromParcel(source: Parcel): UIEventMessageWrapper<*> {
                // Reads must follow the order writeToParcel uses: type name, payload, then
                // delegate. A null or unknown type name throws.
                return UIEventMessageWrapper(
                    UIEventMessageType.valueOf(source.readString()!!),
                    source.readValue(UIEventMessageWrapper::class.java.classLoader),
                    source.readParcelable<Parcelable>(UIEventMessageWrapper::class.java.classLoader) as UIEventMessageImpl<Any>
                )
            }

            override fun newArray(size: Int): Array<UIEventMessageWrapper<*>?> {
                return arrayOfNulls(size)
            }
        }

        val TAG: String = UIEventMessageWrapper::class.java.canonicalName ?: ""

        /**
         * Creates an event of the given type, carrying an optional payload and a default UIEventMessageImpl delegate.
         */
        operator fun <T : Any> invoke (messageType: UIEventMessageType, data: T? = null): UIEventMessageWrapper<T> {
            return UIEventMessageWrapper(messageType, data)
        }
    }



    init {
        // This runs on every construction, including restoring from a parcel, so the delegate is
        // handed this wrapper each time.
        delegate.createMessage(this)
    }



    /**
     * Throws when dataObject is null or is not an ActivityReminderData.
     */
    val activityReminderData: ActivityReminderData
        get() = dataObject as ActivityReminderData



    override fun setUniqueEventId(uniqueEventId: AtomicLong) {
        delegate.setUniqueEventId(uniqueEventId)
    }

    override fun getDataObject(): Any? = delegate.dataObject



    override fun isTransient(): Boolean = delegate.isTransient

    override fun setTransient(isTransient: Boolean) {
        delegate.isTransient = isTransient
    }

    override fun isPersistent(): Boolean = delegate.isPersistent

    override fun setPersistent(isPersistent: Boolean) {
        delegate.isPersistent = isPersistent
    }

    override fun persistEvent() {
        delegate.persistEvent()
    }



    override fun persistEvent(message: UIEvent) {
        delegate.persistEvent(message)
    }



    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel.writeValue throws at runtime if data is a type Parcel cannot write.
        out.writeString(this.messageType.name)
        out.writeValue(this.data)
        out.writeParcelable(this.delegate, flags)
    }

    override fun getUniqueEventId(): Long = delegate.uniqueEventId

    override fun isAllowedToBeStoredInOnSavedInstanceState(): Boolean = delegate.isAllowedToBeStoredInOnSavedInstanceState

    override fun getUIEventType(): UIEventMessageType? = delegate.getUIEventType()

    override fun getUiEventCacheTag(): String = delegate.uiEventCacheTag
}
