package com.calbeza.orchestrator.services

import android.os.Bundle

/**
 * How a feed's download reports back to the comms service: success with the feed's _ACK, failure
 * with its _NAK, each with or without the data bundle (the parsed feed under "DataObject").
 */
interface DownloadStatus2 {
    fun success(request: ServiceMessageType)

    fun success(request: ServiceMessageType, dataBundle: Bundle?)

    fun failure(request: ServiceMessageType)

    fun failure(request: ServiceMessageType, dataBundle: Bundle?)
}
