package com.calbeza.orchestrator.interfaces

import okhttp3.Response

/**
 * Told what happens to a web socket a service opened: opening, open, each text message, closed or
 * failed.
 */
interface ServiceWebSocketListener {
    fun onOpening()

    fun onOpen(socket: ServiceSocket)

    fun onMessage(text: String)

    fun onClosed(code: Int, reason: String)

    fun onFailure(t: Throwable, response: Response?)
}
