/*
 * UI event for a post-login dismissal that pairs a data value with a UIEventMessageImpl and
 * forwards every UIEvent call to it. The invoke factory is the public entry point and builds a
 * POSTLOGIN_MODAL_DISMISSED message around the redirect flag. The private constructor passes the
 * wrapper to the delegate through createMessage whenever one is built, including when it is
 * restored from a parcel.
 */
package app.loggedin

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import java.util.concurrent.atomic.AtomicLong

class UIEventWrapper<T> private constructor(val data: T, private val delegate: UIEventMessageImpl<T>) : UIEvent, Parcelable by delegate {

    companion object {
        operator fun invoke(redirectingToMembers: Boolean) : UIEventWrapper<Boolean> {
            val uiEventMessageImpl = UIEventMessageImpl(UIEventMessageType.POSTLOGIN_MODAL_DISMISSED, redirectingToMembers)
            return UIEventWrapper(redirectingToMembers, uiEventMessageImpl)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<UIEventWrapper<*>> {
            override fun createFromParcel(inParcelable: Parcel): UIEventWrapper<*> {
                // Reads fields in the order writeToParcel writes them, data value first and then
                // the delegate; a null delegate throws at the non-null assertion.
                return UIEventWrapper<Any?>(
                    inParcelable.readValue(UIEventWrapper::class.java.classLoader),
                    inParcelable.readParcelable(UIEventWrapper::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<UIEventWrapper<*>?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        delegate.createMessage(this)
    }

    override fun getDataObject() = delegate.dataObject

    override fun getUIEventType() = delegate.uiEventType

    override fun getUiEventCacheTag() = delegate.uiEventCacheTag

    override fun getUniqueEventId() = delegate.uniqueEventId

    override fun setUniqueEventId(uniqueEventId: AtomicLong) {
        delegate.setUniqueEventId(uniqueEventId)
    }

    override fun isAllowedToBeStoredInOnSavedInstanceState(): Boolean {
        return delegate.isAllowedToBeStoredInOnSavedInstanceState
    }

    override fun isPersistent() = delegate.isPersistent
    override fun setPersistent(value: Boolean) {
        delegate.isPersistent = value
    }

    override fun isTransient()= delegate.isTransient
    override fun setTransient(value: Boolean) {
        delegate.isTransient = value
    }

    override fun persistEvent() {
        delegate.persistEvent()
    }

    override fun persistEvent(message: UIEvent) {
        delegate.persistEvent(message)
    }

    /**
     * Reads the delegate's data object, not the data field, and the cast throws unless that object
     * is a non-null Boolean.
     */
    fun isRedirectingToMembers() = dataObject as Boolean

    override fun describeContents() = 0

    /**
     * Overrides the delegated writer so the data value is written ahead of the delegate.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }
}
