/*
 * Carries one boolean result, read from the JSON key "r" and false by default, as a parcelable
 * feed.
 */
package com.calbeza.orchestrator.feeds

import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName

@kotlinx.android.parcel.Parcelize
open class ResultResponse(
    @SerializedName("r")
    var result: Boolean = false
) : BaseFeed(), Parcelable
