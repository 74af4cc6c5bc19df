package com.calbeza.component

import com.calbeza.component.enums.LogLevel
import logging.Logger2

/**
 * Sends log entries to the logger the host installs with AppDepComponent.initLogger. Entries are
 * dropped until it has done so.
 */
object Log {
    var logger: Logger2? = null

    enum class ExtraParam {
        JSON_MESSAGE,
        URL
    }

    @JvmOverloads
    fun log(level: LogLevel, message: String?, throwable: Throwable?, extras: Map<String, String>? = null) {
        logger?.log(level, message, throwable, extras)
    }

    fun createExtraParam(param: ExtraParam, value: String?): Map<String, String> = mutableMapOf(param.name to value.orEmpty())
}
