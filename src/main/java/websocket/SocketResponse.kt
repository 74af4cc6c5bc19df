package websocket

/**
 * The HTTP answer a web socket handshake got: its message, body and status code.
 */
class SocketResponse(val message: String, val body: String, val code: Int)
