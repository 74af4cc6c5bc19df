/*
 * Wraps a category-page update payload as a UIEvent that can go into a Parcel. UIEvent calls are
 * forwarded to a UIEventMessageImpl delegate built from the same type and data. The companion
 * invoke fixes the type to CATEGORY_PAGE_UPDATE, and CREATOR rebuilds instances from a parcel.
 */
package com.calbeza.component.components.categories

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.uiEvents.UIEventMessageImpl
import com.calbeza.component.uiEvents.UIEventMessageType

class CategoryPageUpdateMessage<T> private constructor(
    val messageType: UIEventMessageType,
    val data: T? = null,
    private val delegate: UIEventMessageImpl<T> = UIEventMessageImpl(messageType, data)
) : UIEvent by delegate, Parcelable {

    init {
        // This runs after the delegate is set. It also runs for instances rebuilt by CREATOR, so a
        // restored delegate is handed the new wrapper.
        delegate.createMessage(this)
    }

    /**
     * This is null whenever the delegate's dataObject is not a CategoryUpdate.
     */
    val categoryUpdateCommand: CategoryUpdate<*>?
        get() = dataObject as? CategoryUpdate<*>

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The fields are written as type name, then data, then delegate, and createFromParcel must
        // read them in that same order.
        out.writeString(messageType.name)
        out.writeValue(data)
        out.writeParcelable(delegate, flags)
    }


    companion object {
        operator fun <T> invoke(data: T? = null): CategoryPageUpdateMessage<T> {
            return CategoryPageUpdateMessage(UIEventMessageType.CATEGORY_PAGE_UPDATE, data)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryPageUpdateMessage<*>> {
            override fun createFromParcel(parcel: Parcel): CategoryPageUpdateMessage<*> {
                return CategoryPageUpdateMessage<Any?>(
                    messageType = UIEventMessageType.valueOf(parcel.readString()!!),
                    data = parcel.readValue(CategoryPageUpdateMessage::class.java.classLoader),
                    delegate = parcel.readParcelable(CategoryPageUpdateMessage::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<CategoryPageUpdateMessage<*>?> {
                return arrayOfNulls(size)
            }
        }
    }

}
