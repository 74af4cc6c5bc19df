package com.calbeza.orchestrator.providers

import okhttp3.WebSocket
import websocket.WebSocketInterface
import websocket.WebSocketProviderInterface
import java.util.concurrent.ConcurrentHashMap

/**
 * The shoveler feed for components (push messages): each topic's data goes to the listener that
 * follows it.
 */
class WebSocketProvider : LoginSessionManager(null), WebSocketProviderInterface {

    private val listeners = ConcurrentHashMap<String, (String, String) -> Unit>()

    init {
        register()
    }

    override var onDataReceived: (String, String) -> Unit = { topic, data ->
        listeners[topic]?.invoke(topic, data)
    }

    override fun listen(topic: String, listener: (String, String) -> Unit) {
        listeners[topic] = listener
        subscribe(topic)
    }

    override fun isShutdownRequired(): Boolean = true

    /**
     * An okhttp web socket behind the app's socket interface.
     */
    class WebSocketAdapter(private val webSocket: WebSocket) : WebSocketInterface {
        override fun send(text: String): Boolean = webSocket.send(text)

        override fun close(code: Int, reason: String?): Boolean = webSocket.close(code, reason)
    }
}
