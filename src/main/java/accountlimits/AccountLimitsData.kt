package accountlimits

import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The limit breaches the player has not yet seen, each with its id and message.
 */
@Parcelize
open class AccountLimitsData(
    @SerializedName("notifications")
    val notifications: List<AccountLimitNotification>? = null
) : BaseFeed(), Parcelable {

    @Parcelize
    class AccountLimitNotification(
        @SerializedName("ubiid")
        val ubiid: Int = 0,
        @SerializedName("message")
        val message: String? = null
    ) : Parcelable
}
