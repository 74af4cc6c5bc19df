package com.calbeza.component.interfaces

/**
 * A request the comms layer sends, named by its numeric id.
 */
interface MessageType {
    val value: Int
}
