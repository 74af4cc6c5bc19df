package com.calbeza.component.enums

/**
 * How serious a log entry is, from least to most.
 */
enum class LogLevel {
    DEBUG,
    WARN,
    ERROR,
    FATAL;

    /**
     * The level as a log entry writes it.
     */
    val textRepresentation: String get() = name
}
