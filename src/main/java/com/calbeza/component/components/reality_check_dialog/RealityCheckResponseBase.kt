package com.calbeza.component.components.reality_check_dialog

import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The reality-check timings from the server, all in seconds, and whether win/loss is shown.
 */
@Parcelize
open class RealityCheckResponseBase(
    @SerializedName("interval_secs")
    val intervalSecs: Int = 0,
    @SerializedName("logged_in_time_secs")
    val loggedInTimeSecs: Int = 0,
    @SerializedName("time_until_check_secs")
    val timeUntilCheckSecs: Int = 0,
    @SerializedName("logout_timeout_secs")
    val logoutTimeoutSecs: Int = 0,
    @SerializedName("win_loss")
    val winLoss: Boolean = false
) : BaseFeed(), Parcelable
