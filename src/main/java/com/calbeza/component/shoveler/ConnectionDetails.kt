package com.calbeza.component.shoveler

/**
 * Where a web socket connects to, with the headers of its opening request, and its state.
 */
class ConnectionDetails(
    val url: String,
    val protocolHeaders: Map<String, String>? = null
) {
    @Volatile
    var socketStatus: SocketStatus = SocketStatus.CLOSED
}
