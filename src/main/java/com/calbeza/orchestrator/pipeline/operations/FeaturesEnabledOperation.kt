/*
 * Asks the event cache for the enabled-features list, then waits on the event bus. The list's
 * answer completes the step and its network failure fails it. Both endings go through finish,
 * which stops the listening.
 */
package com.calbeza.orchestrator.pipeline.operations

import com.calbeza.component.interfaces.EventBusSubscriber
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep.Companion.dep
import com.calbeza.orchestrator.error.StartupPipelineErrorCode
import com.calbeza.orchestrator.uiEvents.FeaturesEnabledEvent
import app.control.ControlEvent
import app.eventbus.EventSubscriber

/**
 * Fetches the list of features the server has switched on. Without it the startup fails with
 * features-enabled-unavailable.
 */
class FeaturesEnabledOperation : PipelineOperation(), EventBusSubscriber {

    @EventSubscriber
    fun onEventMessage(event: FeaturesEnabledEvent<*>) {
        // Other FeaturesEnabledEvent types pass by, and the step keeps waiting.
        if (event.uiEventType == UIEventMessageType.FEATURES_ENABLED_LIST_API) {
            onComplete()
        }
    }

    @EventSubscriber
    fun onEventMessage(event: ControlEvent) {
        if (event.uiEventType == UIEventMessageType.NETWORK_REQUEST_FAILURE_FEATURES_ENABLED) {
            onFailure(StartupPipelineErrorCode.featuresEnabledUnavailableError())
        }
    }

    override fun execute() {
        // Registering before the request means an answer posted while postSpecificEvents is still
        // running is heard.
        register()
        dep.eventCache.postSpecificEvents(null, UIEventMessageType.FEATURES_ENABLED_LIST_API)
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
