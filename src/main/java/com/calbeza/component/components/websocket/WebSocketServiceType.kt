package com.calbeza.component.components.websocket

/**
 * The web sockets of the app: the shoveler's topic feed (jackpots, prize drop amounts, pushes).
 */
enum class WebSocketServiceType {
    SHOVELER
}
