/*
 * Writes one debug logcat line per event-cache step, tagged "EventCache" and labelled with the
 * step and the event's type. Every public entry point goes through log, which checks the feature
 * switch on each call.
 */
package com.calbeza.orchestrator.utilities.logcat

import android.util.Log
import com.calbeza.component.interfaces.UIEvent

/**
 * Logcat trace of the event cache, written only while LogcatProvider.Features.EventCacheLogger is
 * on.
 */
object EventCacheLogger {
    private const val TAG = "EventCache"

    private fun log(what: String, event: UIEvent?) {
        if (LogcatProvider.Features.EventCacheLogger.isEnabled()) {
            // A null event prints "null" after the label, because the safe call yields null inside
            // the string template.
            Log.d(TAG, "$what ${event?.uiEventType}")
        }
    }

    @JvmStatic fun onCacheMessage(event: UIEvent?) = log("cache", event)
    @JvmStatic fun onGotFromCache(event: UIEvent?) = log("from cache", event)
    @JvmStatic fun onGotPersisted(event: UIEvent?) = log("from prefs", event)
    @JvmStatic fun onPersist(event: UIEvent?) = log("persist", event)
    @JvmStatic fun onPostEventSuppressed(event: UIEvent?) = log("suppressed", event)
    @JvmStatic fun onPutToCache(event: UIEvent?) = log("put", event)
}
