package com.calbeza.orchestrator.pipeline.operations

import com.calbeza.component.interfaces.EventBusSubscriber
import com.calbeza.component.uiEvents.UIEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep.Companion.dep
import com.calbeza.orchestrator.error.StartupPipelineErrorCode
import com.calbeza.orchestrator.feeds.CountryAllowedResponse
import com.calbeza.orchestrator.pipeline.AppLaunchContext
import com.calbeza.orchestrator.uiEvents.UiEventDispatcher
import app.eventbus.EventSubscriber
import statusevents.StatusEvent

/**
 * Asks the server whether the app may be used where the device is. A refusal fails the startup
 * with country-not-allowed (the gambling-restricted screen), an unanswered request with a failed
 * check (the fail-to-load screen). An allowed answer may name the domain to use from now on.
 */
class CountryAllowedOperation : PipelineOperation(), EventBusSubscriber {

    @EventSubscriber
    fun onEventMessage(event: UiEventDispatcher<*>) {
        when (event.uiEventType) {
            UIEventMessageType.COUNTRY_ALLOWED_API -> {
                val response = event.dataObject as? CountryAllowedResponse
                if (response?.isCountryAllowed == true) {
                    response.performantDomain?.takeIf { it.isNotEmpty() }?.let {
                        dep.clientConstantsProvider.performantDomain = it
                    }
                    if (!(context as AppLaunchContext).isRestartPipeline) {
                        UIEventMessage(UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_ALLOWED, true)
                    }
                    onComplete()
                } else if ((context as AppLaunchContext).isRestartPipeline) {
                    onFailure(StartupPipelineErrorCode.countryNotAllowedErrorRestart())
                } else {
                    onFailure(StartupPipelineErrorCode.countryNotAllowedError())
                }
            }
            UIEventMessageType.COUNTRY_ALLOWED_API_FAILURE -> onFailure(StartupPipelineErrorCode.countryAllowedError())
            else -> {}
        }
    }

    override fun execute() {
        register()
        CountryAllowedResponse.sendRequestMessage()
    }

    override fun finish() {
        unregister()
        super.finish()
    }

    override fun register() = dep.eventBus.register(this)

    override fun unregister() = dep.eventBus.unregister(this)
}
