/*
 * Carries a UI event type with a Bundle that packs an optional ResultReceiver and an optional
 * result Bundle under two fixed keys. It follows the same pattern as GenericEventMessage. A
 * private constructor is reached through invoke, and a UIEventMessageImpl delegate serves every
 * UIEvent call and is handed the message in init. A Creator reads the type name, the bundle and
 * the delegate in the order writeToParcel writes them. getResultReceiver and getResultData unpack
 * the two entries from the delegate's data object.
 */
package com.calbeza.component.components.members_menu

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import androidx.core.os.bundleOf
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import java.util.concurrent.atomic.AtomicLong

/**
 * data here is the wrapper bundle made by getBundle, not the caller's result data.
 */
class ResultEventMessage private constructor(
    val messageType: UIEventMessageType,
    val data: Bundle? = null,
    private val delegate: UIEventMessageImpl<Bundle> =
        UIEventMessageImpl(messageType, data)
) : UIEvent, Parcelable by delegate {

    init {
        // Runs once data and delegate are set, handing the delegate the finished message; after
        // unparceling, it runs on the restored delegate.
        delegate.createMessage(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultEventMessage> = Creator()

        /**
         * bundleOf stores both keys even when a value is null, so the getters below find the key
         * and read back null.
         */
        fun getBundle(resultReceiver: ResultReceiver?, data: Bundle?): Bundle = bundleOf(
            ("RESULT_RECEIVER" to resultReceiver),
            ("RESULT_DATA" to data)
        )

        operator fun invoke(
            messageType: UIEventMessageType,
            resultReceiver: ResultReceiver? = null,
            data: Bundle? = null
        ): ResultEventMessage =
            ResultEventMessage(messageType, getBundle(resultReceiver, data))
    }

    class Creator : Parcelable.Creator<ResultEventMessage> {
        override fun createFromParcel(parcel: Parcel): ResultEventMessage =
            ResultEventMessage(
                messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                data = parcel.readBundle(ResultEventMessage::class.java.classLoader),
                delegate = parcel.readParcelable<UIEventMessageImpl<Bundle>>(ResultEventMessage::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<ResultEventMessage?> =
            kotlin.arrayOfNulls(size)

    }

    fun getResultReceiver(): ResultReceiver? =
        dataObject?.let {
            // Yields null when the data object is not a Bundle or lacks the key.
            if (it is Bundle && it.containsKey("RESULT_RECEIVER")) {
                it.getParcelable<ResultReceiver>("RESULT_RECEIVER")
            } else null
        }

    fun getResultData(): Bundle? =
        dataObject?.let {
            if (it is Bundle && it.containsKey("RESULT_DATA")) {
                it.getBundle("RESULT_DATA")
            } else null
        }

    /***Parcelable/UIEvent Interfaces***/
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The reads in Creator must follow these three writes in the same order.
        out.writeString(messageType.name)
        out.writeBundle(data)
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
