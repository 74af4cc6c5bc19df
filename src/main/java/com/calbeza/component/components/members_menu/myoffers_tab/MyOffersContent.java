/*
 * Holds the My Offers feed as Gson fills it (the offers list, the empty-state text and link) plus
 * a claimed-update flag set from code. It implements MyOffersTabData so the tab can read and
 * change it through that interface. It parcels itself by hand: writeToParcel and CREATOR must read
 * and write the same fields in the same order.
 */
package com.calbeza.component.components.members_menu.myoffers_tab;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbeza.component.adapter_framework.AdapterItem;
import com.calbeza.component.feeds.BaseFeed;
import com.calbeza.component.feeds.MenuLink;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The My Offers feed: the user's offers, and the text and link shown when there are none.
 */
public class MyOffersContent extends BaseFeed implements MyOffersTabData {

    @SerializedName("offers")
    private List<MyOffersTabDictionary> myOffersTabDictionaryList;

    @SerializedName("noOffersText")
    private String noOffersText;

    @SerializedName("noOffersLink")
    private MenuLink noOffersLink;

    /**
     * Has no serialized name; it is set through setShouldUpdateClaimed and carried across
     * parceling.
     */
    private boolean shouldUpdateClaimed;

    public List<MyOffersTabDictionary> getMyOffersTabDictionaryList() {
        return myOffersTabDictionaryList;
    }

    @Override
    public MenuLink getNoOffersLink() {
        return noOffersLink;
    }

    @Override
    public String getNoOffersText() {
        return noOffersText;
    }

    @Override
    public boolean getShouldUpdateClaimed() {
        return shouldUpdateClaimed;
    }

    @Override
    public void removeDictionary(@NotNull AdapterItem item) {
        // A list absent from the feed stays null, and removal is then skipped. List.remove matches
        // by equals and drops only the first match.
        if (myOffersTabDictionaryList != null) {
            myOffersTabDictionaryList.remove(item);
        }
    }

    @Override
    public void setNoOffersLink(MenuLink menuLink) {
        this.noOffersLink = menuLink;
    }

    @Override
    public void setNoOffersText(String str) {
        this.noOffersText = str;
    }

    @Override
    public void setShouldUpdateClaimed(boolean value) {
        this.shouldUpdateClaimed = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written in the order createFromParcel reads them: list, text, link, flag.
        // Changing one side without the other misreads every field after the change.
        out.writeTypedList(myOffersTabDictionaryList);
        out.writeString(noOffersText);
        out.writeParcelable(noOffersLink, flags);
        // The flag travels as 1 or 0. Reading compares with 1, so any other int reads as false.
        out.writeInt(shouldUpdateClaimed ? 1 : 0);
    }

    public static final Parcelable.Creator<MyOffersContent> CREATOR = new Parcelable.Creator<MyOffersContent>() {
        @Override
        public MyOffersContent createFromParcel(Parcel parcel) {
            MyOffersContent content = new MyOffersContent();
            // A null list written by writeTypedList reads back as null, not as an empty list.
            content.myOffersTabDictionaryList = parcel.createTypedArrayList(MyOffersTabDictionary.CREATOR);
            content.noOffersText = parcel.readString();
            // MenuLink's class loader is passed so the nested parcelable can be rebuilt.
            content.noOffersLink = parcel.readParcelable(MenuLink.class.getClassLoader());
            content.shouldUpdateClaimed = parcel.readInt() == 1;
            return content;
        }

        @Override
        public MyOffersContent[] newArray(int size) {
            return new MyOffersContent[size];
        }
    };
}
