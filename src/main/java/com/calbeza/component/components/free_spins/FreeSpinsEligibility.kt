package com.calbeza.component.components.free_spins

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Whether the user may claim the free spins, and why not. It travels in bundles as its JSON.
 */
open class FreeSpinsEligibility : BaseFeed(), Parcelable {
    @SerializedName("notMetDeposit") var notMetDeposit: Boolean = false
    @SerializedName("isEligible") var isEligible: Boolean = false
    @SerializedName("offerExpired") var offerExpired: Boolean = false
    @SerializedName("claimed") var claimed: Boolean = false
    @SerializedName("nextClaimDate") var nextClaimDate: String = ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Gson().toJson(this, FreeSpinsEligibility::class.java))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FreeSpinsEligibility> {
            override fun createFromParcel(parcel: Parcel): FreeSpinsEligibility =
                Gson().fromJson(parcel.readString(), FreeSpinsEligibility::class.java)

            override fun newArray(size: Int): Array<FreeSpinsEligibility?> = arrayOfNulls(size)
        }
    }
}
