package com.calbeza.orchestrator.interfaces

import okhttp3.Response

/**
 * Hears the life of a web socket connection and its text messages.
 */
interface ServiceWebSocketListener {
    fun onOpening()

    fun onOpen(socket: ServiceSocket)

    fun onMessage(text: String)

    fun onClosed(code: Int, reason: String)

    fun onFailure(t: Throwable, response: Response?)
}
