/*
 * Carries the hosted-redirect link through a Parcel as a single nullable string.
 */
package members

import android.os.Parcel
import android.os.Parcelable

/**
 * The members settings of the core content: the link of the hosted-redirect page.
 */
class MembersConfigurationDictionary(val hostedRedirectLink: String? = null) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The one string written here is the one CREATOR reads back. A field added later must be
     * written and read in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hostedRedirectLink)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MembersConfigurationDictionary> = object : Parcelable.Creator<MembersConfigurationDictionary> {
            override fun createFromParcel(parcel: Parcel) = MembersConfigurationDictionary(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<MembersConfigurationDictionary>(size)
        }
    }
}
