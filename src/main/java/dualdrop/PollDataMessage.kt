package dualdrop

import com.google.gson.annotations.SerializedName

/**
 * A message of the jackpot club topic.
 */
data class PollDataMessage(
    @SerializedName("payload") val payload: JackpotClubPollData? = null
)
