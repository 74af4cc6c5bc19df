package com.calbeza.orchestrator.providers

import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.websocket.WebSocketServiceType
import com.calbeza.component.shoveler.ConnectionDetails
import com.calbeza.orchestrator.managers.WebSocketConnection

/**
 * Builds the connection of a web socket service from the configured host. A host without a scheme
 * is reached over the web socket form of the app's scheme (wss for https, ws for http).
 */
object ConnectionProvider {

    @JvmStatic
    fun getConnectionDetails(webSocketServiceType: WebSocketServiceType): WebSocketConnection {
        val host = when (webSocketServiceType) {
            WebSocketServiceType.SHOVELER ->
                AppDepComponent.getComponentDep().clientConstantsInterface.shovelerWebSocketHost
        }
        val details = host?.takeIf { it.isNotEmpty() }?.let {
            ConnectionDetails(if (it.contains("://")) it
                else AppDepComponent.getComponentDep().clientConstantsInterface.formattedHttpsScheme.replaceFirst("http", "ws") + it)
        }
        return WebSocketConnection(connectionDetails = details)
    }
}
