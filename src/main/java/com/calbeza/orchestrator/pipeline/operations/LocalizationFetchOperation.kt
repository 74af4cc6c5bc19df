/*
 * Requests the app localization content at startup and blocks until strings arrive, a failure is
 * reported, or 30 seconds pass. execute registers on the event bus, asks the event cache to post
 * APP_LOCALIZATION_CONTENT events, then waits on a one-shot latch. Every success and failure path
 * goes through cleanup, which releases the latch and unregisters. A timeout becomes the
 * localization fetch error code.
 */
package com.calbeza.orchestrator.pipeline.operations

import com.calbeza.component.feeds.FeedError
import com.calbeza.component.feeds.LocalizedStrings
import com.calbeza.component.interfaces.EventBusSubscriber
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep.Companion.dep
import com.calbeza.orchestrator.error.StartupPipelineErrorCode
import com.calbeza.orchestrator.feeds.FeedFailureData
import com.calbeza.orchestrator.uiEvents.ContentUpdateEvent
import com.calbeza.orchestrator.uiEvents.OrchestratorUIEvent2
import app.control.ControlEvent
import app.eventbus.EventSubscriber
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class LocalizationFetchOperation : PipelineOperation(), EventBusSubscriber {

    companion object {
        /** 30 Seconds */
        private const val DEFAULT_LOCALIZATION_DOWNLOAD_WAIT_TIME: Int = 30
    }

    /**
     * The count is one, so the first countDown releases execute's wait and later calls have no
     * effect.
     */
    private val latch = CountDownLatch(1)

    @EventSubscriber
    fun handleNetworkRequestFailure(networkRequestFailureEvent: ControlEvent) {
        // Only NETWORK_REQUEST_FAILURE control events whose data is FeedFailureData fail the step,
        // carrying that FeedError. Other control events are ignored.
        if (networkRequestFailureEvent.uiEventType == FeedFailureData.FeedEventTypes.NETWORK_REQUEST_FAILURE) {
            (networkRequestFailureEvent.dataObject as? FeedFailureData)?.let {
                onFailure(it.error)
            }
        }
    }

    override fun onFailure() {
        cleanup()
        super.onFailure(StartupPipelineErrorCode.localizationFetchError())
    }

    override fun onFailure(error: FeedError) {
        cleanup()
        super.onFailure(error)
    }

    private fun cleanup() {
        // Counting down lets await in execute return true, so execute does not also call
        // onTimeout.
        latch.countDown()
        unregister()
    }

    override fun execute() {
        register()
        dep.eventCache.postSpecificEvents(null, *arrayOf(UIEventMessageType.APP_LOCALIZATION_CONTENT))
        //start the countdown timer that will terminate the operation in failed state if it reaches zero
        val timerExpired = try {!latch.await(DEFAULT_LOCALIZATION_DOWNLOAD_WAIT_TIME.toLong(), TimeUnit.SECONDS)} catch (e: InterruptedException) {false}
        // await returns false only when 30 seconds pass without a countDown. An interrupt counts
        // as not expired, so execute returns without completing or failing.
        if (timerExpired) {
            onTimeout()
        }
    }

    @EventSubscriber
    fun handleLocalizedStringsEvent(localizedStrings: ContentUpdateEvent<LocalizedStrings>) {
        // Any ContentUpdateEvent of localized strings completes the step. The payload itself is
        // not read here.
        cleanup()
        super.onComplete()
    }


    @EventSubscriber
    fun onEventMessage(event: OrchestratorUIEvent2<*>) {
        when (event.uiEventType) {
            FeedFailureData.FeedEventTypes.NETWORK_REQUEST_FAILURE -> {
                cleanup()
                // This calls the base no-argument onFailure directly and bypasses this class's
                // override, so the localization error code is not applied on this path.
                super.onFailure()
            }
            else -> {}
        }
    }

    override fun onTimeout() = onFailure()

    override fun register() = dep.eventBus.register(this)
    override fun unregister() = dep.eventBus.unregister(this)
}
