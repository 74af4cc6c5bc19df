/*
 * Wraps a nullable list of header pods, parcels it with writeList and compares two instances by
 * that list alone. equals and hashCode agree: two instances whose lists are equal, or both null,
 * are equal, and a null list hashes to 0.
 */
package com.calbeza.component.feeds

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.components.promo_header.PromotionsPagePod

/**
 * The promotions shown in the home page header, one pod each.
 */
class HeaderPromotionsDictionary(
    var promotionsPagePodList: List<PromotionsPagePod>? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeList(promotionsPagePodList)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        other is HeaderPromotionsDictionary && promotionsPagePodList == other.promotionsPagePodList

    override fun hashCode(): Int = promotionsPagePodList?.hashCode() ?: 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderPromotionsDictionary> = object : Parcelable.Creator<HeaderPromotionsDictionary> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = HeaderPromotionsDictionary(
                parcel.readArrayList(HeaderPromotionsDictionary::class.java.classLoader) as List<PromotionsPagePod>?)

            override fun newArray(size: Int): Array<HeaderPromotionsDictionary?> = arrayOfNulls(size)
        }
    }
}
