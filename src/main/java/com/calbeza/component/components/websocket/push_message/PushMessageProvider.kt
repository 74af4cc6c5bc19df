package com.calbeza.component.components.websocket.push_message

import com.calbeza.component.AbstractComponent
import com.calbeza.component.AppDepComponent

/**
 * Follows the product's push topic on the web socket feed and dispatches every message that
 * arrives.
 */
class PushMessageProvider(
    private val pushMessageDispatcher: PushMessageDispatcher,
    private val pushMessageComponent: PushMessageComponent
) : AbstractComponent() {

    // A module of AppDepComponent; it holds nothing of its own to release or rebuild.
    override fun isShutdownRequired(): Boolean = false

    override fun shutdownProcess() {}

    override fun reInitialise() {}

    fun initialise() {
        val componentDep = AppDepComponent.getComponentDep()
        val topic = pushMessageComponent.getTopic(componentDep.dynamicConstantsInterface?.pushMessageProductCode)
        componentDep.orchestratorInterface.webSocketProviderInterface?.listen(topic) { _, data ->
            onPushMessage(data)
        }
    }

    fun onPushMessage(message: String) {
        pushMessageDispatcher.dispatch(message)
    }
}
