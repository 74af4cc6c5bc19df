package com.calbeza.orchestrator.interfaces

import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.uiEvents.ContentUpdateEvent

/**
 * The localized strings: a new request when the cached content is stale or no strings are held.
 */
interface LocalizationSource {
    fun onEventMessage(event: ContentUpdateEvent<Any>)

    fun <T> sendUpdateIfRequired(contentUpdate: ContentUpdateEvent<T>?, uiEventMessageType: UIEventMessageType, forceUpdate: Boolean)
}
