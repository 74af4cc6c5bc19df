/*
 * A parcelable adapter item for the My Offers tab holding the text and menu link shown when there
 * are no offers, a flag for whether claimed offers need updating, and removal of a dictionary
 * item.
 */
package com.calbeza.component.components.members_menu.myoffers_tab;

import android.os.Parcelable;

import com.calbeza.component.adapter_framework.AdapterItem;
import com.calbeza.component.feeds.MenuLink;

import org.jetbrains.annotations.NotNull;

public interface MyOffersTabData extends AdapterItem, Parcelable {

    @NotNull
    public static final Companion Companion = MyOffersTabData.Companion.$$INSTANCE;

    /**
     * The value ends in _KEY while the name does not; the Companion keeps an equal copy that must
     * match.
     */
    @NotNull
    public static final String UPDATE_CLAIMED = "UPDATE_CLAIMED_KEY";

    MenuLink getNoOffersLink();

    String getNoOffersText();

    boolean getShouldUpdateClaimed();

    void removeDictionary(@NotNull AdapterItem item);

    void setNoOffersLink(MenuLink menuLink);

    void setNoOffersText(String str);

    void setShouldUpdateClaimed(boolean value);

    public static final class Companion {

        static final Companion $$INSTANCE = new Companion();

        @NotNull
        public static final String UPDATE_CLAIMED = "UPDATE_CLAIMED_KEY";

        private Companion() {
        }
    }
}
