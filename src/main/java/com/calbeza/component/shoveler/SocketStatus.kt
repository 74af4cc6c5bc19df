package com.calbeza.component.shoveler

/**
 * Where a web socket connection stands.
 */
enum class SocketStatus {
    CLOSED,
    OPENING,
    OPEN,
    CLOSING
}
