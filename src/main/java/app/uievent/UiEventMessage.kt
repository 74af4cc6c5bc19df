/*
 * Wraps a UIEventMessageImpl so that an event type and an optional payload can be raised as a
 * UIEvent and also written to a Parcel. Callers build instances through the companion invoke,
 * which creates a fresh delegate. The init block then calls createMessage on that delegate with
 * this wrapper. Every UIEvent method forwards to the delegate. Parceling writes the type name, the
 * payload and the delegate in that order, and createFromParcel reads them back the same way and
 * reuses the restored delegate.
 */
package app.uievent

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import java.util.concurrent.atomic.AtomicLong

class UiEventMessage private constructor(
    val messageType:UIEventMessageType, val data: Any? = null,
    private val delegate: UIEventMessageImpl<Any?> =
    UIEventMessageImpl(messageType, data)): UIEvent, Parcelable {

    class ParcelCreator:Parcelable.Creator<UiEventMessage> {
	    override fun newArray(size: Int): Array<out UiEventMessage?> {
		return arrayOfNulls(size)
	    }
	    override fun createFromParcel(source: Parcel):UiEventMessage {
		    // valueOf throws when the name matches no constant, and the !! fails on a null string.
		    val eventType = UIEventMessageType.valueOf(source.readString()!!)
		    val data = source.readValue(UiEventMessage::class.java.classLoader)
		    val delegate: UIEventMessageImpl<Any?> = source.readParcelable(UiEventMessage::class.java.classLoader)!!
	    	return UiEventMessage(eventType, data, delegate)
		}
	}
    companion object {
	    @JvmField
        val CREATOR: Parcelable.Creator<UiEventMessage> = ParcelCreator()
        /**
         * canonicalName can be null for some classes, so an empty string is used then.
         */
        val TAG = UiEventMessage::class.java.canonicalName ?: ""
        @JvmOverloads
        operator fun invoke(messageType:UIEventMessageType,  data: Any? = null) =
            UiEventMessage(messageType, data)
    }

    /**
     * This also runs for instances rebuilt from a Parcel, so createMessage is called again on the
     * restored delegate.
     */
    init {
	    delegate.createMessage(this)
    }

    override fun describeContents() = 0

    override fun getDataObject() = delegate.dataObject

    override fun getUIEventType() = delegate.uiEventType

    override fun getUiEventCacheTag() = delegate.uiEventCacheTag

    override fun getUniqueEventId() = delegate.uniqueEventId

	override fun isAllowedToBeStoredInOnSavedInstanceState() = delegate.isAllowedToBeStoredInOnSavedInstanceState

	override fun isPersistent() = delegate.isPersistent

    override fun isTransient() = delegate.isTransient

    override fun persistEvent() = delegate.persistEvent()

    override fun persistEvent(message: UIEvent) = delegate.persistEvent(message)

    override fun setPersistent(persistent: Boolean) = delegate.setPersistent(persistent)

    override fun setTransient(transient: Boolean) = delegate.setTransient(transient)

    override fun setUniqueEventId(uniqueEventId: AtomicLong) = delegate.setUniqueEventId(uniqueEventId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
	    dest.writeString(messageType.name)
	    // writeValue accepts only types Parcel can marshal, such as primitives, String,
	    // Parcelable, Serializable and supported collections, and throws on any other payload.
	    dest.writeValue(data)
	    dest.writeParcelable(delegate, flags)
    }
}
