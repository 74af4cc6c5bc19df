/*
 * Defines a contract for UI events that expose one read-only integer value.
 */
package com.calbeza.component.uiEvents

interface UIEventValued {
    val value: Int
}
