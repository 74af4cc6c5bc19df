package com.calbeza.orchestrator.services

import android.os.Bundle
import com.calbeza.component.interfaces.CommsLayerInterface

/**
 * The comms service's own message queue: a download result posted here comes back to the service,
 * which hands it to the feed's success or failure event. It is the comms layer too: AppDep holds the
 * comms service as one.
 */
interface ServiceMessageHandler : CommsLayerInterface {
    fun sendMessageToSelf(type: ServiceMessageType)

    fun sendMessageToSelf(type: ServiceMessageType, bundle: Bundle?)
}
