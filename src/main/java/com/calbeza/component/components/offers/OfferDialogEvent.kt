/*
 * Wraps a message type and optional data as a bus event, and forwards UIEvent calls to a
 * UIEventMessageImpl. The one-argument invoke taking an OfferActionResult is the usual way the
 * offer dialog reports back to the game launch. The generic overloads accept any type and data.
 * Every build, including one from CREATOR, runs init, which calls createMessage.
 */
package com.calbeza.component.components.offers

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The offer dialog's result for the game launch: reload, continue or abort.
 */
class OfferDialogEvent<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        // Posted on construction: the delegate hands this wrapper to the bus.
        delegate.createMessage(this)
    }

    /**
     * This throws when data is null or anything other than an OfferActionResult, so read it only
     * on events built with a result.
     */
    val offerDialogActionResult: OfferActionResult
        get() = data as OfferActionResult

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        // writeValue writes an OfferActionResult enum as Serializable, and createFromParcel reads
        // the values back in the same order.
        out.writeParcelable(delegate, flags)
    }

    companion object {
        /**
         * Sends the dialog's outcome back to the game launch.
         */
        @JvmStatic
        operator fun invoke(result: OfferActionResult): OfferDialogEvent<OfferActionResult> {
            // The type is always PREGAME_OFFER_DIALOG_ACTION_RESULT, so listeners for that type
            // can read offerDialogActionResult.
            return OfferDialogEvent(UIEventMessageType.PREGAME_OFFER_DIALOG_ACTION_RESULT, result)
        }

        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): OfferDialogEvent<T> {
            return OfferDialogEvent(messageType, data)
        }

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): OfferDialogEvent<Any?> {
            return OfferDialogEvent(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OfferDialogEvent<*>> {
            override fun createFromParcel(parcel: Parcel): OfferDialogEvent<*> {
                // The delegate is restored from the parcel rather than rebuilt from the type and
                // data. valueOf throws on an unknown name.
                return OfferDialogEvent<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(OfferDialogEvent::class.java.classLoader),
                    delegate = parcel.readParcelable(OfferDialogEvent::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<OfferDialogEvent<*>?> = arrayOfNulls(size)
        }
    }
}
