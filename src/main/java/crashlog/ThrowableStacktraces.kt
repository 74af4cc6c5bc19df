package crashlog

import java.io.PrintWriter
import java.io.StringWriter

/**
 * The full stack trace of a throwable, causes included, as printed by the JVM.
 */
object ThrowableStacktraces {
    @JvmStatic
    fun getThrowableStacktrace(throwable: Throwable): String {
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }
}
