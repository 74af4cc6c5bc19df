package com.calbeza.orchestrator.providers

import com.calbeza.component.components.websocket.WebSocketServiceType
import com.calbeza.component.shoveler.ConnectionDetails
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.managers.WebSocketConnection

/**
 * Builds the connection for a web socket service from the client constants: the shoveler lives at
 * /shoveler on its host, over ws or wss to match the web product's scheme.
 */
object ConnectionProvider {
    private const val SHOVELER_PATH = "/shoveler"

    @JvmStatic
    fun getConnectionDetails(webSocketServiceType: WebSocketServiceType): WebSocketConnection {
        val clientConstants = AppDep.dep.clientConstantsProvider
        val scheme = if (clientConstants.getFormattedHttpsScheme().startsWith("https")) "wss://" else "ws://"
        val url = when (webSocketServiceType) {
            WebSocketServiceType.SHOVELER -> scheme + clientConstants.getShovelerWebSocketHost() + SHOVELER_PATH
        }
        return WebSocketConnection(connectionDetails = ConnectionDetails(url))
    }
}
