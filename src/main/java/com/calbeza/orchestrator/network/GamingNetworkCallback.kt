package com.calbeza.orchestrator.network

/**
 * NetworkTask's answer for a gaming-services request, which adds the expected error: the body of a
 * 400 answer.
 */
interface GamingNetworkCallback : NetworkCallback {
    fun onFailure(errorResponse: String)
}
