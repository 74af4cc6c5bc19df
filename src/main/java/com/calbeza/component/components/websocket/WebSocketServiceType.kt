package com.calbeza.component.components.websocket

/**
 * The web socket services the app connects to: the shoveler, which pushes topic updates such as
 * jackpot and prize drop amounts.
 */
enum class WebSocketServiceType {
    SHOVELER
}
