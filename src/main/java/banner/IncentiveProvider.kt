package banner

/**
 * The incentive banner's data: the row item built from the home-page banner, the user's play
 * status, and listeners for status changes.
 */
interface IncentiveProvider {

    fun getIncentiveDisplayableItem(bannerData: IncentiveBannerData): IncentiveDisplayableItem

    fun getIncentiveBannerStatusData(): IncentiveStatusData?

    fun onAttached(listener: IncentiveStatusListener)

    fun onDetached(listener: IncentiveStatusListener)
}
