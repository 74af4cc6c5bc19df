package com.calbeza.orchestrator.interfaces

import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.uiEvents.ContentUpdateEvent

/**
 * The localized strings: takes their content events and requests newer strings when needed.
 */
interface LocalizationSource {
    fun onEventMessage(event: ContentUpdateEvent<Any>)

    fun <T> sendUpdateIfRequired(contentUpdate: ContentUpdateEvent<T>?, uiEventMessageType: UIEventMessageType, forceUpdate: Boolean)
}
