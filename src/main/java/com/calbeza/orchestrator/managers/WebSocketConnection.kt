/*
 * Opens and tracks a WebSocket in two steps. connect takes the provider's connection for a service
 * type and marks it OPENING. It installs a listener that updates the socket status and forwards
 * events to the caller, then posts a connect request with the data payload. performConnect
 * rebuilds the connection from a Bundle, attaches the DownloadStatus2 that reports ACK or NAK, and
 * opens the socket with the stored listener, url and headers. send and close then act on that
 * socket.
 */
package com.calbeza.orchestrator.managers

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.components.websocket.WebSocketServiceType
import com.calbeza.component.feeds.BaseFeed
import com.calbeza.component.feeds.FeedData
import com.calbeza.component.shoveler.ConnectionDetails
import com.calbeza.component.shoveler.SocketStatus
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.interfaces.ServiceWebSocketListener
import com.calbeza.orchestrator.interfaces.ServiceSocket
import com.calbeza.orchestrator.providers.ConnectionProvider
import com.calbeza.orchestrator.services.DownloadStatus2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.calbeza.orchestrator.uiEvents.UIEvent
import http.OkHttpClientHolder
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * All four properties are parcelled as raw values, and performConnect reads the object back out of
 * a Bundle through FeedData.fromBundle.
 */
@Parcelize
class WebSocketConnection(
    var connectionDetails: @RawValue ConnectionDetails? = null,
    private var webSocketListener: @RawValue WebSocketListener? = null,
    private var socket: @RawValue WebSocket? = null,
    internal var downloadStatus: @RawValue DownloadStatus2? = null) : BaseFeed(), ServiceSocket, Parcelable {
    companion object {
        /**
         * This is the WebSocket normal-closure code, which close() sends together with
         * STANDARD_CLOSE_REASON.
         */
        const val STANDARD_CLOSE_CODE = 1000
        const val STANDARD_CLOSE_REASON = "Standard Close"

        /**
         * The listener reports these ACK and NAK types through downloadStatus when the socket
         * opens or fails.
         */
        val CONNECT_SUCCESS_ACK = ServiceMessageType.SERVICE_EVENT_WEBSOCKET_CONNECT_ACK
        val CONNECT_FAILURE_NAK = ServiceMessageType.SERVICE_EVENT_WEBSOCKET_CONNECT_NAK
        val SUCCESS_EVENT = UIEventMessageType.WEBSOCKET_CONNECT
        val NETWORK_REQUEST_FAILURE = UIEventMessageType.WEBSOCKET_ERROR

        private val CONNECT_REQUEST = ServiceMessageType.SERVICE_EVENT_WEBSOCKET_CONNECT_REQ

        /**
         * Without connection details the provider's connection is returned untouched: no listener
         * is installed, no opening is reported and no request is posted.
         */
        fun connect(webSocketServiceType: WebSocketServiceType,
                    serviceWebSocketListener: ServiceWebSocketListener): WebSocketConnection {
            val webSocketConnection =
                ConnectionProvider.getConnectionDetails(webSocketServiceType)
            val connectionDetails = webSocketConnection.connectionDetails

            if (connectionDetails != null) {
                // The status then follows the callbacks below through OPEN, CLOSING and CLOSED,
                // but the socket itself is only created in performConnect.
                connectionDetails.socketStatus = SocketStatus.OPENING

                // socket events update the connection status and are passed on to the service listener
                webSocketConnection.webSocketListener = object : WebSocketListener() {
                    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                        // Only the status changes here, and the service listener hears nothing
                        // until onClosed.
                        connectionDetails.socketStatus = SocketStatus.CLOSING
                    }

                    override fun onOpen(webSocket: WebSocket, response: Response) {
                        connectionDetails.socketStatus = SocketStatus.OPEN
                        // The ACK carries the same data payload that connect posted. With no
                        // downloadStatus it is skipped, and only the service listener is told.
                        webSocketConnection.downloadStatus?.success(
                            CONNECT_SUCCESS_ACK, webSocketConnection.dataPayload)
                        serviceWebSocketListener.onOpen(webSocketConnection)
                    }

                    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                        connectionDetails.socketStatus = SocketStatus.CLOSED

                        serviceWebSocketListener.onClosed(code, reason)
                    }

                    override fun onMessage(webSocket: WebSocket, text: String) {
                        serviceWebSocketListener.onMessage(text)
                    }

                    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                        // A failure sends the NAK but leaves socketStatus at its last value.
                        webSocketConnection.downloadStatus?.failure(CONNECT_FAILURE_NAK)

                        serviceWebSocketListener.onFailure(t, response)
                    }
                }

                serviceWebSocketListener.onOpening()
                FeedData.sendRequestMessage(CONNECT_REQUEST, webSocketConnection.dataPayload)
            }

            return webSocketConnection
        }

        /**
         * Returns null when the Bundle holds no connection. Returns it unopened when it lacks a
         * listener or connection details.
         */
        fun performConnect(downloadStatus: DownloadStatus2, bundle: Bundle): WebSocketConnection? {
            // need to create the websocket with the request
            val webSocketConnection = FeedData.fromBundle(bundle) as WebSocketConnection?

            if (webSocketConnection != null) {
                val webSocketListener = webSocketConnection.webSocketListener

                if (webSocketListener != null) {
                    // need that download status for success / fail - NAK / ACK
                    webSocketConnection.downloadStatus = downloadStatus
                    val connectionDetails = webSocketConnection.connectionDetails

                    if (connectionDetails != null) {
                        val okHttpClient = OkHttpClientHolder.getOkHttpClient()

                        val builder = Request.Builder().url(connectionDetails.url)

                        // Request.Builder.header replaces any earlier value of the same name, and
                        // null protocolHeaders adds none.
                        connectionDetails.protocolHeaders?.forEach {
                                (key, value) -> builder.header(key, value)
                        }

                        // newWebSocket returns at once, and the outcome arrives later through the
                        // listener's onOpen or onFailure.
                        webSocketConnection.socket = okHttpClient.newWebSocket(builder.build(),
                            webSocketListener)
                    }
                }
            }

            return webSocketConnection
        }

        /**
         * Only wraps the possibly null Bundle in a UIEvent of type SUCCESS_EVENT, and nothing is
         * dispatched here.
         */
        fun sendSuccessEvent(bundle: Bundle?): UIEvent<Bundle> {
            return UIEvent(
                SUCCESS_EVENT,
                bundle
            )
        }

        fun sendFailureEvent(bundle: Bundle?) {
        }

    }

    /**
     * Returns false when no socket has been opened, and otherwise OkHttp's result, which is false
     * once the socket is closing or closed.
     */
    override fun send(message: String): Boolean {
        return socket?.send(message) ?: false
    }

    /**
     * Starts a graceful close, after which onClosing and onClosed fire on the listener. Returns
     * false when there is no socket.
     */
    override fun close(): Boolean {
        return socket?.close(STANDARD_CLOSE_CODE, STANDARD_CLOSE_REASON) ?: false
    }

}
