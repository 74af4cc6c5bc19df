package com.calbeza.component.components.call_to_action

import android.os.Parcel
import android.os.Parcelable

/**
 * An opt-in asked for by an offer: the offer's opt-in id and the texts shown for each outcome.
 */
class CtaOptInRequest() : Parcelable {
    var offerId: String? = null
    var text: String? = null
    var messageSuccess: String? = null
    var messageAlreadyOptedIn: String? = null
    var messageError: String? = null

    override fun describeContents() = 0

    /**
     * Field order must match createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(offerId)
        out.writeString(text)
        out.writeString(messageSuccess)
        out.writeString(messageAlreadyOptedIn)
        out.writeString(messageError)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CtaOptInRequest> = object : Parcelable.Creator<CtaOptInRequest> {
            override fun createFromParcel(parcel: Parcel) = CtaOptInRequest().apply {
                offerId = parcel.readString()
                text = parcel.readString()
                messageSuccess = parcel.readString()
                messageAlreadyOptedIn = parcel.readString()
                messageError = parcel.readString()
            }

            override fun newArray(size: Int) = arrayOfNulls<CtaOptInRequest>(size)
        }
    }
}
