package com.calbeza.orchestrator.providers

import com.calbeza.component.components.websocket.WebSocketServiceType
import com.calbeza.orchestrator.interfaces.ServiceSocket
import com.calbeza.orchestrator.interfaces.ServiceWebSocketListener
import com.calbeza.orchestrator.managers.WebSocketConnection
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response

/**
 * Keeps a shoveler session for a provider's topics. The socket is opened with the first topic
 * (the one given here, or the first subscribe) and every topic is subscribed again whenever it
 * opens. Each update arrives as {"topic": ..., "data": ...} and is handed to onDataReceived.
 */
abstract class LoginSessionManager(topic: String?) : UIEventProvider(), ServiceWebSocketListener {

    private val topics = LinkedHashSet<String>()
    private var socket: ServiceSocket? = null
    private var connecting = false

    open var onDataReceived: (String, String) -> Unit = { _, _ -> }

    init {
        topic?.let { subscribe(it) }
    }

    fun subscribe(topic: String) {
        topics.add(topic)
        val openSocket = socket
        if (openSocket != null) {
            openSocket.send(subscribeMessage(topic))
        } else if (!connecting) {
            connecting = true
            WebSocketConnection.connect(WebSocketServiceType.SHOVELER, this)
        }
    }

    private fun subscribeMessage(topic: String): String = JsonObject().apply {
        addProperty("action", "subscribe")
        addProperty("topic", topic)
    }.toString()

    override fun onOpening() {}

    override fun onOpen(socket: ServiceSocket) {
        connecting = false
        this.socket = socket
        topics.forEach { socket.send(subscribeMessage(it)) }
    }

    override fun onMessage(text: String) {
        val message = JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject ?: return
        val topic = message.get("topic")?.asString ?: return
        val data = message.get("data")?.asString ?: return
        onDataReceived(topic, data)
    }

    override fun onClosed(code: Int, reason: String) {
        connecting = false
        socket = null
    }

    override fun onFailure(t: Throwable, response: Response?) {
        connecting = false
        socket = null
    }

    override fun shutdownProcess() {
        socket?.close()
        socket = null
        super.shutdownProcess()
    }
}
