package com.calbeza.orchestrator.providers

import okhttp3.Response
import okhttp3.WebSocket
import websocket.SocketResponse
import websocket.WebSocketInterface

/**
 * body is read out as text, empty when there is none; message and code are passed unchanged.
 */
fun Response.asSocketResponse(): SocketResponse = SocketResponse(message, body?.string().orEmpty(), code)

fun WebSocket.asWebSocketInterface(): WebSocketInterface {
    return WebSocketProvider.WebSocketAdapter(this)
}
