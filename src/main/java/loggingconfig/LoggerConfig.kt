package loggingconfig

import android.content.Context

/**
 * What the logging library is set up with: the application context.
 */
class LoggerConfig(val context: Context)
