/*
 * Carries a FEATURED_PAGE_UPDATE UI event whose data is usually a FeaturedPageUpdate. UIEvent
 * behaviour is delegated to a UIEventMessageImpl, and every construction passes the new message to
 * that delegate's createMessage. That includes messages rebuilt from a Parcel. Parcel writing and
 * CREATOR use the same order: the type name, then the data, then the delegate.
 */
package com.calbeza.component.components.featured_page

import android.os.Parcel
import android.os.Parcelable

import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

// Wrapper to pass various types of data as a UI event
class FeaturedPageUpdateMessage<out T : Any?> private constructor(val messageType: UIEventMessageType, val data: T? = null, private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)):
    UIEvent by delegate, Parcelable {


    /**
     * Null when the data object is absent or is not a FeaturedPageUpdate.
     */
    val featuredPageUpdateCommand: FeaturedPageUpdate? get() = dataObject as? FeaturedPageUpdate

    companion object {
        /**
         * Code outside this class can only build messages through this factory, so their type is
         * always FEATURED_PAGE_UPDATE.
         */
        operator fun <T> invoke(data: T? = null) = FeaturedPageUpdateMessage(UIEventMessageType.FEATURED_PAGE_UPDATE, data)

        @JvmField val CREATOR: Parcelable.Creator<FeaturedPageUpdateMessage<*>> = object : Parcelable.Creator<FeaturedPageUpdateMessage<*>> {
            // valueOf throws for an unknown type name. The !! throws if the delegate read back is
            // null.
            override fun createFromParcel(parcel: Parcel): FeaturedPageUpdateMessage<*> = FeaturedPageUpdateMessage<Any>(UIEventMessageType.valueOf(parcel.readString()!!), parcel.readValue(FeaturedPageUpdateMessage::class.java.classLoader), parcel.readParcelable(FeaturedPageUpdateMessage::class.java.classLoader)!!)
            override fun newArray(size: Int): Array<FeaturedPageUpdateMessage<*>?> = arrayOfNulls(size)
        }
    }

    init {
        delegate.createMessage(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageType.name)
        dest.writeValue(data)
        dest.writeParcelable(delegate, flags)
    }

    override fun describeContents() = 0
}
