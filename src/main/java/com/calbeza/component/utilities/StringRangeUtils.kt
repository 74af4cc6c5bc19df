package com.calbeza.component.utilities

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * Text helpers.
 */
object StringRangeUtils {

    /**
     * For each occurrence of the character, the range from it to endIndex; for a jackpot such as
     * "1234.56" and '.', that is the decimal tail.
     */
    fun getIndexRanges(text: String, character: Char, endIndex: Int): List<IntRange> =
        text.indices.filter { text[it] == character }.map { it..endIndex }

    /**
     * An ISO 8601 date-time written with the pattern in the time zone, in the device's locale.
     * Null when the date-time, pattern or zone cannot be read.
     */
    fun getAsLocaleFormattedTime(dateTime: String, format: String?, timeZone: String?): String? = try {
        val zone = if (timeZone.isNullOrEmpty()) ZoneId.systemDefault() else ZoneId.of(timeZone)
        val formatter = if (format.isNullOrEmpty()) DateTimeFormatter.ISO_LOCAL_DATE_TIME
        else DateTimeFormatter.ofPattern(format, Locale.getDefault())
        OffsetDateTime.parse(dateTime).atZoneSameInstant(zone).format(formatter)
    } catch (e: DateTimeParseException) {
        null
    } catch (e: java.time.DateTimeException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * For each occurrence of start, the range up to the last occurrence of end: for "96.5%" with '.'
 * and '%', the tail ".5%". Empty ranges when end is absent.
 */
fun String.getIndexRanges(start: Char, end: Char): List<IntRange> =
    StringRangeUtils.getIndexRanges(this, start, lastIndexOf(end))
