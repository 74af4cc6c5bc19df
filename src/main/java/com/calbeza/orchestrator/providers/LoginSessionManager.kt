package com.calbeza.orchestrator.providers

import android.os.Handler
import android.os.Looper
import app.eventbus.EventSubscriber
import app.uievent.UiEventMessage
import com.calbeza.component.components.websocket.WebSocketServiceType
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.interfaces.ServiceSocket
import com.calbeza.orchestrator.interfaces.ServiceWebSocketListener
import com.calbeza.orchestrator.managers.WebSocketConnection
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * A shoveler topic followed for as long as the user is logged in: the socket opens at login, the
 * topic is subscribed once it is open, and the socket closes at logout. Messages come as
 * {"topic": T, "data": "..."} and their data goes to onDataReceived.
 */
abstract class LoginSessionManager(private var topic: String?) : BaseProvider(), ServiceWebSocketListener {

    abstract var onDataReceived: (String, String) -> Unit

    private val mainHandler = Handler(Looper.getMainLooper())
    private var socket: ServiceSocket? = null
    private var connection: WebSocketConnection? = null
    private var closeOnOpen = false

    /**
     * Follows a new topic, subscribing at once when the socket is open.
     */
    fun subscribe(topic: String) {
        this.topic = topic
        socket?.send(subscribeMessage(topic)) ?: connect()
    }

    private fun connect() {
        closeOnOpen = false
        if (connection == null && topic != null) {
            connection = WebSocketConnection.connect(WebSocketServiceType.SHOVELER, this)
                .takeIf { it.connectionDetails != null }
        }
    }

    private fun disconnect() {
        closeOnOpen = socket == null && connection != null
        socket?.close()
        socket = null
        if (!closeOnOpen) connection = null
    }

    private fun subscribeMessage(topic: String): String =
        JSONObject().put("action", "subscribe").put("topic", topic).toString()

    @EventSubscriber
    fun onEventMessage(eventMessage: UiEventMessage) {
        addToUIEventQueue(eventMessage)
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            handleIncomingEvents(getUiEvent())
        }
    }

    override fun handleIncomingEvents(uiEvent: UIEvent) {
        when (uiEvent.uiEventType) {
            UIEventMessageType.AUTH_LOGGED_IN -> connect()
            UIEventMessageType.AUTH_LOGGED_OUT -> disconnect()
            else -> {}
        }
        super.handleIncomingEvents(uiEvent)
    }

    override fun onOpening() {
    }

    override fun onOpen(socket: ServiceSocket) {
        if (closeOnOpen) {
            closeOnOpen = false
            connection = null
            socket.close()
            return
        }
        this.socket = socket
        topic?.let { socket.send(subscribeMessage(it)) }
    }

    /**
     * The socket's thread hands each message to the main thread, where its listeners update views
     * and start their animations.
     */
    override fun onMessage(text: String) {
        mainHandler.post {
            try {
                val message = JSONObject(text)
                val messageTopic = message.optString("topic")
                if (message.has("data")) {
                    onDataReceived(messageTopic, message.getString("data"))
                }
            } catch (e: JSONException) {
                // Not a topic message: nothing to hand on.
            }
        }
    }

    override fun onClosed(code: Int, reason: String) {
        socket = null
        connection = null
    }

    override fun onFailure(t: Throwable, response: Response?) {
        socket = null
        connection = null
    }
}
