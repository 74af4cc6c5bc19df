/*
 * Tracks whether the game launch pipeline is running, has completed and has succeeded. STARTED and
 * COMPLETION events queued by onEventMessage update three flags under pipelineCompletedLock, and
 * each is followed by a GAME_LAUNCH_PIPELINE_STATUS_UPDATE UIEventSender. The public getters read
 * the flags under the same lock, so callers on other threads see the latest write.
 */
package com.calbeza.orchestrator.providers

import app.eventbus.EventSubscriber
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.UIEventSender
import com.calbeza.orchestrator.uiEvents.PipelineStatusEvent

class PipelineStatusProvider2 : UIEventProvider() {

    private val pipelineCompletedLock = Any()
    /**
     * All three flags start false, and only the lock-guarded setters below change them.
     */
    private var pipelineHasCompleted = false
    private var pipelineSuccessful = false
    private var pipelineRunning = false

    init {
        register()
    }

    override fun isShutdownRequired(): Boolean = true

    @Synchronized
    private fun setPipelineCompleted(pipelineSuccessful: Boolean) {
        synchronized(pipelineCompletedLock) {
            pipelineRunning = false
            pipelineHasCompleted = true
            this.pipelineSuccessful = pipelineSuccessful
        }
    }

    @Synchronized
    private fun setPipelineRunning() {
        synchronized(pipelineCompletedLock) {
            // pipelineSuccessful is left unchanged, so while a new run is in progress
            // wasPipelineSuccessful still reports the previous run's result.
            pipelineRunning = true
            pipelineHasCompleted = false
        }
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            with(getUiEvent()) {
                when (uiEventType) {
                    UIEventMessageType.GAME_LAUNCH_PIPELINE_STATUS_STARTED -> {
                        setPipelineRunning()
                        UIEventSender(UIEventMessageType.GAME_LAUNCH_PIPELINE_STATUS_UPDATE)
                    }

                    UIEventMessageType.GAME_LAUNCH_PIPELINE_STATUS_COMPLETION -> {
                        // The event must be a PipelineStatusEvent, or the cast throws.
                        setPipelineCompleted((this as PipelineStatusEvent<*>).successfulPipeline())
                        UIEventSender(UIEventMessageType.GAME_LAUNCH_PIPELINE_STATUS_UPDATE)
                    }

                    else -> {
                    }
                }

                super.handleIncomingEvents(this)
            }
        }
    }

    val isPipelineRunning: Boolean
        get() = synchronized(pipelineCompletedLock) { pipelineRunning }

    fun hasPipelineCompleted(): Boolean = synchronized(pipelineCompletedLock) { pipelineHasCompleted }

    fun wasPipelineSuccessful(): Boolean = synchronized(pipelineCompletedLock) { pipelineSuccessful }

    @EventSubscriber
    fun onEventMessage(event: PipelineStatusEvent<*>) {
        addToUIEventQueue(event)
    }
}
