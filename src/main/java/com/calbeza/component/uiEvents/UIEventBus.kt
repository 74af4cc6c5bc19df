/*
 * Posts gaming-session events that hold a message type and an optional payload, with the UIEvent
 * contract delegated to a UIEventMessageImpl. A subscriber picks the payload out with the typed
 * getters, which return null on a type mismatch. Creating an event through invoke posts it at
 * once. The parcel round trip restores the type name, the payload and the delegate without posting
 * again.
 */
package com.calbeza.component.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import android.os.Bundle
import com.calbeza.component.components.slots.SessionCheckData
import com.calbeza.component.components.slots.SessionEndData
import com.calbeza.component.components.slots.SessionStartModel
import gamesession.ParcelableFeedBase

/**
 * Gaming-session events. The data is the feed result or the data Bundle of a dialog.
 */
class UIEventBus<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data),
) : UIEvent by delegate, Parcelable {

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        delegate.createMessage(this)
    }

    /**
     * Each getter is a safe cast of the payload, so a payload of another type, including a Bundle,
     * gives null instead of throwing.
     */
    fun getSessionCheckData(): SessionCheckData? = data as? SessionCheckData

    fun getSessionEventData(): ParcelableFeedBase? = data as? ParcelableFeedBase

    fun getSessionEndData(): SessionEndData? = data as? SessionEndData

    /**
     * The model from the Bundle that SessionStartModel.createSessionStartModelDataBundle built.
     */
    fun getSessionStartModel(): SessionStartModel? =
        (data as? Bundle)?.let { bundle -> bundle.keySet().map { bundle.get(it) }.filterIsInstance<SessionStartModel>().firstOrNull() }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = UIEventBus::class.java.canonicalName ?: ""

        operator fun invoke(messageType: UIEventMessageType): UIEventBus<Any> = UIEventBus(messageType)

        /**
         * The data type is inferred; for example, passing a SessionEndData gives
         * UIEventBus<SessionEndData>, and its getSessionEndData returns that value.
         */
        operator fun <T> invoke(messageType: UIEventMessageType, data: T): UIEventBus<T> = UIEventBus(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<UIEventBus<*>> = object : Parcelable.Creator<UIEventBus<*>> {
            override fun createFromParcel(parcel: Parcel): UIEventBus<*> = UIEventBus<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(UIEventBus::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<UIEventBus<*>?> = arrayOfNulls(size)
        }
    }
}
