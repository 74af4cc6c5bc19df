/*
 * Wraps a home-page update payload as a UI event that can be put in a Parcel. The private
 * constructor is reached through invoke, which always sets the type to CASINO_HOME_PAGE_UPDATE.
 * Every UIEvent method passes straight to the UIEventMessageImpl delegate. Each instance hands
 * itself to that delegate as soon as it is built. Callers such as NavBarScrollListener build these
 * events and never keep the result, so whatever the event does comes from that construction step.
 */
package com.calbeza.component.components.casino.homepage

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import java.util.concurrent.atomic.AtomicLong

class CasinoHomePageEvent<T> private constructor(
        val messageType: UIEventMessageType,
        val data: T? = null,
        private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
): UIEvent, Parcelable {

    /**
     * Runs after all constructor properties are set, so the delegate exists here, including the
     * one passed in when restoring from a Parcel.
     */
    init {
        delegate.createMessage(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CasinoHomePageEvent<*>> = CasinoHomePageEventCreator()

        /**
         * Lets callers write CasinoHomePageEvent(payload) without choosing a type; a null payload
         * is allowed.
         */
        operator fun <T> invoke(data: T? = null): CasinoHomePageEvent<T> {
            return CasinoHomePageEvent(UIEventMessageType.CASINO_HOME_PAGE_UPDATE, data)
        }
    }

    /*
    * Commands
    * */

    val command: CasinoHomePageUpdate?
        get() = dataObject as? CasinoHomePageUpdate

    /*
    * Delegates
    * */

    override fun getDataObject(): Any? =
        delegate.dataObject

    /**
     * The methods from here to setTransient hold no state of their own; ids, cache tag and
     * persistence flags all live in the delegate.
     */
    override fun getUIEventType(): UIEventMessageType? {
        return delegate.getUIEventType()
    }

    override fun getUiEventCacheTag(): String {
        return delegate.getUiEventCacheTag()
    }

    override fun getUniqueEventId(): Long {
        return delegate.getUniqueEventId()
    }

    override fun setUniqueEventId(uniqueEventId: AtomicLong) {
        delegate.setUniqueEventId(uniqueEventId)
    }

    override fun isAllowedToBeStoredInOnSavedInstanceState(): Boolean {
        return delegate.isAllowedToBeStoredInOnSavedInstanceState()
    }

    override fun persistEvent() {
        delegate.persistEvent()
    }

    override fun persistEvent(message: UIEvent) {
        delegate.persistEvent(message)
    }

    override fun isPersistent(): Boolean {
        return delegate.isPersistent()
    }

    override fun setPersistent(persistent: Boolean) {
        delegate.setPersistent(persistent)
    }

    override fun isTransient(): Boolean {
        return delegate.isTransient()
    }

    override fun setTransient(transient: Boolean) {
        delegate.setTransient(transient)
    }

    /*
    * Parcel
    * */

    override fun writeToParcel(
            out: Parcel,
            i: Int
    ) {
        // The order here (type name, raw data, delegate) must match the reads in createFromParcel
        // exactly.
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, i)
    }

    override fun describeContents(): Int {
        return 0
    }

    class CasinoHomePageEventCreator : Parcelable.Creator<CasinoHomePageEvent<*>> {

        override fun createFromParcel(parcel: Parcel): CasinoHomePageEvent<*> {
            // A missing or unknown type name throws here, through !! or valueOf. Passing the
            // restored delegate means the default delegate is not built, but init still runs on
            // it.
            return CasinoHomePageEvent(
                    UIEventMessageType.valueOf(parcel.readString()!!),
                    parcel.readValue(CasinoHomePageEvent::class.java
                            .classLoader),
                    parcel.readParcelable<UIEventMessageImpl<Any?>>(
                        CasinoHomePageEvent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CasinoHomePageEvent<*>?> {
            return arrayOfNulls(size)
        }
    }
}
