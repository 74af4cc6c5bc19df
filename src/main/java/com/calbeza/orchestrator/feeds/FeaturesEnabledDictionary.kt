/*
 * Wraps an optional list of feature strings as a parcelable feed whose equality and hash depend on
 * that list alone.
 */
package com.calbeza.orchestrator.feeds

import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed

@kotlinx.android.parcel.Parcelize
open class FeaturesEnabledDictionary(
    var features: List<String>? = null
) : BaseFeed(), Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals a base instance even
        // when the lists are the same.
        if (javaClass != other?.javaClass) return false

        other as FeaturesEnabledDictionary

        if (features != other.features) return false

        return true
    }

    override fun hashCode(): Int {
        return features?.hashCode() ?: 0
    }
}
