/*
 * Wraps a permission request, carried as a Bundle, in a UI event that can be parcelled. Every
 * UIEvent call forwards to a UIEventMessageImpl delegate, which holds the id, cache tag and
 * persistent and transient flags. The permission getters read fixed keys out of the Bundle.
 * Outside code builds one through the companion invoke. Android rebuilds it through CREATOR, which
 * reads the type, the data and the delegate in the order writeToParcel wrote them.
 */
package com.calbeza.component.components.permissions

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import java.util.concurrent.atomic.AtomicLong

internal class PermissionsEventMessage<T> private constructor(val messageType: UIEventMessageType,
                                                              val data: T? = null,
                                                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)) : UIEvent,
    Parcelable {

    /**
     * Gives an empty array, never null, when the data is not a Bundle or has no array under the
     * key.
     */
    val permissionsArray get() = dataObject.castDataType<Bundle>()?.getStringArray(PERMISSIONS_REQUEST_ARRAY_KEY) ?: arrayOf()

    /**
     * The 1 applies only when the data is not a Bundle. A Bundle that lacks the key gives 0, since
     * Bundle.getInt returns 0 for a missing key.
     */
    val requestCode get() = dataObject.castDataType<Bundle>()?.getInt(PERMISSIONS_REQUEST_CODE_KEY) ?: 1

    /**
     * Null when the data is not a Bundle or holds no receiver under the key.
     */
    val resultReceiver get() = dataObject.castDataType<Bundle>()?.getParcelable<ResultReceiver>(PERMISSIONS_RESULT_RECEIVER_KEY)

    companion object {
        //==============================================================================================
        // fields

        val TAG = PermissionsEventMessage::class.java.canonicalName

        internal const val PERMISSIONS_REQUEST_ARRAY_KEY = "permissionsArray"
        internal const val PERMISSIONS_GRANT_RESULTS_KEY = "grantResultsArray"
        internal const val PERMISSIONS_RESULT_RECEIVER_KEY = "resultReceiver"
        internal const val PERMISSIONS_REQUEST_CODE_KEY = "requestCode"
        internal const val PERMISSIONS_PENDING_INTENT = "locationSettingsResult"

        //==============================================================================================
        // objects

        operator fun invoke(messageType: UIEventMessageType, dataObject: Bundle) = PermissionsEventMessage(messageType, dataObject)

        // Android looks this field up by name as a static field when unparcelling, so JvmField
        // exposes it directly instead of through a companion getter.
        @JvmField
        val CREATOR: Parcelable.Creator<PermissionsEventMessage<*>> = Creator()
    }

    /**
     * Runs on each construction, unparcelling included, and hands this wrapper to the delegate.
     */
    init {
        delegate.createMessage(this)
    }

    //==============================================================================================
    // UIEventMessage

    override fun getDataObject(): Any? = delegate.dataObject

    override fun getUIEventType(): UIEventMessageType? = delegate.uiEventType

    override fun getUiEventCacheTag(): String = delegate.uiEventCacheTag

    override fun getUniqueEventId(): Long = delegate.uniqueEventId

    override fun isAllowedToBeStoredInOnSavedInstanceState(): Boolean = delegate.isAllowedToBeStoredInOnSavedInstanceState

    /**
     * These flags live in the delegate, so they travel with it when the delegate is parcelled.
     */
    override fun isPersistent(): Boolean = delegate.isPersistent
    override fun setPersistent(isPersistent: Boolean) { delegate.isPersistent = isPersistent }

    override fun isTransient(): Boolean = delegate.isTransient
    override fun setTransient(isTransient: Boolean) { delegate.isTransient = isTransient }

    //==============================================================================================
    // public methods

    override fun setUniqueEventId(uniqueEventId: AtomicLong) = delegate.setUniqueEventId(uniqueEventId)

    override fun persistEvent() = delegate.persistEvent()

    override fun persistEvent(message: UIEvent) = delegate.persistEvent(message)

    //==============================================================================================
    // Parcelable methods

    override fun describeContents() = 0

    /**
     * Writes the type name, then the data, then the delegate. createFromParcel reads them back in
     * the same order, so any change here must be made there too.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    class Creator : Parcelable.Creator<PermissionsEventMessage<*>> {

        /**
         * valueOf throws on a name that is not a known type, and each !! throws if its value reads
         * back null. The rebuilt delegate is passed in, so no default delegate is created.
         */
        override fun createFromParcel(parcel: Parcel) = PermissionsEventMessage(
            UIEventMessageType.valueOf(parcel.readString()!!),
            parcel.readValue(PermissionsEventMessage::class.java.classLoader),
            parcel.readParcelable(PermissionsEventMessage::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<PermissionsEventMessage<*>>(size)
    }
}
