/*
 * Carries a message type and optional data to the version update page as a UIEvent whose calls go
 * to a UIEventMessageImpl delegate built from the same type and data. The constructor is private,
 * so each event is built through invoke or the parcel creator, and each run of init hands the new
 * event to its delegate's createMessage. On a Parcel the event is its type name, then its data,
 * then its delegate, and ParcelCreator reads them back in that order.
 */
package versionupdate

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Tells the version update page that the update status has changed.
 */
class VersionUpdateEvents<T> private constructor(val messageType: UIEventMessageType, val data: T? = null,
                              private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType,
                                  data)): UIEvent by delegate, Parcelable {

    companion object {
        val TAG: String = VersionUpdateEvents::class.java.canonicalName ?: ""
        /**
         * With no data the event is typed Any and its data is null.
         */
        operator fun invoke(messageType: UIEventMessageType): VersionUpdateEvents<Any> = VersionUpdateEvents(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T?) =
                VersionUpdateEvents(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<VersionUpdateEvents<*>> = ParcelCreator()
    }

    init {
        delegate.createMessage(this)
    }

    /**
     * The type is written by enum name so valueOf can restore it, and writeValue lets the data be
     * null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<VersionUpdateEvents<*>> {

        override fun createFromParcel(parcel: Parcel) =
                VersionUpdateEvents<Any>(
                        UIEventMessageType.valueOf(parcel.readString()!!),
                        parcel.readValue(VersionUpdateEvents::class.java.classLoader),
                        parcel.readParcelable(VersionUpdateEvents::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<VersionUpdateEvents<*>>(size)
    }
}
