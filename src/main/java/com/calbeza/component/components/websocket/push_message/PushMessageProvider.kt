package com.calbeza.component.components.websocket.push_message

import com.calbeza.component.AppDepComponent

/**
 * Follows the product's push topic on the web socket feed and dispatches every message that
 * arrives.
 */
class PushMessageProvider(
    private val pushMessageDispatcher: PushMessageDispatcher,
    private val pushMessageComponent: PushMessageComponent
) {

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
