package com.calbeza.orchestrator.providers

import okhttp3.a0_2
import okhttp3.w_2
import websocket.SocketResponse
import websocket.WebSocketInterface

/**
 * h is passed on as its string form; d and e are passed unchanged.
 */
fun w_2.asSocketResponse(): SocketResponse = SocketResponse(d, h.toString(), e)

fun a0_2.asWebSocketInterface(): WebSocketInterface {
    return WebSocketProvider.WebSocketAdapter(this)
}
