package backkey

/**
 * The back-key listeners of the screen. The newest listener is asked first; the first one that
 * consumes the press ends it.
 */
class BackKeyObserver {
    private val listeners = mutableListOf<BackKeyListener>()

    fun registerListener(listener: BackKeyListener?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unregisterListener(listener: BackKeyListener?) {
        listeners.remove(listener)
    }

    fun notifyListeners(): Boolean = listeners.asReversed().toList().any { it.eventFired() }
}
