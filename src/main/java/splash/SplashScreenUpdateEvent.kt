/*
 * A UI event that hands its UIEvent behaviour to a UIEventMessageImpl delegate and can cross a
 * Parcel. writeToParcel writes the type's name, the data and the delegate, and ParcelCreator
 * rebuilds all three in that order.
 */
package splash

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Carries a state the splash screen shows, such as location allowed; the event cache keeps the last one.
 */
class SplashScreenUpdateEvent<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = SplashScreenUpdateEvent::class.java.canonicalName ?: ""
        /**
         * Without data, the event is typed Any and its data is null.
         */
        operator fun invoke(messageType: UIEventMessageType): SplashScreenUpdateEvent<Any> = SplashScreenUpdateEvent(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                SplashScreenUpdateEvent(messageType, data)

        /**
         * A static field, so Parcel finds the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SplashScreenUpdateEvent<*>> = ParcelCreator()
    }

    init {
        // Runs on every construction, including one rebuilt from a parcel.
        delegate.createMessage(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // data must be a type that Parcel.writeValue supports, or writing throws.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<SplashScreenUpdateEvent<*>> {

        /**
         * valueOf throws IllegalArgumentException for a type name the enum lacks.
         */
        override fun createFromParcel(parcel: Parcel) =
                SplashScreenUpdateEvent<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(SplashScreenUpdateEvent::class.java.classLoader),
                        parcel.readParcelable(SplashScreenUpdateEvent::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<SplashScreenUpdateEvent<*>>(size)
    }
}
