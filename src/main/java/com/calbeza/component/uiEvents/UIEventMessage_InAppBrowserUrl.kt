package com.calbeza.component.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent

/**
 * Asks the main activity to open the URL in the in-app browser of the given type.
 */
class UIEventMessage_InAppBrowserUrl private constructor(
    val url: String,
    val inAppBrowserType: InAppBrowserType,
    private val delegate: UIEventMessageImpl<String> = UIEventMessageImpl(UIEventMessageType.IN_APP_BROWSER_URL, url),
) : UIEvent by delegate, Parcelable {

    enum class InAppBrowserType {
        DEFAULT,
        CASINO_OFFERS
    }

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        delegate.createMessage(this)
    }

    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel: URL, browser type name, then delegate.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(inAppBrowserType.name)
        out.writeParcelable(delegate, flags)
    }

    companion object {
        val TAG: String = UIEventMessage_InAppBrowserUrl::class.java.canonicalName ?: ""

        @JvmOverloads
        operator fun invoke(url: String, inAppBrowserType: InAppBrowserType = InAppBrowserType.DEFAULT): UIEventMessage_InAppBrowserUrl =
            UIEventMessage_InAppBrowserUrl(url, inAppBrowserType)

        @JvmField
        val CREATOR: Parcelable.Creator<UIEventMessage_InAppBrowserUrl> = object : Parcelable.Creator<UIEventMessage_InAppBrowserUrl> {
            override fun createFromParcel(parcel: Parcel): UIEventMessage_InAppBrowserUrl = UIEventMessage_InAppBrowserUrl(
                parcel.readString()!!,
                InAppBrowserType.valueOf(parcel.readString()!!),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<UIEventMessage_InAppBrowserUrl?> = arrayOfNulls(size)
        }
    }
}
