package websocket

/**
 * The HTTP answer to a web socket's opening request.
 */
data class SocketResponse(val message: String, val body: String, val code: Int)
