package websocket

/**
 * A web socket as the app's code sees it.
 */
interface WebSocketInterface {
    fun send(text: String): Boolean

    fun close(code: Int, reason: String?): Boolean
}
