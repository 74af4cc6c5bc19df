package com.calbeza.component.uiEvents

/**
 * The event type under the name some subscribers use; the type argument is not used, so a
 * subscriber taking UIEvent<*> receives every event.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias UIEvent<T> = com.calbeza.component.interfaces.UIEvent
