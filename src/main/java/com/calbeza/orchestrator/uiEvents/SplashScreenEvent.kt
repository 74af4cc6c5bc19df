/*
 * Parcelable event that asks the activity to present or update the splash screen, with a
 * caller-chosen message type and optional data. Its UIEvent members are forwarded to a
 * UIEventMessageImpl over the same type and data. The event hands itself to that delegate's
 * createMessage on creation. writeToParcel and ParcelCreator share one field order.
 */
package com.calbeza.orchestrator.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Asks the activity to present or update the splash screen.
 */
class SplashScreenEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        /**
         * Falls back to an empty string when the class has no canonical name.
         */
        val TAG: String = SplashScreenEvent::class.java.canonicalName ?: ""
        operator fun invoke(messageType: UIEventMessageType): SplashScreenEvent<Any> = SplashScreenEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                SplashScreenEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<SplashScreenEvent<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the enum name is written, so reading needs a UIEventMessageType that still has that
        // constant.
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<SplashScreenEvent<*>> {

        override fun createFromParcel(parcel: Parcel) =
                SplashScreenEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(SplashScreenEvent::class.java.classLoader),
                        parcel.readParcelable(SplashScreenEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<SplashScreenEvent<*>>(size)
    }
}
