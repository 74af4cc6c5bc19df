package com.calbeza.orchestrator.interfaces

/**
 * An open web socket the services write to.
 */
interface ServiceSocket {
    fun send(message: String): Boolean

    fun close(): Boolean
}
