package com.calbeza.orchestrator.providers

import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.websocket.WebSocketServiceType
import com.calbeza.component.shoveler.ConnectionDetails
import com.calbeza.orchestrator.managers.WebSocketConnection

/**
 * Builds the connection of a web socket service from the configured host. A host without a scheme
 * is reached over wss.
 */
object ConnectionProvider {

    @JvmStatic
    fun getConnectionDetails(webSocketServiceType: WebSocketServiceType): WebSocketConnection {
        val host = when (webSocketServiceType) {
            WebSocketServiceType.SHOVELER ->
                AppDepComponent.getComponentDep().clientConstantsInterface.shovelerWebSocketHost
        }
        val details = host?.takeIf { it.isNotEmpty() }?.let {
            ConnectionDetails(if (it.contains("://")) it else "wss://$it")
        }
        return WebSocketConnection(connectionDetails = details)
    }
}
