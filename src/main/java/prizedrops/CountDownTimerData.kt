package prizedrops

/**
 * The campaign's end time (epoch ms) and the unit words the countdown shows.
 */
data class CountDownTimerData(
    var expiresIn: Long? = null,
    var hoursText: String? = null,
    var minutesText: String? = null,
    var secondsText: String? = null
)
