package com.calbeza.component.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.AppDepComponent
import com.calbeza.component.interfaces.UIEvent
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicLong

/**
 * The state behind every message wrapper. The wrapper calls createMessage(this) from its init
 * block; a new message is then posted on the event bus, while one read back from a parcel is only
 * given its new wrapper.
 */
class UIEventMessageImpl<T> private constructor(
    private val type: UIEventMessageType,
    private val data: T?,
    private var uniqueId: Long,
    private var persistent: Boolean,
    private var transient: Boolean,
    private val restored: Boolean
) : UIEvent, Parcelable {

    constructor(type: UIEventMessageType, data: T? = null) :
            this(type, data, EVENT_IDS.incrementAndGet(), type.isPersistent, type.isTransient, false)

    /**
     * A tagged message is cached under its wrapper's class name rather than its type's name.
     */
    constructor(type: UIEventMessageType, data: T?, isTagged: Boolean) : this(type, data) {
        tagged = isTagged
    }

    private var tagged = false

    /**
     * Skipped when the message is stored, so the wrapper and this delegate do not refer to each
     * other in the stored form.
     */
    @Transient
    private var parent: UIEvent? = null

    fun createMessage(parent: UIEvent) {
        this.parent = parent
        if (!restored) {
            AppDepComponent.getComponentDep().eventBus.post(parent)
        }
    }

    override fun persistEvent() {
        persistEvent(parent ?: this)
    }

    override fun persistEvent(message: UIEvent) {
        AppDepComponent.getComponentDep().eventCachePrefsInterface.persist(message.uiEventCacheTag, message)
    }

    override fun getDataObject(): Any? = data

    override fun getUIEventType(): UIEventMessageType = type

    override fun getUiEventCacheTag(): String =
        if (tagged) parent?.javaClass?.canonicalName ?: type.name else type.name

    override fun getUniqueEventId(): Long = uniqueId

    override fun setUniqueEventId(uniqueEventId: AtomicLong) {
        uniqueId = uniqueEventId.incrementAndGet()
    }

    override fun isAllowedToBeStoredInOnSavedInstanceState(): Boolean = true

    override fun isPersistent(): Boolean = persistent

    override fun setPersistent(persistent: Boolean) {
        this.persistent = persistent
    }

    override fun isTransient(): Boolean = transient

    override fun setTransient(isTransient: Boolean) {
        transient = isTransient
    }

    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeValue(data)
        out.writeLong(uniqueId)
        out.writeInt(if (persistent) 1 else 0)
        out.writeInt(if (transient) 1 else 0)
    }

    companion object {
        private val EVENT_IDS = AtomicLong()

        /**
         * Reads back a message that persistEvent stored under the type's name, or null.
         */
        @JvmStatic
        fun loadEvent(typeDef: Type, type: UIEventMessageType): Any? =
            AppDepComponent.getComponentDep().eventCachePrefsInterface.load(type.toString(), typeDef)

        @JvmField
        val CREATOR: Parcelable.Creator<UIEventMessageImpl<*>> = object : Parcelable.Creator<UIEventMessageImpl<*>> {
            override fun createFromParcel(parcel: Parcel): UIEventMessageImpl<*> = UIEventMessageImpl<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(UIEventMessageImpl::class.java.classLoader),
                parcel.readLong(), parcel.readInt() == 1, parcel.readInt() == 1, true)

            override fun newArray(size: Int): Array<UIEventMessageImpl<*>?> = arrayOfNulls(size)
        }
    }
}
