package loggingout

import com.calbeza.component.interfaces.LogoutFlowListener

/**
 * The listeners told of a coming logout. The logout flow goes on once all of them have heard.
 */
class LoggingOutObserver {
    private val listeners = mutableListOf<LoggingOutListener>()

    fun isRegistered(listener: LoggingOutListener): Boolean = listeners.contains(listener)

    fun registerListener(listener: LoggingOutListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: LoggingOutListener) {
        listeners.remove(listener)
    }

    fun notifyListenersAndCallLogoutFlow(logoutFlow: LogoutFlowListener) {
        listeners.toList().forEach { it.onLoggingOut() }
        logoutFlow.loggingOutFlowCanProceed()
    }
}
