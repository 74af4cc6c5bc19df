package sessionlimit

/**
 * Decides whether a game launch first shows the player's limits, and asks for them.
 */
interface SessionLimitDialogProvider {
    fun shouldSendRequestMessage(): Boolean

    fun sendRequestMessage()
}
