package com.calbeza.orchestrator.error

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Process
import com.calbeza.component.enums.LogLevel
import com.calbeza.logging.builder.LogEntryBuilder
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.activities.UncaughtExceptionActivity
import com.google.gson.GsonBuilder
import crashlog.CrashReport
import crashlog.ThrowableStacktraces

/**
 * An UncaughtExceptionHandler designed to launch the crash reporting activity and exit the app.
 *
 * @param appContext The application context for this APK. This allows shared preferences used to store the crash
 * state (ie whether the app has already crashed or not) to persist after app termination, triggered by a crash.
 * @property systemExiter Calls the system exit methods in order.
 */
class CrashHandler(appContext: Context) : Thread.UncaughtExceptionHandler
{
    companion object
    {
        private const val UNCAUGHT_EXCEPTION  = "App Crash."
        private const val IS_ALREADY_CRASHED_KEY = "IS_ALREADY_CRASHED_KEY"
    }

    private var isAlreadyCrashed = false

    inner class ProcessExiter
    {
        fun exit()
        {
            // The process is killed first; System.exit(1) is the second step, kept in this order
            // as the class doc requires.
            Process.killProcess(Process.myPid()) // Kill the process.
            System.exit(1) // Exit the VM with an error status.
        }
    }

    private val systemExiter: ProcessExiter

    init
    {
        initCrashState(appContext)
        systemExiter = ProcessExiter()
    }

    private fun launchUncaughtExceptionActivity(crashReport: CrashReport)
    {
        val appContext = AppDep.dep.appContext

        val i = Intent(appContext, UncaughtExceptionActivity::class.java)

        // Start the activity in a new task, as it is launched from the application context.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Clear any existing task that's associated with the crash activity in the Intent, and launch the activity within a new one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Don't keep the activity in the history stack once the user leaves it.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        // Don't add the launched activity to the recent apps list.
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

        // The report travels as a JSON string extra, keyed by the enum constant's name, which
        // UncaughtExceptionActivity reads back under the same key.
        val crashLogStringJson = GsonBuilder().create().toJson(crashReport)
        i.putExtra(UncaughtExceptionActivity.BundleKey.LOG_DATA_AS_STRING.name, crashLogStringJson)

        appContext.startActivity(i)
    }

    // The file name is the class's canonical name, so init (constructor context) and setCrashState
    // (AppDep context) reach the same private file.
    private fun getPrefs(context: Context) : SharedPreferences = context.getSharedPreferences(CrashHandler::class.java.canonicalName, Context.MODE_PRIVATE)

    private fun initCrashState(context: Context)
    {
        // Defaults to false when the key has never been written, e.g. on the first run.
        isAlreadyCrashed = getPrefs(context).getBoolean(IS_ALREADY_CRASHED_KEY, false)
    }

    /**
     * Update the shared preferences state holding the app's crashed state (i.e. whether it has crashed or not).
     */
    @SuppressLint("ApplySharedPref")
    private fun setCrashState(isAlreadyCrashed: Boolean)
    {
        // commit() intentionally used instead of apply() because this is run before the app crashes,
        // and it must work 100%. apply() will be asynchronous, so would not guarantee immediate update to the shared preferences file.
        getPrefs(AppDep.dep.appContext).edit().putBoolean(IS_ALREADY_CRASHED_KEY, isAlreadyCrashed).commit()

        // The in-memory copy changes only after commit() has returned.
        this.isAlreadyCrashed = isAlreadyCrashed
    }

    // Until this is called, later crashes exit without showing the crash activity.
    fun resetState()
    {
        setCrashState(false)
    }

    /**
     * Builds a crash report with the relevant information then generates and launches a crash dialog with this information.
     *
     * @param thread The thread on which the crash occured.
     * @param throwable The exception that caused the crash.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable)
    {
        // The flag is read from disk at construction, so once a crash has been recorded, any
        // further crash (in this process or a later one) skips the report and only exits, until
        // resetState() clears it. This stops the crash screen from being relaunched over and over.
        if (!isAlreadyCrashed)
        {
            // The flag is stored before the report is built, so it is already on disk if building
            // or launching the report fails.
            setCrashState(true)

            val clientConsts = AppDep.dep.clientConstantsProvider
            val timestamp = LogEntryBuilder.iso8601Timestamp
            val logData = emptyMap<String, String>()
            val fields = LogEntryBuilder.buildFieldsMap(AppDep.dep.logger.loggerLib.dataProvider!!, throwable, logData)
            launchUncaughtExceptionActivity(CrashReport(clientConsts.productID.toInt(), clientConsts.appVersionName, clientConsts.appVariant, LogLevel.FATAL.textRepresentation, timestamp, UNCAUGHT_EXCEPTION, fields, logData, ThrowableStacktraces.getThrowableStacktrace(throwable)))
        }

        // This runs on every path, including a repeat crash, so the process always ends here after
        // startActivity has been called.
        systemExiter.exit()
    }
}
