package com.calbeza.component.components.wagering

import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The player's wagering summary: whether there is one to show.
 */
@Parcelize
open class WageringSummaryData(
    @SerializedName("show_summary")
    val showSummary: Boolean = false
) : BaseFeed(), Parcelable
