/*
 * Wraps a message type and optional data as a bus event, and forwards UIEvent calls to a
 * UIEventMessageImpl. The one-argument invoke carries an OfferDialogUiUpdate under
 * OFFER_DIALOG_PROVIDER_UPDATED, and the open dialog reads it back through offerDialogUiUpdate.
 * Every build, including one from CREATOR, runs init, which calls createMessage.
 */
package com.calbeza.component.components.offers

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Updates from the offer dialog provider to the open offer dialog.
 */
class OfferDialogUiEvents<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        // Posted on construction: the delegate hands this wrapper to the bus.
        delegate.createMessage(this)
    }

    /**
     * This is null when data is absent or is not an OfferDialogUiUpdate.
     */
    val offerDialogUiUpdate: OfferDialogUiUpdate?
        get() = data as? OfferDialogUiUpdate

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        // OfferDialogUiUpdate is Serializable, so writeValue can carry it, but only if its own
        // data field also serializes.
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmStatic
        operator fun invoke(update: OfferDialogUiUpdate): OfferDialogUiEvents<OfferDialogUiUpdate> {
            // The type is always OFFER_DIALOG_PROVIDER_UPDATED for provider updates.
            return OfferDialogUiEvents(UIEventMessageType.OFFER_DIALOG_PROVIDER_UPDATED, update)
        }

        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): OfferDialogUiEvents<T> {
            return OfferDialogUiEvents(messageType, data)
        }

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): OfferDialogUiEvents<Any?> {
            return OfferDialogUiEvents(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OfferDialogUiEvents<*>> {
            override fun createFromParcel(parcel: Parcel): OfferDialogUiEvents<*> {
                // valueOf throws on an unknown type name, and the delegate comes from the parcel
                // rather than being rebuilt.
                return OfferDialogUiEvents<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(OfferDialogUiEvents::class.java.classLoader),
                    delegate = parcel.readParcelable(OfferDialogUiEvents::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<OfferDialogUiEvents<*>?> = arrayOfNulls(size)
        }
    }
}
