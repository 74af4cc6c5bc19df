package loggingout

/**
 * Hears that the user is about to be logged out, before the logout flow runs.
 */
fun interface LoggingOutListener {
    fun onLoggingOut()
}
