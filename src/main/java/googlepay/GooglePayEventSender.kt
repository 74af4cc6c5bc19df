/*
 * A parcelable UI event for Google Pay with an optional string message and an optional card flag;
 * invoke builds it and init hands it to createMessage on the delegate. Only messageType and
 * message go into the delegate; creditCardsAllowed is kept on this object alone.
 */
package googlepay

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Google Pay requests from a page and their answers: the message is the networks, the payment
 * request, the supported status or the payment token.
 */
class GooglePayEventSender private constructor(
    val messageType: UIEventMessageType,
    val message: String?,
    val creditCardsAllowed: Boolean?,
    private val delegate: UIEventMessageImpl<String> = UIEventMessageImpl(messageType, message)
) : UIEvent by delegate, Parcelable {

    init {
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeString(message)
        // writeValue keeps null apart from false for the Boolean?, which createFromParcel casts
        // back.
        out.writeValue(creditCardsAllowed)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmOverloads
        operator fun invoke(
            messageType: UIEventMessageType,
            message: String? = null,
            creditCardsAllowed: Boolean? = null
        ): GooglePayEventSender = GooglePayEventSender(messageType, message, creditCardsAllowed)

        @JvmField
        val CREATOR = object : Parcelable.Creator<GooglePayEventSender> {
            // Reads in the order writeToParcel wrote and passes the parcelled delegate in, so
            // createMessage runs on it again.
            override fun createFromParcel(parcel: Parcel): GooglePayEventSender {
                return GooglePayEventSender(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    message = parcel.readString(),
                    creditCardsAllowed = parcel.readValue(GooglePayEventSender::class.java.classLoader) as Boolean?,
                    delegate = parcel.readParcelable(GooglePayEventSender::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<GooglePayEventSender?> = arrayOfNulls(size)
        }
    }
}
