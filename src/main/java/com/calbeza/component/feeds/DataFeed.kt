/*
 * Holds a balance answer as four nullable fields and parcels them by hand. writeToParcel and
 * CREATOR must keep the same order: three boxed doubles written with writeValue, then the currency
 * string.
 */
package com.calbeza.component.feeds

import android.os.Parcel
import android.os.Parcelable

/**
 * A user's money data as the user-data service answers it: the balances and their currency.
 */
open class DataFeed(
    var totalBalance: Double? = null,
    var withdrawableBalance: Double? = null,
    var bonusBalance: Double? = null,
    var currencyCode: String? = null
) : BaseFeed(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeValue keeps a null balance apart from 0.0, which writeDouble could not do.
        out.writeValue(totalBalance)
        out.writeValue(withdrawableBalance)
        out.writeValue(bonusBalance)
        out.writeString(currencyCode)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataFeed> = object : Parcelable.Creator<DataFeed> {
            // Reads in write order; readValue gives null back for a written null, and the cast to
            // Double? keeps it.
            override fun createFromParcel(parcel: Parcel) = DataFeed(
                parcel.readValue(Double::class.java.classLoader) as Double?,
                parcel.readValue(Double::class.java.classLoader) as Double?,
                parcel.readValue(Double::class.java.classLoader) as Double?,
                parcel.readString())

            override fun newArray(size: Int): Array<DataFeed?> = arrayOfNulls(size)
        }
    }
}
