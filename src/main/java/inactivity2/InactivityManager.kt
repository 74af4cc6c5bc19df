package inactivity2

/**
 * What the inactivity warning dialog tells its manager.
 */
interface InactivityManager {
    fun onTapStayLoggedIn()

    fun onTapLogout()

    fun onTapChangeInactivityTime()

    fun onInactivityDialogCreated()
}
