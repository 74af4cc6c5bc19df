/*
 * Decides when to fetch the holding page and acts on the server's reply. Auth, splash, gameplay
 * and startup pipeline events queued by the onEventMessage overloads trigger
 * contentProvider.requestHoldingPage(). The HOLDING_PAGE_API reply then does one of three things:
 * it hides the holding page, shows a version update page listing apps, or shows the holding page
 * with a message. The message is picked from the reply's translations by the persisted locale
 * language, and falls back to the reply's details text.
 */
package com.calbeza.orchestrator.providers

import android.os.Bundle
import app.eventbus.EventSubscriber
import com.calbeza.component.enums.Store
import com.calbeza.component.feeds.AuxiliaryData
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.GameplayStatusEvent
import com.calbeza.component.uiEvents.UIEventDispatcher
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.UIEventSender
import app.uievent.UiEventMessage
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.feeds.HoldingPageApps
import com.calbeza.orchestrator.feeds.HoldingPageResponse
import com.calbeza.orchestrator.feeds.HoldingPageTranslation
import com.calbeza.orchestrator.uiEvents.ServerResponseEvent
import com.calbeza.orchestrator.uiEvents.VersionUpdateEvent
import events.ComponentUiEvent

class HoldingPageProvider : BaseProvider() {

    //region Init

    init {
        register()
    }
    //endregion
    //region UiEventReceiver

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            with(getUiEvent()) {
                when (uiEventType) {
                    UIEventMessageType.APP_STARTUP_PIPELINE_STATUS_UPDATE -> {
                        // Builds whose APK source is Google Play ignore pipeline updates. Other
                        // builds fetch the holding page only once the pipeline reports that it has
                        // completed.
                        if (!isGooglePlay) {
                            if (AppDep.dep.pipelineStatusProvider.hasPipelineCompleted()) {
                                AppDep.dep.contentProvider.requestHoldingPage()
                            }
                        }
                    }

                    UIEventMessageType.AUTH_LOGGED_OUT,
                    UIEventMessageType.AUTH_LOGGED_IN,
                    UIEventMessageType.SPLASH_SCREEN_COMPLETED,
                    UIEventMessageType.GAMEPLAY_PRESENT_SCREEN -> {
                        AppDep.dep.contentProvider.requestHoldingPage()
                    }

                    UIEventMessageType.HOLDING_PAGE_API -> {
                        (this as ServerResponseEvent<*>).apply {
                            // The flags are checked in order, and only the first true one acts.
                            // With hideHoldingPage and showHoldingPage both true, only
                            // HIDE_HOLDING_PAGE is dispatched. The event must be a
                            // ServerResponseEvent, or the cast throws.
                            when {
                                hideHoldingPage -> {
                                    UIEventDispatcher.invoke(UIEventMessageType.HIDE_HOLDING_PAGE)
                                }

                                shouldUpdateAppVersion -> {
                                    // If the data object is missing or is not a
                                    // HoldingPageResponse, the update event is still sent, with an
                                    // empty app list and a null message.
                                    val response = dataObject as? HoldingPageResponse
                                    val appDataList = convertToAuxiliaryData(response?.apps)
                                    VersionUpdateEvent.invoke(
                                        UIEventMessageType.VERSION_UPDATE_SHOW_VERSION_UPDATE_PAGE,
                                            appDataList,
                                            getHoldingPageMessage(response?.details, response?.messageTranslations))
                                }

                                showHoldingPage -> {
                                    val response = dataObject as? HoldingPageResponse
                                    // The chosen message goes under the "details" key and may be
                                    // null.
                                    val bundle = Bundle().apply { putString("details", getHoldingPageMessage(response?.details, response?.messageTranslations)) }
                                    UIEventDispatcher.invoke(UIEventMessageType.SHOW_HOLDING_PAGE, bundle)
                                }
                            }
                        }
                    }

                    else -> {
                    }
                }

                super.handleIncomingEvents(this)
            }
        }
    }
    //endregion
    //region Properties

    private val isGooglePlay: Boolean
        get() = AppDep.dep.clientConstantsProvider.isAPKSource(Store.GooglePlay)

    /**
     * Looks up the persisted locale language in a language-to-message map built from the
     * translations; a duplicate language keeps its last message. Null translations, an unmatched
     * language or a null message all fall back to details. For example, with translations
     * en→"Closed" and fr→"Fermé", locale "fr" returns "Fermé" and locale "de" returns details.
     */
    fun getHoldingPageMessage(details: String?, holdingPageTranslations: List<HoldingPageTranslation>?): String? {
        return holdingPageTranslations?.let {
            holdingPageTranslations.associate { trans -> trans.language to trans.message }.getOrDefault(AppDep.dep.clientConstantsProvider.getPersistedLocaleLanguage(), details) ?: details
        } ?: details
    }
    //endregion
    //region Private local methods

    private fun convertToAuxiliaryData(rawDataList: List<HoldingPageApps>?): List<AuxiliaryData> {

        // A null input gives an empty list. Each app contributes only its packageName and url.
        return rawDataList?.map {
            AuxiliaryData().apply {
                packageName = it.packageName
                url = it.url
            }
        } ?: listOf()
    }
    //endregion
    //region UIComponent

    override fun isShutdownRequired() = true

    //endregion
    //region UiEventSender

    @EventSubscriber
    fun onEventMessage(event: UiEventMessage) {
        // All five subscriber overloads only add the event to the queue; the work happens later in
        // handleIncomingEvents.
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: GameplayStatusEvent<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: UIEventSender<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: ServerResponseEvent<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: ComponentUiEvent<*>) {
        addToUIEventQueue(event)
    }
    //endregion
}
