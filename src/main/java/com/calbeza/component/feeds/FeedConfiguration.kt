/*
 * Holds feed-wide configuration and makes it passable through an Android Parcel: footer, currency
 * formats, link, rule and topic dictionaries, URLs, headers and search. writeToParcel writes the
 * fifteen properties in declaration order. Each nullable object gets a 0/1 presence flag, and each
 * list gets a flag followed by its size and elements. FeedConfigurationCreator reads the same
 * sequence back through each nested type's creator. getMappedRegulatoryListDictionary has no part
 * in parceling; it stamps a LinkSource onto the regulatory menu links in place.
 */
package com.calbeza.component.feeds

import android.os.Parcel
import android.os.Parcelable

import app.netposition.NetPositionHeader
import com.calbeza.component.components.categories.GameCategory
import com.calbeza.component.components.currency_formatter.CurrencyFormatDictionary
import com.calbeza.component.components.session_header.RegulatoryHeader
import com.calbeza.component.components.topics.Topic
import com.calbeza.component.enums.LinkSource
import footer2.NativeFooter
import members.MembersConfigurationDictionary
import kotlinx.parcelize.parcelableCreator

/**
 * The class is open, as are nativeFooter and currencyFormatDictionary. writeToParcel reads those
 * two through their getters, so a subclass's overriding values are what get written.
 */
