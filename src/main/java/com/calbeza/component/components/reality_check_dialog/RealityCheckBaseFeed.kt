package com.calbeza.component.components.reality_check_dialog

import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The player's win/loss since login, for the reality-check dialog.
 */
@Parcelize
open class RealityCheckBaseFeed(
    @SerializedName("gaming_win_loss")
    val gamingWinLoss: Double? = null,
    @SerializedName("sports_win_loss")
    val sportsWinLoss: Double? = null
) : BaseFeed(), Parcelable
