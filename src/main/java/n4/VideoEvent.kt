/*
 * Parcelable UI event for VideoController. The private constructor wraps a UIEventMessageImpl and
 * hands itself to it at init. Outside the class, the two invoke operators are the only way to
 * build one.
 */
package n4

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * A state change of a background video (shown, finished, interrupted, no connection), posted on
 * the event bus when it is made; VIDEO_VIEW_SHOW_VIDEO carries the share played as a Float.
 */
class VideoEvent<out T : Any?> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    companion object {
        /**
         * Without data, the event is a VideoEvent<Any> whose data is null.
         */
        operator fun invoke(messageType: UIEventMessageType) = VideoEvent<Any>(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T) = VideoEvent(messageType, data)

        @JvmField
        val CREATOR: Parcelable.Creator<VideoEvent<*>> = object : Parcelable.Creator<VideoEvent<*>> {
            // Reads in the order writeToParcel writes: the type's name, the data, then the
            // delegate. An unknown name makes valueOf throw.
            override fun createFromParcel(source: Parcel): VideoEvent<*> = VideoEvent<Any>(
                UIEventMessageType.valueOf(source.readString()!!),
                source.readValue(VideoEvent::class.java.classLoader),
                source.readParcelable(VideoEvent::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<VideoEvent<*>?> = arrayOfNulls(size)
        }
    }

    /**
     * This runs for every instance, so an event rebuilt from a Parcel is handed to its delegate
     * again.
     */
    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageType.name)
        dest.writeValue(data)
        dest.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0
}
