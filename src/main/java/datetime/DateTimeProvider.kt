package datetime

import app.eventbus.EventSubscriber
import com.calbeza.component.providers.BaseProvider
import com.calbeza.orchestrator.feeds.DateTimeFeed
import events.DateTimeArgs
import events.DateTimeEvent
import java.time.DateTimeException
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The clock the session headers show: the server gives the display format and time zone once, and
 * getDateTime formats the current time with them.
 */
class DateTimeProvider : BaseProvider() {

    private var dateTimeArgs: DateTimeArgs? = null

    /**
     * Registers for the server's answer and asks for it.
     */
    fun init() {
        register()
        DateTimeFeed.sendRequestMessage()
    }

    @EventSubscriber
    fun onEventMessage(event: DateTimeEvent<*>) {
        addToUIEventQueue(event)
    }

    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            val event = uiEvent
            (event.dataObject as? DateTimeArgs)?.let { dateTimeArgs = it }
            handleIncomingEvents(event)
        }
    }

    /**
     * The current time in the server's format and zone; the server's own text when its format
     * can't be applied; empty before the server has answered.
     */
    fun getDateTime(): String {
        val args = dateTimeArgs ?: return ""
        val format = args.format
        if (format.isNullOrEmpty()) return args.formattedDate ?: ""
        return try {
            val zone = if (args.timeZone.isNullOrEmpty()) ZoneId.systemDefault() else ZoneId.of(args.timeZone)
            ZonedDateTime.now(zone).format(DateTimeFormatter.ofPattern(format, Locale.getDefault()))
        } catch (e: DateTimeException) {
            args.formattedDate ?: ""
        } catch (e: IllegalArgumentException) {
            args.formattedDate ?: ""
        }
    }
}
