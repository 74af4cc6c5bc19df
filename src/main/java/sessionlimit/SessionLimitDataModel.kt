package sessionlimit

import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The player's own limits from the server: session time per day, week and month, deposits over
 * 24 hours, 7 and 30 days, and the maximum balance. Values come as display text.
 */
@Parcelize
open class SessionLimitDataModel(
    @SerializedName("session_limit_daily")
    val sessionLimitDaily: String? = null,
    @SerializedName("session_limit_weekly")
    val sessionLimitWeekly: String? = null,
    @SerializedName("session_limit_monthly")
    val sessionLimitMonthly: String? = null,
    @SerializedName("deposit_limit_daily")
    val depositLimitDaily: String? = null,
    @SerializedName("deposit_limit_weekly")
    val depositLimitWeekly: String? = null,
    @SerializedName("deposit_limit_monthly")
    val depositLimitMonthly: String? = null,
    @SerializedName("maximum_balance")
    val maximumBalance: String? = null
) : BaseFeed(), Parcelable
