/*
 * Holds the reality check timings behind one lock. The logged-in start time and the next-alert
 * deadline are stored as wall-clock milliseconds, so the seconds read back from them count up or
 * down without further updates. update copies a whole response inside one locked block. The
 * setters it calls take the same lock again, which JVM monitors allow because they are reentrant.
 */
package com.calbeza.component.components.reality_check_dialog

import kotlin.math.roundToInt

class RealityCheckState {
    var intervalSec: Int
        get() = synchronized(lock) {
            return intervalSecValue
        }
        set(value) = synchronized(lock) {
            intervalSecValue = value
        }

    var loggedInDurationSecs: Int
        get() = synchronized(lock) {
            // The start time is stored, not the duration, so this grows with the wall clock. Set
            // to 60, then read 5000 ms later, it passes 65000 × 0.001 = 65.0 to roundToInt.
            return convertToSeconds(System.currentTimeMillis() - loggedInDurationMs)
        }
        set(value) = synchronized(lock) {
            loggedInDurationMs = System.currentTimeMillis() - convertToMillis(value)
        }

    var winLoss = false

    var logoutTimeoutSec: Int
        get() = synchronized(lock) {
            return logoutTimeoutValue
        }
        set(value) = synchronized(lock) {
            logoutTimeoutValue = value
        }

    var timeToNextAlertSecs: Int
        get() = synchronized(lock) {
            // For example, set to 30 and read 10000 ms later, 20000 ms remain and 20 is returned.
            // Once the deadline has passed, the result is 0 rather than a negative count.
            val calibratedTimeToNextAlert = timeToNextAlertMs - System.currentTimeMillis()

            return if (calibratedTimeToNextAlert <= 0) 0
            else convertToSeconds(calibratedTimeToNextAlert)
        }
        set(value) = synchronized(lock) {
            timeToNextAlertMs = System.currentTimeMillis() + convertToMillis(value)
        }

    private var intervalSecValue: Int = 0
    private var loggedInDurationMs: Long = 0L
    private var logoutTimeoutValue: Int = 0
    private var timeToNextAlertMs: Long = 0L

    private val lock = Object()

    fun update(realityCheckData: RealityCheckResponseBase) {
        synchronized(lock) {
            intervalSecValue = realityCheckData.intervalSecs
            loggedInDurationSecs =  realityCheckData.loggedInTimeSecs
            timeToNextAlertSecs = realityCheckData.timeUntilCheckSecs
            logoutTimeoutValue = realityCheckData.logoutTimeoutSecs
            winLoss = realityCheckData.winLoss
        }
    }

    private fun convertToMillis(seconds: Int): Long {
        // The value is widened to Long before multiplying, so large second counts do not overflow
        // Int.
        return seconds.toLong() * MULTIPLIER_MILLIS
    }

    private fun convertToSeconds(millis: Long): Int {
        // Rounds to the nearest second, so 2600 ms is read as 3 and 2400 ms as 2.
        return (millis * MULTIPLIER_SECONDS).roundToInt()
    }

    companion object {
        private const val MULTIPLIER_MILLIS = 1000
        private const val MULTIPLIER_SECONDS = 1 / 1000F
    }
}
