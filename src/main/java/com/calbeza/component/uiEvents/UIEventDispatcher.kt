package com.calbeza.component.uiEvents

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import android.os.Bundle
import android.os.ResultReceiver
import com.calbeza.component.interfaces.PresentationLayerCallback

/**
 * General screen requests. PRESENTATION_LAYER_CHECK_FRAGMENT_IS_RESUMED carries a fragment tag and takes the answer back.
 */
class UIEventDispatcher<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data),
) : UIEvent by delegate, Parcelable {

    // Declared before init, so an answer given while init posts the message is not reset after it.
    private var presented = false

    /**
     * Building the message posts it; one read back from a parcel is only handed to its delegate.
     */
    init {
        delegate.createMessage(this)
    }

    val selectedPosition: T?
        get() = data

    fun getFragmentTag(): String? = data as? String

    /**
     * The activity's answer to PRESENTATION_LAYER_CHECK_FRAGMENT_IS_RESUMED.
     */
    fun isPresented(presented: Boolean) {
        this.presented = presented
    }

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
        val TAG: String = UIEventDispatcher::class.java.canonicalName ?: ""

        operator fun invoke(messageType: UIEventMessageType): UIEventDispatcher<Any> = UIEventDispatcher(messageType)

        operator fun <T> invoke(messageType: UIEventMessageType, data: T): UIEventDispatcher<T> = UIEventDispatcher(messageType, data)

        const val PRESENTATION_LAYER_CALLBACK_KEY = "PRESENTATION_LAYER_CALLBACK_KEY"

        /**
         * Asks the activity whether the fragment with this tag is resumed. The answer comes back
         * only while the activity handles the event at once, on the main thread; otherwise false.
         */
        fun isPresented(fragmentTag: String): Boolean =
            UIEventDispatcher(UIEventMessageType.PRESENTATION_LAYER_CHECK_FRAGMENT_IS_RESUMED, fragmentTag).presented

        /**
         * The callback stored in the bundle under PRESENTATION_LAYER_CALLBACK_KEY, if any.
         */
        fun getPresentationLayerCallback(bundle: Bundle?): PresentationLayerCallback? =
            bundle?.getParcelable<Parcelable>(PRESENTATION_LAYER_CALLBACK_KEY) as? PresentationLayerCallback

        @JvmField
        val CREATOR: Parcelable.Creator<UIEventDispatcher<*>> = object : Parcelable.Creator<UIEventDispatcher<*>> {
            override fun createFromParcel(parcel: Parcel): UIEventDispatcher<*> = UIEventDispatcher<Any?>(
                UIEventMessageType.valueOf(parcel.readString()!!),
                parcel.readValue(UIEventDispatcher::class.java.classLoader),
                parcel.readParcelable(UIEventMessageImpl::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<UIEventDispatcher<*>?> = arrayOfNulls(size)
        }
    }
}
