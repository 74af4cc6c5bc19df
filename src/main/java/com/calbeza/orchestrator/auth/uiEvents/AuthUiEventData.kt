package com.calbeza.orchestrator.auth.uiEvents

/**
 * Callback that travels with an auth dialog request and is run once the dialog confirms.
 */
fun interface AuthUiEventData {
    fun onConfirmed()
}
