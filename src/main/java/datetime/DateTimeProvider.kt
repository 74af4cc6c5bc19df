package datetime

import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.providers.BaseProvider
import events.DateTimeArgs
import events.DateTimeEvent

/**
 * The server date and time for the session header. init registers for DateTimeEvent and asks the
 * server for the time; getDateTime is empty until an answer has come.
 */
class DateTimeProvider : BaseProvider() {
    private var dateTime: String? = null

    fun init() {
        register()
        AppDepComponent.getComponentDep().getContentProviderInterface().requestDateTime()
    }

    fun getDateTime(): String = dateTime ?: ""

    @EventSubscriber
    fun onEventMessage(event: DateTimeEvent<*>) {
        addToUIEventQueue(event)
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val event = getUiEvent()
            if (event is DateTimeEvent<*>) {
                dateTime = (event.data as? DateTimeArgs)?.formattedDate
            }
            handleIncomingEvents(event)
        }
    }
}
