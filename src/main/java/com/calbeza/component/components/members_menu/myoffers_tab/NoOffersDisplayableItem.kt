/*
 * Holds the text, label resource and optional link shown when the tab has no offers, and writes
 * them to and reads them from an Android Parcel. writeToParcel and createFromParcel must keep the
 * same field order: the text, the label int, then a presence flag followed by the link only when
 * the flag is 1.
 */
package com.calbeza.component.components.members_menu.myoffers_tab

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.StringResources
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.feeds.MenuLink

data class NoOffersDisplayableItem(
    var noOffersText: String? = null,
    var viewOffersText: Int = StringResources.members_tab_my_offers_view_offers,
    var noOffersLink : MenuLink? = null
) : AdapterItem, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(noOffersText)
        out.writeInt(viewOffersText)
        val link = noOffersLink
        if(link == null)
            // 0 marks a null link, so the reader does not try to read a MenuLink.
            out.writeInt(0)
        else{
            out.writeInt(1)
            link.writeToParcel(out, flags)
        }
    }

    class NoOffersDisplayableItemCreator : Parcelable.Creator<NoOffersDisplayableItem> {
        override fun createFromParcel(parcel: Parcel): NoOffersDisplayableItem {
            return NoOffersDisplayableItem(
                parcel.readString(),
                parcel.readInt(),
                if(parcel.readInt() == 0)
                    null
                else
                    MenuLink.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<NoOffersDisplayableItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoOffersDisplayableItem> = NoOffersDisplayableItemCreator()
    }

}
