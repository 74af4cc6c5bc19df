package com.calbeza.component.shoveler

/**
 * Where a web socket connects, the headers it opens with, and its current status.
 */
class ConnectionDetails(val url: String, val protocolHeaders: Map<String, String>? = null) {
    var socketStatus: SocketStatus = SocketStatus.CLOSED
}
