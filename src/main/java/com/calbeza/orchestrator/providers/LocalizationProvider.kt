/*
 * Keeps the shared localized strings up to date. onEventMessage queues ContentUpdateEvents and
 * handleIncomingEvents drains them. Any APP_LOCALIZATION_CONTENT payload of type LocalizedStrings
 * goes to stringsProvider on a dedicated urgent-display-priority HandlerThread.
 * sendUpdateIfRequired asks LocalizedStringsFeed for content when ContentUpdateChecker reports it
 * is due, or when no strings are loaded.
 */
package com.calbeza.orchestrator.providers

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.feeds.LocalizedStrings
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.feeds.LocalizedStringsFeed
import com.calbeza.orchestrator.interfaces.LocalizationSource
import com.calbeza.orchestrator.uiEvents.ContentUpdateEvent
import app.feeds.json.ContentUpdateChecker

class LocalizationProvider : UIEventProvider(), LocalizationSource {

    companion object {
        const val THREAD_NAME = "LOCALIZE_ALL"
    }

    private val handlerThread = HandlerThread(THREAD_NAME, Process.THREAD_PRIORITY_URGENT_DISPLAY)
    private var handler: Handler? = null

    init {
        // The thread is started before its looper is read, because a HandlerThread has no looper
        // until it runs.
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        register()
    }

    private fun hasLocalizedStrings(): Boolean =
        !AppDepComponent.getComponentDep().stringsProvider.isEmpty

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            getUiEvent().run {

                // Other event types, or a payload that is not LocalizedStrings, are only passed on
                // to the base class.
                if (uiEventType == UIEventMessageType.APP_LOCALIZATION_CONTENT) {
                    (this.dataObject as? LocalizedStrings)?.let {
                        updateLocalizedStrings(it)
                    }
                }

                super.handleIncomingEvents(this)
            }
        }
    }

    private fun updateLocalizedStrings(localizedStrings: LocalizedStrings) {
        // Apply the new strings on the provider's own thread
        handler?.post {
            AppDepComponent.getComponentDep().stringsProvider.updateContent(localizedStrings)
        }
    }

    override fun isShutdownRequired(): Boolean = true

    @EventSubscriber
    override fun onEventMessage(event: ContentUpdateEvent<Any>) {
        addToUIEventQueue(event)
    }

    override fun <T> sendUpdateIfRequired(contentUpdate: ContentUpdateEvent<T>?, uiEventMessageType: UIEventMessageType, forceUpdate: Boolean) {
        var updateNeeded: Boolean = ContentUpdateChecker.contentNeedsUpdate(contentUpdate, uiEventMessageType.toString(), forceUpdate)

        // An empty stringsProvider forces a request even when ContentUpdateChecker reports nothing
        // new.
        if (!updateNeeded && !hasLocalizedStrings()) {
            updateNeeded = true
        }

        if (updateNeeded) {
            LocalizedStringsFeed.sendRequestMessage()
        }
    }


}
