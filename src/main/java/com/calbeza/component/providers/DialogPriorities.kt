package com.calbeza.component.providers

/**
 * How urgently a dialog is shown, for the dialog queue.
 */
enum class DialogPriorities {
    SYSTEM_DEFAULT,
    MEDIUM
}
