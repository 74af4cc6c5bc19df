package com.calbeza.component.components.permissions

import com.calbeza.component.interfaces.BooleanCompletionListener

/**
 * Checks that the permissions a job needs are granted, asking the user when they are not.
 */
fun interface PermissionsCheckProvider {
    fun doPermissionsCheck(listener: BooleanCompletionListener)
}
