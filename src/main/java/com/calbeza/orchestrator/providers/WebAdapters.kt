package com.calbeza.orchestrator.providers

import okhttp3.Response
import okhttp3.WebSocket
import websocket.SocketResponse
import websocket.WebSocketInterface

/**
 * The body is passed on as its string form; message and code are passed unchanged.
 */
fun Response.asSocketResponse(): SocketResponse = SocketResponse(message, body.toString(), code)

fun WebSocket.asWebSocketInterface(): WebSocketInterface {
    return WebSocketProvider.WebSocketAdapter(this)
}
