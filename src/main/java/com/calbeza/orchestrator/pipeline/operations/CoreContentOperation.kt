/*
 * Asks the event cache for the core content feed, then waits on the event bus. The feed's answer
 * completes the step and its network failure fails it. Both endings go through finish, which stops
 * the listening.
 */
package com.calbeza.orchestrator.pipeline.operations

import com.calbeza.component.interfaces.EventBusSubscriber
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep.Companion.dep
import com.calbeza.orchestrator.error.StartupPipelineErrorCode
import com.calbeza.orchestrator.uiEvents.CoreContentRequestEvent
import app.control.ControlEvent
import app.eventbus.EventSubscriber

/**
 * Fetches the core content (links, footer, topics) the screens are built from. Without it the
 * startup fails with core-content-unavailable.
 */
class CoreContentOperation : PipelineOperation(), EventBusSubscriber {

    @EventSubscriber
    fun onEventMessage(event: CoreContentRequestEvent<*>) {
        // Other CoreContentRequestEvent types pass by, and the step keeps waiting.
        if (event.uiEventType == UIEventMessageType.CORE_CONTENT_FEED_API) {
            onComplete()
        }
    }

    @EventSubscriber
    fun onEventMessage(event: ControlEvent) {
        if (event.uiEventType == UIEventMessageType.NETWORK_REQUEST_FAILURE_CORE_CONTENT) {
            onFailure(StartupPipelineErrorCode.coreContentUnavailableError())
        }
    }

    override fun execute() {
        // Registering before the request means an answer posted while postSpecificEvents is still
        // running is heard.
        register()
        dep.eventCache.postSpecificEvents(null, UIEventMessageType.CORE_CONTENT_FEED_API)
    }

    override fun finish() {
        // The base class's onComplete and onFailure both call finish, so this one unregister
        // covers either ending, and a late event can no longer end the step twice.
        unregister()
        super.finish()
    }

    override fun register() = dep.eventBus.register(this)

    override fun unregister() = dep.eventBus.unregister(this)
}
