package events

import java.io.Serializable

/**
 * The server date and time as the device shows it, with the pattern and time zone it came with.
 */
data class DateTimeArgs(val formattedDate: String?, val format: String?, val timeZone: String?) : Serializable
