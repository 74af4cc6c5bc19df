/*
 * Carries one nav bar event and an optional url between components as a Parcelable. writeToParcel
 * writes a presence flag, then the enum name when the flag is set, then the url. ParcelCreator
 * reads the same fields back in that order, so the two methods must change together.
 */
package com.calbeza.component.components.navigation

import android.os.Parcel
import android.os.Parcelable

class NavBarUpdate(
        var event: Event? = null,
        var url: String? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        event?.let {
            // Flag 1 means an enum name follows and 0 means the event is null; the url is written
            // in both cases.
            out.writeInt(1)
            out.writeString(it.name)
        } ?: out.writeInt(0)

        out.writeString(url)
    }

    enum class Event {
        MEMBERS_DROPDOWN_REMOVED,
        DISPLAY_PROGRESS_INDICATOR,
        INITIALISE,
        ENABLED_FEATURES_UPDATED,
        CURRENCY_FORMAT_UPDATED,
        SHOW_OFFERS_PAGE,
        SELECT_FEATURED_TAB,
        SELECT_GAMES_TAB,
        SELECT_ROOMS_TAB,
        SELECT_FAVOURITES_TAB,
        SELECT_OFFERS_TAB,
        SELECT_SEARCH_TAB,
        RESET
    }

    class ParcelCreator : Parcelable.Creator<NavBarUpdate> {
        override fun createFromParcel(parcel: Parcel) =
                NavBarUpdate(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // valueOf throws if the stored name matches no constant, so renaming a
                            // constant breaks reading parcels that hold the old name.
                            Event.valueOf(parcel.readString()!!)
                        },
                        parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<NavBarUpdate>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NavBarUpdate> = ParcelCreator()
    }

}
