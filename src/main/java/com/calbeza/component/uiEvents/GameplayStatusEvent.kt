/*
 * Posts a game play screen request made of a type and an optional payload, and hands every UIEvent
 * call to a UIEventMessageImpl built from the same values. Each invoke creates the event, and init
 * posts it. The parcel form stores the type name, the payload and the delegate, and CREATOR
 * restores them without posting. For a status check, the receiver in the payload is the channel
 * the answer goes back through.
 */
package com.calbeza.component.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import android.os.ResultReceiver

/**
 * Game play screen requests. For GAMEPLAY_STATUS_CHECK the data is the ResultReceiver that takes the answer.
 */
class GameplayStatusEvent<T> private constructor(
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
     * Returns null when the payload is absent or of any other type; the event is still posted in
     * that case.
     */
    fun getGameplayStatusResultReceiver(): ResultReceiver? = data as? ResultReceiver

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // A ResultReceiver payload can go through writeValue because it is Parcelable; a payload
        // type that Parcel cannot write makes this call throw.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = GameplayStatusEvent::class.java.canonicalName ?: ""

        operator fun invoke(messageType: UIEventMessageType): GameplayStatusEvent<Any> = GameplayStatusEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T): GameplayStatusEvent<T> = GameplayStatusEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<GameplayStatusEvent<*>> = object : Parcelable.Creator<GameplayStatusEvent<*>> {
            override fun createFromParcel(parcel: Parcel): GameplayStatusEvent<*> = GameplayStatusEvent<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(GameplayStatusEvent::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<GameplayStatusEvent<*>?> = arrayOfNulls(size)
        }
    }
}
