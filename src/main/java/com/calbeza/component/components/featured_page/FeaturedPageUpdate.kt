/*
 * Holds one optional page command and makes it Parcelable. It writes a presence flag and then the
 * enum name. Creator reads these back in the same order, so the two sides must stay in step.
 */
package com.calbeza.component.components.featured_page

import android.os.Parcel
import android.os.Parcelable

class FeaturedPageUpdate(var event: Event? = null) : Parcelable {

    enum class Event
    {
        NOTIFY_DATASET_CHANGED,
        HANDLE_ARGUMENTS,
        NETWORK_REQUEST_FAILURE,
        REINIT
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag of 0 marks a null event and nothing else is written after it; a flag of 1 means
        // the enum name follows.
        if (event == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.event?.name)
        }

    }

    class Creator : Parcelable.Creator<FeaturedPageUpdate> {
        override fun createFromParcel(source: Parcel): FeaturedPageUpdate {

            // Event.valueOf throws for a name that is not a constant of this enum. The !! throws
            // if the flag is 1 but the string read back is null.
            val event =  if (source.readInt() == 0) null  else Event.valueOf(source.readString()!!)
            return FeaturedPageUpdate(event)
        }

        override fun newArray(size: Int): Array<FeaturedPageUpdate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturedPageUpdate> = Creator()
    }
}
