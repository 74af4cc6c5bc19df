package com.calbeza.orchestrator.providers

import app.eventbus.EventSubscriber
import app.uievent.UiEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.UIEventSender
import com.calbeza.orchestrator.uiEvents.PipelineStatusEvent

/**
 * The start-up pipeline's status, as PipelineStatusProvider2 keeps the game launch's. A caller
 * that needs the pipeline again (a session request made before the library was ready) asks for a
 * re-initialisation and is called back when it completes.
 */
class PipelineStatusProvider : UIEventProvider() {

    private val pipelineCompletedLock = Any()
    private var pipelineHasCompleted = false
    private val reinitialisationCallbacks = mutableListOf<Runnable>()

    init {
        register()
    }

    override fun isShutdownRequired(): Boolean = true

    fun hasPipelineCompleted(): Boolean = synchronized(pipelineCompletedLock) { pipelineHasCompleted }

    fun setPipelineCompleted(completed: Boolean) {
        synchronized(pipelineCompletedLock) { pipelineHasCompleted = completed }
    }

    /**
     * Restarts the start-up sequence; the callback runs once the pipeline has completed again.
     */
    fun requestPipelineReinitialisation(callback: Runnable) {
        synchronized(pipelineCompletedLock) {
            reinitialisationCallbacks.add(callback)
            pipelineHasCompleted = false
        }
        UiEventMessage(UIEventMessageType.START_INITIALISATION_SEQUENCE)
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            with(getUiEvent()) {
                when (uiEventType) {
                    UIEventMessageType.APP_STARTUP_PIPELINE_STATUS_STARTED -> {
                        setPipelineCompleted(false)
                        UIEventSender(UIEventMessageType.APP_STARTUP_PIPELINE_STATUS_UPDATE)
                    }

                    UIEventMessageType.APP_STARTUP_PIPELINE_STATUS_SUCCESSFUL_COMPLETION -> {
                        setPipelineCompleted(true)
                        UIEventSender(UIEventMessageType.APP_STARTUP_PIPELINE_STATUS_UPDATE)
                        val callbacks = synchronized(pipelineCompletedLock) {
                            reinitialisationCallbacks.toList().also { reinitialisationCallbacks.clear() }
                        }
                        callbacks.forEach { it.run() }
                    }

                    else -> {
                    }
                }
                super.handleIncomingEvents(this)
            }
        }
    }

    @EventSubscriber
    fun onEventMessage(event: PipelineStatusEvent<*>) {
        addToUIEventQueue(event)
    }
}
