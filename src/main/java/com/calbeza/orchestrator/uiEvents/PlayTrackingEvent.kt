/*
 * Wraps a game token in a parcelable event of type RECENTLY_PLAYED_ADD_GAME_TOKEN. The UIEvent
 * interface is served by forwarding to a UIEventMessageImpl built from the same type and token.
 * Each new instance hands itself to that delegate's createMessage. The parcel holds the type name,
 * the token and the delegate, in that order.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Carries the token of the game the player started.
 */
class PlayTrackingEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = PlayTrackingEvent::class.java.canonicalName ?: ""
        /**
         * Callers build an event as PlayTrackingEvent(token); outside the class this is the only
         * way, since the constructor is private.
         */
        operator fun invoke(gameToken: String?) =
                PlayTrackingEvent(UIEventMessageType.RECENTLY_PLAYED_ADD_GAME_TOKEN, gameToken)

        @JvmField
        val CREATOR: Parcelable.Creator<PlayTrackingEvent<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<PlayTrackingEvent<*>> {

        /**
         * Reads back in the write order and rebuilds the event as PlayTrackingEvent<Any>. Passing
         * the parcelled delegate means no fresh one is made.
         */
        override fun createFromParcel(parcel: Parcel) =
                PlayTrackingEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(PlayTrackingEvent::class.java.classLoader),
                        parcel.readParcelable(PlayTrackingEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<PlayTrackingEvent<*>>(size)
    }
}
