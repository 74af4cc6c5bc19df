package com.calbeza.orchestrator.services

import android.os.Bundle

/**
 * The comms service's own message queue: a download result posted here comes back to the service,
 * which hands it to the feed's success or failure event.
 */
interface TopicProvider {
    fun sendMessageToSelf(type: ServiceMessageType)

    fun sendMessageToSelf(type: ServiceMessageType, bundle: Bundle?)
}
