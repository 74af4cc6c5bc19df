package com.calbeza.orchestrator.interfaces

/**
 * An open web socket as its users see it.
 */
interface ServiceSocket {
    fun send(message: String): Boolean

    fun close(): Boolean
}
