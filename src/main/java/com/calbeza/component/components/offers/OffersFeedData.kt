/*
 * Holds the offers that Gson parses from the "offers" field, together with a source that callers
 * set afterwards, and serves both through OfferList. The list is changed in place: remove takes an
 * offer out, and the next getFirstOffer then returns the offer after it. Parcelling writes the
 * source name and then the list, and CREATOR reads them back in that order.
 */
package com.calbeza.component.components.offers

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.enums.OfferDataSource
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName

/**
 * The offers feed (pregame, unclaimed and subsequent-bonus offers): a list of offers and the
 * source the feed came from. The first offer is the current one.
 */
open class OffersFeedData : BaseFeed(), OfferList {

    @SerializedName("offers")
    private var offers: MutableList<OfferDictionary>? = null

    /**
     * Set through setDataSource. It is parcelled by enum name, with null written as a null string.
     */
    private var source: OfferDataSource? = null

    override fun getDataSource(): OfferDataSource? = source

    override fun setDataSource(dataSource: OfferDataSource?) {
        source = dataSource
    }

    /**
     * Null both when no list was parsed and when the list is empty.
     */
    override fun getFirstOffer(): OfferDictionary? = offers?.firstOrNull()

    override fun getOfferDictionaryList(): List<OfferDictionary>? = offers

    /**
     * Null, not 0, when no list was parsed; an empty list gives 0.
     */
    override fun getSize(): Int? = offers?.size

    override fun remove(offerDictionary: OfferDictionary) {
        // Removes the first element equal to the argument; it does nothing when the list is null
        // or holds no such offer.
        offers?.remove(offerDictionary)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(source?.name)
        // A missing list is written as an empty one, so a restored feed has an empty list instead
        // of null, and getSize returns 0 where it returned null before parcelling.
        out.writeParcelableList(offers ?: mutableListOf<OfferDictionary>(), flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OffersFeedData> {
            override fun createFromParcel(parcel: Parcel): OffersFeedData {
                return OffersFeedData().also {
                    // A name that matches no OfferDataSource constant makes valueOf throw.
                    it.source = parcel.readString()?.let { name -> OfferDataSource.valueOf(name) }
                    it.offers = parcel.readParcelableList(mutableListOf<OfferDictionary>(), OfferDictionary::class.java.classLoader)
                }
            }

            override fun newArray(size: Int): Array<OffersFeedData?> = arrayOfNulls(size)
        }
    }
}
