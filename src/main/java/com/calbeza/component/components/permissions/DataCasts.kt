package com.calbeza.component.components.permissions

/**
 * The event's data as the type the reader expects, or null when it is something else.
 */
internal inline fun <reified T> Any?.castDataType(): T? = this as? T
