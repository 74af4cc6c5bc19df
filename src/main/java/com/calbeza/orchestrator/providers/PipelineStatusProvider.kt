package com.calbeza.orchestrator.providers

import com.calbeza.component.interfaces.CompletionListener
import com.calbeza.component.uiEvents.UIEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.UIEventSender
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.uiEvents.OrchestratorUIEvent
import com.calbeza.orchestrator.uiEvents.PipelineStatusEvent
import app.eventbus.EventSubscriber

/**
 * Status of the startup pipeline: completed once it has ended successfully, until a restart
 * clears the flag. A caller that needs the pipeline run again asks for it with a callback, which
 * runs when the next run completes. A successful run also validates the user; the first one shows
 * the home screen and takes the splash screen down.
 */
class PipelineStatusProvider : UIEventProvider() {

    private val pipelineCompletedLock = Any()
    private var pipelineHasCompleted = false
    private val reinitialisationListeners = mutableListOf<CompletionListener>()

    init {
        register()
    }

    override fun isShutdownRequired(): Boolean = true

    override fun isAppInForeground(): Boolean = true

    fun hasPipelineCompleted(): Boolean = synchronized(pipelineCompletedLock) { pipelineHasCompleted }

    fun setPipelineCompleted(completed: Boolean) {
        synchronized(pipelineCompletedLock) { pipelineHasCompleted = completed }
    }

    /**
     * Runs the startup pipeline again; the callback runs when that run has completed.
     */
    fun requestPipelineReinitialisation(completionListener: CompletionListener) {
        synchronized(pipelineCompletedLock) { reinitialisationListeners.add(completionListener) }
        setPipelineCompleted(false)
        AppDep.dep.commsServiceProvider.startReInitialisationSequence()
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            with(getUiEvent()) {
                if (uiEventType == UIEventMessageType.APP_STARTUP_PIPELINE_STATUS_SUCCESSFUL_COMPLETION) {
                    setPipelineCompleted(true)
                    val firstRun = !AppDep.dep.userProfileProvider.isValidated
                    AppDep.dep.userProfileProvider.isValidated = true
                    UIEventSender(UIEventMessageType.APP_STARTUP_PIPELINE_STATUS_UPDATE)
                    if (firstRun) {
                        OrchestratorUIEvent(UIEventMessageType.SHOW_MAIN_SCREEN)
                        // The splash screen and the holding page provider listen for different
                        // event classes.
                        UIEventMessage(UIEventMessageType.SPLASH_SCREEN_COMPLETED)
                        UIEventSender(UIEventMessageType.SPLASH_SCREEN_COMPLETED)
                    }
                    val listeners = synchronized(pipelineCompletedLock) {
                        reinitialisationListeners.toList().also { reinitialisationListeners.clear() }
                    }
                    listeners.forEach { it.onComplete() }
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
