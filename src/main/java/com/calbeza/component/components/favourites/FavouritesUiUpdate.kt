/*
 * Carries an optional event and payload through a Parcel. writeToParcel writes a presence flag,
 * then the event's name, then the data. CREATOR reads them back in that same order, and the
 * payload's type argument is lost (Any?).
 */
package com.calbeza.component.components.favourites

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class FavouritesUiUpdate<T>(
        var event: Event? = null,
        var data: T? = null
) : Parcelable {
    fun get() = event

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        event?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)

        // The data must be a type that Parcel.writeValue supports, or writing fails.
        parcel.writeValue(data)
    }

    companion object CREATOR : Parcelable.Creator<FavouritesUiUpdate<*>>{
        override fun createFromParcel(parcel: Parcel): FavouritesUiUpdate<*> {
            val hasTypeOfUIEvent = parcel.readInt() != 0
            // valueOf throws if the stored name matches no Event constant.
            val type = if (hasTypeOfUIEvent) Event.valueOf(parcel.readString()!!) else null

            val data = parcel.readValue(FavouritesUiUpdate::class.java.classLoader)

            return FavouritesUiUpdate<Any?>(type, data)
        }

        override fun newArray(size: Int): Array<FavouritesUiUpdate<*>?> {
            return arrayOfNulls(size)
        }
    }

    enum class Event{
        NOTIFY_DATASET_CHANGED,
    }
}
