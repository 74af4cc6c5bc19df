/*
 * Requests notification permission during startup and completes when a
 * GOT_NOTIFICATIONS_PERMISSION_RESULT event arrives. execute registers first, so a result posted
 * during the request is not missed. It completes at once when the feature is unavailable. finish
 * unregisters.
 */
package com.calbeza.orchestrator.pipeline.operations

import com.calbeza.component.interfaces.EventBusSubscriber
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep.Companion.dep
import app.eventbus.EventSubscriber
import uievents.UIEventBase

class NotificationPermissionOperation: PipelineOperation(), EventBusSubscriber {

    @EventSubscriber
    fun onEventMessage(event: UIEventBase<*>) {
        when(event.uiEventType) {
            UIEventMessageType.GOT_NOTIFICATIONS_PERMISSION_RESULT -> {
                onComplete()
            }
            else -> {}
        }
    }

    override fun execute() {
        register()
        // Comparing with != true treats a null provider the same as an unavailable feature.
        if (dep.pushNotificationsProvider?.isPushNotificationsFeatureAvailable != true) {
            onComplete()
        } else {
            dep.pushNotificationsProvider?.requestNotificationsPermission()
        }
    }

    override fun register() = dep.eventBus.register(this)

    override fun unregister() = dep.eventBus.unregister(this)

    override fun finish() {
        unregister()
        super.finish()
    }
}
