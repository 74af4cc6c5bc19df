/*
 * A static logging facade for the auth package that forwards to a single Logger set through
 * setLogger. Until a logger is set, every call is dropped without error. logError builds an extras
 * map of class name, error code and description, chooses a level from the code, and logs under the
 * given method name. The AuthError2 overload only unpacks the code and description before
 * delegating.
 */
package com.calbeza.orchestrator.auth;

import com.calbeza.component.enums.LogLevel;
import com.calbeza.orchestrator.auth.error.AuthErrorCode;
import com.calbeza.orchestrator.logging.Logger;

import java.util.Map;

import autherror.AuthError2;

public final class Log
{
    private static Logger logger;

    public static void log(final LogLevel level, final String methodName, final Throwable throwable)
    {
       // Delegates with null extras.
       log(level, methodName, throwable, null);
    }

    public static void log(final LogLevel level, final String description, final Throwable throwable, Map<String, String> extras)
    {
        // Guards against calls made before setLogger, or after it was passed null.
        if(logger != null)
        {
            logger.log(level, description, throwable, extras);
        }
    }

    /**
     * clazz must be non-null because getCanonicalName is called on it. That method returns null
     * for anonymous and local classes, and that null is then stored in the extras.
     */
    public static void logError(final Class clazz, final MethodName methodName, final int errorCode, final String description, final Throwable throwable)
    {
        // The map returned by createExtraParam must be mutable, because two more entries are put
        // into it.
        final Map<String, String> extras = Logger.createExtraParam(Logger.ExtraParam.className, clazz.getCanonicalName());
        extras.put(Logger.ExtraParam.errorCode.name(), String.valueOf(errorCode));
        extras.put(Logger.ExtraParam.description.name(), description);

        final LogLevel level = getLogLevel(errorCode);

        Log.log(level, methodName.name(), throwable, extras);
    }

    public static void logError(final Class clazz, final MethodName methodName, final AuthError2 authError, final Throwable throwable)
    {
        logError(clazz, methodName, authError.getErrorCode(), authError.getErrorDescription(), throwable);
    }

    /**
     * Only two codes raise the level: PinGenerationError gives WARN and LibraryNotInitialised
     * gives ERROR. Every other code logs at DEBUG.
     */
    private static LogLevel getLogLevel(final int errorCode)
    {
        LogLevel level = LogLevel.DEBUG;

        if(errorCode == AuthErrorCode.PinGenerationError.getErrorCode())
        {
            level = LogLevel.WARN;
        }
        else if(errorCode == AuthErrorCode.LibraryNotInitialised.getErrorCode())
        {
            level = LogLevel.ERROR;
        }

        return level;
    }
    /**
     * Each constant's name() becomes the logged description, so renaming a constant changes the
     * logged text.
     */
    public enum MethodName
    {
        loginDidFail,
        handleLoginDidFail,
        onAuthenticationError
    }

    /**
     * The logger is shared by every caller. Replacing it redirects later logs, and passing null
     * turns logging off.
     */
    public static void setLogger(final Logger logger)
    {
        Log.logger = logger;
    }
}
