package com.calbeza.component.shoveler

/**
 * Where a web socket is in its life.
 */
enum class SocketStatus {
    OPENING,
    OPEN,
    CLOSING,
    CLOSED
}
