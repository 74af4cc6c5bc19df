package com.calbeza.orchestrator.providers

import okhttp3.WebSocket
import websocket.WebSocketInterface
import websocket.WebSocketProviderInterface

/**
 * Provides the web sockets the app holds open, each wrapped in a WebSocketAdapter.
 */
class WebSocketProvider : WebSocketProviderInterface {

    /**
     * An OkHttp web socket seen as a WebSocketInterface.
     */
    class WebSocketAdapter(val webSocket: WebSocket) : WebSocketInterface
}
