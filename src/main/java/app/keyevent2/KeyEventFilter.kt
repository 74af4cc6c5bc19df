/*
 * Compose key-input node that hands pre-dispatch and regular key events to optional, swappable
 * callbacks; when a callback is null it returns false, so the event stays unconsumed.
 */
package app.keyevent2

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode

class KeyEventFilter (
    var onKeyEventCallback: ((KeyEvent) -> Boolean)?,
    var onPreKeyEventCallback: ((KeyEvent) -> Boolean)?
) : Modifier.Node(), KeyInputModifierNode {
    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return onPreKeyEventCallback?.invoke(event) ?: false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return onKeyEventCallback?.invoke(event) ?: false
    }

}
