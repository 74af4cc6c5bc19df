package banner

/**
 * Told when the user's incentive status changes without a deposit change.
 */
interface IncentiveStatusListener {
    fun onIncentiveStatusUpdated(canPlay: Boolean)
}
