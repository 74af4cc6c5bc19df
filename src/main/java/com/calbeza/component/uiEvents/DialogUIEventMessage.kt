/*
 * Carries dialog requests as UIEvents. The companion turns a DialogModel into a Bundle with
 * DialogModelProvider.createBundle and makes that Bundle the event's data, while a
 * UIEventMessageImpl delegate answers every UIEvent call. DialogUIEvent marks it as a dialog
 * request, and parcelling keeps the type name, the Bundle and the delegate together.
 */
package com.calbeza.component.uiEvents

import android.os.Parcel
import android.os.Parcelable
import android.os.Bundle
import com.calbeza.component.interfaces.DialogModel
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.providers.DialogModelProvider

/**
 * Asks the screen to show a dialog. The data is a Bundle that carries the DialogModel.
 */
class DialogUIEventMessage<T> private constructor(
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

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = DialogUIEventMessage::class.java.canonicalName ?: ""

        /**
         * From outside this is the only factory, so such an instance carries a Bundle built from
         * the model, never a raw DialogModel.
         */
        operator fun invoke(messageType: UIEventMessageType, dialogModel: DialogModel): DialogUIEventMessage<Bundle> =
            DialogUIEventMessage(messageType, DialogModelProvider.createBundle(dialogModel))

        @JvmField
        val CREATOR: Parcelable.Creator<DialogUIEventMessage<*>> = object : Parcelable.Creator<DialogUIEventMessage<*>> {
            // Rebuilds the event in the order writeToParcel wrote it; valueOf throws for an
            // unknown type name.
            override fun createFromParcel(parcel: Parcel): DialogUIEventMessage<*> = DialogUIEventMessage<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(DialogUIEventMessage::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<DialogUIEventMessage<*>?> = arrayOfNulls(size)
        }
    }
}
