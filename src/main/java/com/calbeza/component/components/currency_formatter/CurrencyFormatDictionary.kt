/*
 * Carries the user's currency format and writes its own Parcelable code. writeToParcel and CREATOR
 * must keep the same field order, since the fields are read back strictly by position.
 */
package com.calbeza.component.components.currency_formatter

import android.os.Parcel
import android.os.Parcelable

/**
 * How the user's currency is written: formatPattern holds the amount at "{0}" (for example
 * "£{0}"), with the given separators and number of decimals.
 */
data class CurrencyFormatDictionary(
    var currencyCode: String? = null,
    var formatPattern: String? = null,
    var decimalSeparator: String? = null,
    var groupingSeparator: String? = null,
    var decimalPlaces: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currencyCode)
        dest.writeString(formatPattern)
        dest.writeString(decimalSeparator)
        dest.writeString(groupingSeparator)
        // writeValue is used so that a null decimalPlaces survives the round trip, where writeInt
        // would not allow null.
        dest.writeValue(decimalPlaces)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyFormatDictionary> = object : Parcelable.Creator<CurrencyFormatDictionary> {
            // The values are read in the order they were written: currency code, pattern, decimal
            // separator, grouping separator, then decimal places.
            override fun createFromParcel(parcel: Parcel) = CurrencyFormatDictionary(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(CurrencyFormatDictionary::class.java.classLoader) as Int?
            )

            override fun newArray(size: Int): Array<CurrencyFormatDictionary?> = arrayOfNulls(size)
        }
    }
}
