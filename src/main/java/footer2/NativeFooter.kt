/*
 * A hand-written Parcelable for the native footer: writeToParcel writes the two strings and then
 * the three lists as values, and NativeFooterCreator, reached through CREATOR, reads them back in
 * the same order with this class's loader. A null field comes back null.
 */
package footer2

import android.os.Parcel
import android.os.Parcelable

/**
 * The footer of the core content: copyright and footer text, the links placed in that text, and
 * the regulatory and social icons.
 */
data class NativeFooter(
    var copyrightLine: String? = null,
    var footerLine1: String? = null,
    var footerPlaceholderLinksDictionaryElements: List<FooterPlaceholderLink>? = null,
    var regulatoryItemDictionaryElements: List<RegulatoryItem>? = null,
    var socialItemDictionaryElements: List<SocialItem>? = null
) : Parcelable {

    /**
     * NativeFooterCreator reads the fields back in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(copyrightLine)
        out.writeString(footerLine1)
        // writeValue records each list's type along with its items, which readValue needs; the
        // link, regulatory and social items are Parcelable, so Parcel can write them.
        out.writeValue(footerPlaceholderLinksDictionaryElements)
        out.writeValue(regulatoryItemDictionaryElements)
        out.writeValue(socialItemDictionaryElements)
    }

    override fun describeContents(): Int = 0

    class NativeFooterCreator : Parcelable.Creator<NativeFooter> {
        /**
         * readValue returns Any?, so these list casts are unchecked and the elements are not
         * checked until they are used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NativeFooter {
            val loader = NativeFooter::class.java.classLoader
            return NativeFooter(
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as List<FooterPlaceholderLink>?,
                parcel.readValue(loader) as List<RegulatoryItem>?,
                parcel.readValue(loader) as List<SocialItem>?
            )
        }

        override fun newArray(size: Int): Array<NativeFooter?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeFooter> = NativeFooterCreator()
    }
}
