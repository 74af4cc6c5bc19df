/*
 * Holds the texts, media references and two optional reel item lists for a free-spins banner. Gson
 * fills it from JSON by short lower-case keys or their upper-case alternates, and Android moves it
 * between components as a Parcelable. writeToParcel writes the int type, then 24 strings in
 * constructor order, then the number reel list and the fruit reel list. BannerCreator reads them
 * back by position in the same order, so adding, removing or reordering a field means changing
 * both sides to match.
 */
package com.calbeza.component.components.free_spins

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Each property takes its lower-case key and also accepts the upper-case alternate, so title1Text
 * is filled from either "tt" or "TT". Every string defaults to blank and both lists default to
 * null.
 */
class FreeSpinsBanner(
    @SerializedName(alternate = ["T"], value = "t") var bannerType: Int = BannerType.BannerStandard.type,

    @SerializedName(alternate = ["ASRT"], value = "asrt") var attemptsRemainingText: String = "",

    @SerializedName(alternate = ["ART"], value = "art") var attemptRemainingText: String = "",

    @SerializedName(alternate = ["BV"], value = "bv") var backgroundVideo: String = "",

    @SerializedName(alternate = ["AV"], value = "av") var alternateVideo: String = "",

    @SerializedName(alternate = ["CBT"], value = "cbt") var claimButtonText: String = "",

    @SerializedName(alternate = ["DT"], value = "dt") var depositText: String = "",

    @SerializedName(alternate = ["FST"], value = "fst") var freeSpinsText: String = "",

    @SerializedName(alternate = ["NAT"], value = "nat") var nextAttemptText: String = "",

    @SerializedName(alternate = ["PNT"], value = "pnt") var playNowText: String = "",

    @SerializedName(alternate = ["RIP"], value = "rip") var reelIconsPath: String = "",

    @SerializedName(alternate = ["ST"], value = "st") var spinsText: String = "",

    @SerializedName(alternate = ["TCLT"], value = "tclt") var termsAndConditionsLinkText: String = "",

    @SerializedName(alternate = ["TCLU"], value = "tclu") var termsAndConditionsLinkUrl: String = "",

    @SerializedName(alternate = ["TCT"], value = "tct") var termsAndConditionsText: String = "",

    @SerializedName(alternate = ["TT"], value = "tt") var title1Text: String = "",

    @SerializedName(alternate = ["T2T"], value = "t2t") var title2Text: String = "",

    @SerializedName(alternate = ["VPI"], value = "vpi") var videoPauseImage: String = "",

    @SerializedName(alternate = ["VPAT"], value = "vpat") var videoPauseImageAltText: String = "",

    @SerializedName(alternate = ["VPLI"], value = "vpli") var videoPlayImage: String = "",

    @SerializedName(alternate = ["VPLT"], value = "vplt") var videoPlayImageAltText: String = "",

    @SerializedName(alternate = ["BIU"], value = "biu") var backgroundImageUrl: String = "",

    @SerializedName(alternate = ["LBT"], value = "lbt") var loginButtonText: String = "",

    @SerializedName(alternate = ["WT"], value = "wt") var wonText: String = "",

    @SerializedName(alternate = ["SNAT"], value = "snat") var shortNextAttemptText: String = "",

    @SerializedName(alternate = ["SNR"], value = "snr")var slotMachineNumberReelItems: List<NumberReelItem>? = null,

    @SerializedName(alternate = ["SFR"], value = "sfr") var slotMachineFruitReelItems: List<FruitReelItem>? = null

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FreeSpinsBanner> = BannerCreator()
    }

    class BannerCreator : Parcelable.Creator<FreeSpinsBanner> {
        // Each list is read as a presence flag, then its size, then the items one after another
        override fun createFromParcel(parcel: Parcel): FreeSpinsBanner = FreeSpinsBanner(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<NumberReelItem>(size).apply {
                    // Each item is rebuilt by its own type's CREATOR, so this relies on the item
                    // layout matching what that item's writeToParcel emits below.
                    repeat(size) { add(NumberReelItem.CREATOR.createFromParcel(parcel)) }
                }
            },
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<FruitReelItem>(size).apply {
                    repeat(size) { add(FruitReelItem.CREATOR.createFromParcel(parcel)) }
                }
            }
        )

        /**
         * Only allocates a null-filled array of the requested size, as the Parcelable.Creator
         * contract asks.
         */
        override fun newArray(size: Int): Array<FreeSpinsBanner?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The type must stay first because the creator reads an int before any string. The strings
        // that follow are non-null Kotlin types, which is what the creator's readString()!!
        // depends on.
        out.writeInt(bannerType)
        out.writeString(attemptsRemainingText)
        out.writeString(attemptRemainingText)
        out.writeString(backgroundVideo)
        out.writeString(alternateVideo)
        out.writeString(claimButtonText)
        out.writeString(depositText)
        out.writeString(freeSpinsText)
        out.writeString(nextAttemptText)
        out.writeString(playNowText)
        out.writeString(reelIconsPath)
        out.writeString(spinsText)
        out.writeString(termsAndConditionsLinkText)
        out.writeString(termsAndConditionsLinkUrl)
        out.writeString(termsAndConditionsText)
        out.writeString(title1Text)
        out.writeString(title2Text)
        out.writeString(videoPauseImage)
        out.writeString(videoPauseImageAltText)
        out.writeString(videoPlayImage)
        out.writeString(videoPlayImageAltText)
        out.writeString(backgroundImageUrl)
        out.writeString(loginButtonText)
        out.writeString(wonText)
        out.writeString(shortNextAttemptText)
        // Each list is written as a presence flag, then its size, then the items one after another
        out.run {
            // forEach returns Unit, so this block's value is non-null whenever the list exists,
            // and the elvis writes 0 only for a null list. A 3-item list writes 1, 3 and three
            // item records. An empty list writes 1, 0 and comes back as an empty list rather than
            // null.
            slotMachineNumberReelItems?.run {
                out.writeInt(1)
                out.writeInt(size)
                // The caller's flags are passed on unchanged to each item.
                forEach { it.writeToParcel(out, flags) }
            } ?: out.writeInt(0)
        }
        out.run {
            // Same layout as the number reel list, and it must come after that list because the
            // creator reads them in this order.
            slotMachineFruitReelItems?.run {
                out.writeInt(1)
                out.writeInt(size)
                forEach { it.writeToParcel(out, flags) }
            } ?: out.writeInt(0)
        }
    }
}
