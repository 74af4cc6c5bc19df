/*
 * A two-level map of texts that parcels itself by turning each section into a nested Bundle. The
 * parcel starts with a flag: 0 for a null map, or 1 followed by one Bundle of sections.
 */
package com.calbeza.component.feeds

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * The app's texts from the content service: section name -> (string name -> text).
 */
open class LocalizedStrings(
    var localizedStringsMap: Map<String?, Map<String?, String?>>? = null
) : BaseFeed(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        val map = localizedStringsMap
        if (map == null) {
            // Writing only the 0 flag lets createFromParcel rebuild a feed whose map is null.
            out.writeInt(0)
            return
        }
        out.writeInt(1)
        val sections = Bundle()
        map.forEach { (section, strings) ->
            sections.putBundle(section, Bundle().apply { strings.forEach { (name, text) -> putString(name, text) } })
        }
        out.writeBundle(sections)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalizedStrings> = object : Parcelable.Creator<LocalizedStrings> {
            override fun createFromParcel(parcel: Parcel): LocalizedStrings {
                if (parcel.readInt() == 0) return LocalizedStrings()
                // The !! relies on writeToParcel having written a Bundle whenever the flag is 1.
                val sections = parcel.readBundle(LocalizedStrings::class.java.classLoader)!!
                // Sections are added in the Bundle's key order, which need not match the order of
                // the original map.
                val map = LinkedHashMap<String?, Map<String?, String?>>()
                sections.keySet().forEach { section ->
                    val strings = sections.getBundle(section)!!
                    // associateWith rebuilds each section's string map from the keys of its nested
                    // Bundle.
                    map[section] = strings.keySet().associateWith { strings.getString(it) }
                }
                return LocalizedStrings(map)
            }

            override fun newArray(size: Int): Array<LocalizedStrings?> = arrayOfNulls(size)
        }
    }
}
