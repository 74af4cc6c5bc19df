package com.calbeza.component.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import android.os.Bundle
import com.calbeza.component.interfaces.DialogModel
import com.calbeza.component.providers.DialogModelProvider

/**
 * Asks the screen to show a dialog. The data is a Bundle that carries the DialogModel.
 */
class ChildSupportDialogEvents<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data),
) : UIEvent by delegate, DialogUIEvent, Parcelable {

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        delegate.createMessage(this)
    }

    /**
     * The Bundle that DialogModelProvider.getDialogModelFromBundle reads the model back from.
     */
    fun getDialogBundle(): Bundle? = dataObject as? Bundle

    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel: type name, then data, then delegate.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = ChildSupportDialogEvents::class.java.canonicalName ?: ""

        operator fun invoke(messageType: UIEventMessageType, dialogModel: DialogModel): ChildSupportDialogEvents<Bundle> =
            ChildSupportDialogEvents(messageType, DialogModelProvider.createBundle(dialogModel))

        @JvmField
        val CREATOR: Parcelable.Creator<ChildSupportDialogEvents<*>> = object : Parcelable.Creator<ChildSupportDialogEvents<*>> {
            override fun createFromParcel(parcel: Parcel): ChildSupportDialogEvents<*> = ChildSupportDialogEvents<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(ChildSupportDialogEvents::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<ChildSupportDialogEvents<*>?> = arrayOfNulls(size)
        }
    }
}