open class FeedConfiguration (
    open var nativeFooter: NativeFooter? = null,
    open var currencyFormatDictionary: CurrencyFormatDictionary? = null,

    var imageLocation : String? = null,
    var gameCategoryDictionaryElements : List<GameCategory>? = null,
    var helpLinksDictionaryElements: List<HelpLink>? = null,
    var menuRegulatoryLinksDictionaryElements : List<MenuLink>? = null,
    var positionedMenuLinksDictionaryElements : List<MenuLink>? = null,
    var externalRulesDictionaryElements : List<ExternalRule>? = null,
    var topicDictionaryElements : List<Topic>? = null,
    var promotionRootURL : String? = null,
    var responsibleGamblingURL : String? = null,

    var membersConfigurationDictionary : MembersConfigurationDictionary? = null,
    var netPositionHeader: NetPositionHeader? = null,
    var search: SearchData? = null,

    var regulatoryHeaderList: List<RegulatoryHeader>? = null,
) : BaseFeed(), Parcelable {

    /**
     * Sets source on every element of the stored list and returns that same list. The change is
     * therefore visible through menuRegulatoryLinksDictionaryElements and through any earlier
     * reference to the list. A null list is left alone and null is returned. A later call with
     * another source overwrites the earlier one.
     */
    fun getMappedRegulatoryListDictionary(sourceParam: LinkSource = LinkSource.LINK_SOURCE_MEMBERS_REGULATORY_LINKS): List<MenuLink>? {
        menuRegulatoryLinksDictionaryElements?.forEach {
            it.source = sourceParam
        }
        return menuRegulatoryLinksDictionaryElements
    }

    override fun describeContents(): Int = 0

    /**
     * Any change to the order or encoding of a field here must be mirrored in createFromParcel.
     * The parcel carries no field names, so a mismatch shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        // The nested object writes itself straight after the flag, and this method adds no length
        // before it. The reader must therefore use the matching type's creator to consume exactly
        // what was written.
        if (nativeFooter == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            nativeFooter?.writeToParcel(out, flags)
        }

        if (currencyFormatDictionary == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            currencyFormatDictionary?.writeToParcel(out, flags)
        }

        // Strings carry no presence flag, since writeString records null by itself.
        out.writeString(imageLocation)


        // For example, two categories are written as 1, 2, then each category's own data. An empty
        // list is written as 1, 0, and a null list as just 0.
        if (gameCategoryDictionaryElements == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(gameCategoryDictionaryElements!!.size)

            gameCategoryDictionaryElements?.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (helpLinksDictionaryElements == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(helpLinksDictionaryElements!!.size)

            helpLinksDictionaryElements?.forEach {
                it.writeToParcel(out, flags)
            }
        }

        // Both menu link lists use the same MenuLink encoding and are read back with
        // MenuLink.CREATOR.
        if (menuRegulatoryLinksDictionaryElements == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(menuRegulatoryLinksDictionaryElements!!.size)

            menuRegulatoryLinksDictionaryElements?.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (positionedMenuLinksDictionaryElements == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(positionedMenuLinksDictionaryElements!!.size)

            positionedMenuLinksDictionaryElements?.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (externalRulesDictionaryElements == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(externalRulesDictionaryElements!!.size)
            externalRulesDictionaryElements?.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (topicDictionaryElements == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(topicDictionaryElements!!.size)
            topicDictionaryElements?.forEach {
                it.writeToParcel(out, flags)
            }
        }



        out.writeString(promotionRootURL)
        out.writeString(responsibleGamblingURL)

        // After the two URL strings come three more flagged single objects, then the flagged
        // regulatory header list, which holds the last values in the parcel.
        if (membersConfigurationDictionary == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            membersConfigurationDictionary?.writeToParcel(out, flags)
        }

        if (netPositionHeader == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            netPositionHeader?.writeToParcel(out, flags)
        }

        if (search == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            search?.writeToParcel(out, flags)
        }

        if (regulatoryHeaderList == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(regulatoryHeaderList!!.size)
            regulatoryHeaderList?.forEach {
                it.writeToParcel(out, flags)
            }
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FeedConfiguration> = FeedConfigurationCreator()
    }

    /**
     * Each list is rebuilt as a new ArrayList filled with the count that was read. GameCategory's
     * creator is looked up through kotlinx.parcelize's parcelableCreator, while the other types
     * use their CREATOR field directly.
     */
    class FeedConfigurationCreator : Parcelable.Creator<FeedConfiguration> {
        // Named arguments are evaluated in the order written, which must match the write order
        override fun createFromParcel(parcel: Parcel) = FeedConfiguration(
            nativeFooter = if (parcel.readInt() == 0) null else NativeFooter.CREATOR.createFromParcel(parcel),
            currencyFormatDictionary = if (parcel.readInt() == 0) null else CurrencyFormatDictionary.CREATOR.createFromParcel(parcel),
            imageLocation = parcel.readString(),
            gameCategoryDictionaryElements = if (parcel.readInt() == 0) null else ArrayList<GameCategory>().apply { repeat(parcel.readInt()) { this += parcelableCreator<GameCategory>().createFromParcel(parcel) } },
            helpLinksDictionaryElements = if (parcel.readInt() == 0) null else ArrayList<HelpLink>().apply { repeat(parcel.readInt()) { this += HelpLink.CREATOR.createFromParcel(parcel) } },
            menuRegulatoryLinksDictionaryElements = if (parcel.readInt() == 0) null else ArrayList<MenuLink>().apply { repeat(parcel.readInt()) { this += MenuLink.CREATOR.createFromParcel(parcel) } },
            positionedMenuLinksDictionaryElements = if (parcel.readInt() == 0) null else ArrayList<MenuLink>().apply { repeat(parcel.readInt()) { this += MenuLink.CREATOR.createFromParcel(parcel) } },
            externalRulesDictionaryElements = if (parcel.readInt() == 0) null else ArrayList<ExternalRule>().apply { repeat(parcel.readInt()) { this += ExternalRule.CREATOR.createFromParcel(parcel) } },
            topicDictionaryElements = if (parcel.readInt() == 0) null else ArrayList<Topic>().apply { repeat(parcel.readInt()) { this += Topic.CREATOR.createFromParcel(parcel) } },
            promotionRootURL = parcel.readString(),
            responsibleGamblingURL = parcel.readString(),
            membersConfigurationDictionary = if (parcel.readInt() == 0) null else MembersConfigurationDictionary.CREATOR.createFromParcel(parcel),
            netPositionHeader = if (parcel.readInt() == 0) null else NetPositionHeader.CREATOR.createFromParcel(parcel),
            search = if (parcel.readInt() == 0) null else SearchData.CREATOR.createFromParcel(parcel),
            regulatoryHeaderList = if (parcel.readInt() == 0) null else ArrayList<RegulatoryHeader>().apply { repeat(parcel.readInt()) { this += RegulatoryHeader.CREATOR.createFromParcel(parcel) } },
        )

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires for typed arrays.
         */
        override fun newArray(size: Int): Array<FeedConfiguration?> = arrayOfNulls(size)


    }
}
