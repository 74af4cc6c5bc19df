package app.keyevent2

import androidx.compose.ui.Modifier

/**
 * Either callback may be null; a null callback reports the event as not consumed by returning
 * false.
 */
class KeyEventFilter (
    var onKeyEventCallback: ((KeyEvent) -> Boolean)?,
    var onPreKeyEventCallback: ((KeyEvent) -> Boolean)?
) : Modifier.Node(), KeyEventHandler {
    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return onPreKeyEventCallback?.invoke(event) ?: false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return onKeyEventCallback?.invoke(event) ?: false
    }

}
