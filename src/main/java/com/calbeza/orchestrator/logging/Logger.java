/*
 * Wraps a LoggerLib built from the given config and forwards each log call to it. init() echoes
 * logs to the console when the logcat feature flag is on, and sends only WARN and above to the
 * network in the live environment, DEBUG and above otherwise. The three-argument log calls the
 * four-argument form with null extras, and createExtraParam builds extras maps.
 */
package com.calbeza.orchestrator.logging;

import com.calbeza.component.enums.Environment;
import com.calbeza.component.enums.LogLevel;
import com.calbeza.orchestrator.utilities.logcat.LogcatProvider;

import crashlog.CrashReport;
import logginglib.LoggerLib;

import loggingconfig.LoggerConfig;

import java.util.HashMap;
import java.util.Map;

public final class Logger implements logging.Logger2 {

    private LoggerLib loggerLib;

    public Logger(LoggerConfig loggerConfig) {
        loggerLib = new LoggerLib(loggerConfig);
    }

    public void init() {
        getLoggerLib().setLogAlsoToConsole(LogcatProvider.Features.SplunkLogcatLogger.isEnabled());
        // Live environment ships WARN and above to the network; any other environment also ships
        // DEBUG and above.
        getLoggerLib().setMinNetworkLogLevel(Environment.Live.isCurrentEnvironment() ? LogLevel.WARN : LogLevel.DEBUG);
    }

    public LoggerLib getLoggerLib() {
        return loggerLib;
    }

    public void log(LogLevel level, String message, Throwable throwable) {
        log(level, message, throwable, null);
    }

    public void logUncaughtException(CrashReport crashReport) {
        getLoggerLib().logRaw(LogLevel.FATAL, crashReport);
    }

    public void log(LogLevel level, String message, Throwable throwable, Map<String, String> extras) {
        getLoggerLib().log(level, message, throwable, extras);
    }

    /**
     * Returns a new single-entry map keyed by the enum constant's name, e.g. (reason, "timeout")
     * gives {"reason"="timeout"}.
     */
    public static Map<String, String> createExtraParam(ExtraParam param, String extraString) {
        Map<String, String> extras = new HashMap<>();
        extras.put(param.name(), extraString);
        return extras;
    }

    public enum ExtraParam {
        className,
        url,
        gameToken,
        source,
        promotionName,
        reason,
        responseCode,
        errorCode,
        description,
        glideException
    }
}
