/*
 * Gates game launch on a session limit check. When the feature is on and the provider asks for it,
 * execute sends the request message and waits; otherwise it completes at once. A subscribed
 * session limit event is reposted on the delivering thread's looper. A USER_LIMIT_FEED_API event
 * with data goes to SessionLimitRepository with a callback that completes the step, and any other
 * event fails it. Completion and failure both send SESSION_LIMIT_OPERATION_FINISHED before handing
 * over to the base class.
 */
package com.calbeza.orchestrator.pipeline.gamelaunch.operations

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.calbeza.component.AppDepComponent.componentDep
import com.calbeza.component.interfaces.SessionLimitConfirmCallback
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.pipeline.gamelaunch.GameLaunchOperation
import com.calbeza.orchestrator.pipeline.gamelaunch.GameLaunchPipelineErrorCode
import app.eventbus.EventSubscriber
import sessionlimit.SessionLimitDataModel
import sessionlimit.SessionLimitEvent
import sessionlimit.SessionLimitEventSender
import sessionlimit.SessionLimitRepository

class SessionLimitOperation : GameLaunchOperation() {

    private fun isSessionLimitDialogEnabled(): Boolean =
        componentDep.isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.SessionLimitDialog)

    override fun execute() {
        if (isSessionLimitDialogEnabled() && componentDep.sessionLimitDialogProvider.shouldSendRequestMessage()) {
            componentDep.sessionLimitDialogProvider.sendRequestMessage()
        } else {
            onComplete()
        }
    }

    override fun onComplete() {
        // This runs on every completion, including the immediate one from execute.
        SessionLimitEventSender(UIEventMessageType.SESSION_LIMIT_OPERATION_FINISHED)
        super.onComplete()
    }

    /**
     * The no-argument failure always reports the user session limit date error code.
     */
    override fun onFailure() {
        SessionLimitEventSender(UIEventMessageType.SESSION_LIMIT_OPERATION_FINISHED)
        super.onFailure(GameLaunchPipelineErrorCode.userSessionLimitDateError())
    }

    @EventSubscriber
    fun onEventMessage(event: SessionLimitEvent<SessionLimitDataModel>) {
        // The !! throws if the thread delivering the event has no looper.
        Looper.myLooper()!!.let {
            val handler = Handler(it)
            handler.post {
                // Any other event type fails the launch, and so does USER_LIMIT_FEED_API with null
                // data.
                if (event.uiEventType == UIEventMessageType.USER_LIMIT_FEED_API && event.data != null) {
                    SessionLimitRepository.sessionLimitDataModel(
                        event.data!!,
                        SessionLimitConfirmedCallback(
                            handler,
                            this
                        )
                    )
                } else {
                    onFailure()
                }

            }
        }
    }

    /**
     * Keeps the handler of the event's thread, so onConfirmed completes the operation on that
     * looper whichever thread calls it.
     */
    class SessionLimitConfirmedCallback(
        private val handler: Handler,
        private val operation: SessionLimitOperation
    ) : SessionLimitConfirmCallback {
        override fun onConfirmed(bundle: Bundle?) {
            handler.post {
                operation.onComplete()
            }
        }
    }
}
