package com.calbeza.component.components.free_spins

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The answer to a free-spins claim: whether it worked, the spins won, the attempts left and the
 * dates of the next attempt and of the offer's end. It travels in bundles as its JSON.
 */
open class FreeSpinsClaimResult : BaseFeed(), Parcelable {
    @SerializedName("success") var success: Boolean = false
    @SerializedName("spinsWon") var spinsWon: String? = null
    @SerializedName("spinsRemaining") var spinsRemaining: Int = 0
    @SerializedName("nextClaimDate") var nextClaimDate: String = ""
    @SerializedName("endDate") var endDate: String = ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Gson().toJson(this, FreeSpinsClaimResult::class.java))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FreeSpinsClaimResult> {
            override fun createFromParcel(parcel: Parcel): FreeSpinsClaimResult =
                Gson().fromJson(parcel.readString(), FreeSpinsClaimResult::class.java)

            override fun newArray(size: Int): Array<FreeSpinsClaimResult?> = arrayOfNulls(size)
        }
    }
}
