/*
 * Runs one of several fixed two-argument actions, chosen by kind, on whatever thread executes it.
 * The constructor stores the kind and two untyped arguments. run() casts first and second to the
 * types that kind expects, then makes a single call or throws. Nothing checks when the task is
 * built that the arguments fit the kind, so a mismatch only shows up in run() as a
 * ClassCastException or a null cast failure.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.hardware.SensorEvent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.activity.j_2
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer

import app.netposition.DataObjectEventDispatcher

import com.appsflyer.internal.AFi1gSDK
import com.appsflyer.internal.AFi1kSDK
import com.calbeza.orchestrator.auth.ManagementInterfaceBridge
import com.calbeza.component.interfaces.ResultReceiverWithSuccess
import com.calbeza.orchestrator.auth.managers.LogoutResultReceiver
import com.calbeza.orchestrator.enums.LogoutType
import com.calbeza.orchestrator.feeds.TopicsGamesFeed
import com.calbeza.orchestrator.pipeline.gamelaunch.operations.GameLaunchOperation
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import java.util.Random

import kotlin.jvm.internal.Intrinsics

/**
 * kind selects the branch in run(). Any value not matched by an earlier branch, including
 * negatives and 8 or more, falls through to the JobInfoSchedulerService branch.
 */
class DispatchTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * Fixes kind 6 and stores str as first and bundle as second, the same order branch 6 reads
     * them back in.
     */
    constructor(bundle: Bundle, str: String) : this(6, str, bundle)

    override fun run() {
        // Kinds 2 through 7 each pass their two cast arguments to one static call. The argument
        // order in that call does not always follow first then second.
        when (kind) {
            0 -> {
                val fragmentName = first as String
                val violation = second as Violation
                Intrinsics.f(fragmentName, "Policy violation with PENALTY_DEATH in ")
                // Rethrows the stored Violation, so running a kind 0 task always ends with that
                // exception on the executing thread.
                throw violation
            }
            1 -> {
                val initializer = first as ProfileInstallerInitializer
                val context = second as Context
                // On API 28 and above the main-looper handler comes from
                // ProfileInstallerInitializer.b_2. Older versions build a plain Handler on the
                // main looper.
                val handler = if (Build.VERSION.SDK_INT >= 28)
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                else
                    Handler(Looper.getMainLooper())
                // max(1000, 1) is 1000, so extraDelay is 0 to 999 and the post waits 5000 to 5999
                // ms. For example, extraDelay 321 gives 5321 ms.
                val extraDelay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(j_2(context, 7), (extraDelay + 5000).toLong())
            }
            2 -> AFi1gSDK.a(first as AFi1gSDK, second as SensorEvent)
            3 -> AFi1kSDK.c(first as AFi1kSDK, second as Runnable)
            4 -> ManagementInterfaceBridge.notifyResultReceiver(first as ManagementInterfaceBridge, second as ResultReceiverWithSuccess)
            5 -> LogoutResultReceiver.invokeLogoutComplete(first as LogoutResultReceiver, second as LogoutType)
            6 -> TopicsGamesFeed.Companion.handleDownloadedSuccessfully(second as Bundle, first as String)
            7 -> GameLaunchOperation.process(first as DataObjectEventDispatcher, second as GameLaunchOperation)
            else -> JobInfoSchedulerService.a(first as JobInfoSchedulerService, second as JobParameters)
        }
    }
}
