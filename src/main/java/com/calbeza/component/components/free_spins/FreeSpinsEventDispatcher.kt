package com.calbeza.component.components.free_spins

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * Results of the free-spins feeds: content, eligibility or claim.
 */
class FreeSpinsEventDispatcher<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        // Posted on construction: the delegate hands this wrapper to the bus.
        delegate.createMessage(this)
    }

    val freeSpinsContent: FreeSpinsItem?
        get() = data as? FreeSpinsItem

    val freeSpinsEligibility: FreeSpinsEligibility?
        get() = data as? FreeSpinsEligibility

    val freeSpinsClaim: FreeSpinsClaimResult?
        get() = data as? FreeSpinsClaimResult

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        @JvmStatic
        operator fun <T> invoke(messageType: UIEventMessageType, data: T? = null): FreeSpinsEventDispatcher<T> {
            return FreeSpinsEventDispatcher(messageType, data)
        }

        @JvmStatic
        operator fun invoke(messageType: UIEventMessageType): FreeSpinsEventDispatcher<Any?> {
            return FreeSpinsEventDispatcher(messageType, null)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<FreeSpinsEventDispatcher<*>> {
            override fun createFromParcel(parcel: Parcel): FreeSpinsEventDispatcher<*> {
                return FreeSpinsEventDispatcher<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(FreeSpinsEventDispatcher::class.java.classLoader),
                    delegate = parcel.readParcelable(FreeSpinsEventDispatcher::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<FreeSpinsEventDispatcher<*>?> = arrayOfNulls(size)
        }
    }
}
