package com.calbeza.component.components.members_menu.myoffers_tab

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType
import android.view.View
/**
 * Asks the members menu to show an info popup under a view of the My Offers tab.
 */
class PopupInfoEventMessage<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        // Posted on construction: the delegate hands this wrapper to the bus.
        delegate.createMessage(this)
    }

    fun getPopupInfo(): PopupInfo? = data as? PopupInfo

    /**
     * The text of an info popup, and the view and x position it points at.
     */
    class PopupInfo(val popupInfoText: String?, val anchorView: View, val anchorPosX: Float)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): PopupInfoEventMessage<T> {
            return PopupInfoEventMessage(messageType, data)
        }

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): PopupInfoEventMessage<Any?> {
            return PopupInfoEventMessage(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PopupInfoEventMessage<*>> {
            override fun createFromParcel(parcel: Parcel): PopupInfoEventMessage<*> {
                return PopupInfoEventMessage<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(PopupInfoEventMessage::class.java.classLoader),
                    delegate = parcel.readParcelable(PopupInfoEventMessage::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<PopupInfoEventMessage<*>?> = arrayOfNulls(size)
        }
    }
}
