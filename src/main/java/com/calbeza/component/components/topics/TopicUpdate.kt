/*
 * Carries one optional event kind that the topic detail screen reacts to, parceled as a presence
 * flag followed by the constant's name.
 */
package com.calbeza.component.components.topics

import android.os.Parcel
import android.os.Parcelable

class TopicUpdate(
    var event: Event? = null
) : Parcelable {

    enum class Event {
        CONTENT_UPDATED,
        CATEGORIES_NAVBAR_FULLY_SHOW,
        CATEGORIES_ON_NAVBAR_SAME_BUTTON_CLICKED,
        NETWORK_REQUEST_FAILURE_TOPICS_GAMES,
        TOPICS_DETAIL_DISMISSED,
        TAG_SCREEN
    }

    override fun describeContents(): Int = 0

    /**
     * Writes 1 then the name when an event is set, otherwise only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        event?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TopicUpdate> =
            object : Parcelable.Creator<TopicUpdate> {
                // A 0 flag yields a null event; otherwise the name is looked up, and valueOf
                // throws for an unknown name.
                override fun createFromParcel(source: Parcel) = TopicUpdate(
                            if (source.readInt() == 0) null else
                                Event.valueOf(source.readString()!!))

                override fun newArray(size: Int): Array<TopicUpdate?> = arrayOfNulls(size)
            }
    }
}
