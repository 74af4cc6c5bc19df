/*
 * Lets a separately installed location mock app supply the device location. The app must be
 * present and signed with the same certificate. execute skips when location is already checked,
 * overridden, or an app configuration override exists. Otherwise it broadcasts a query carrying a
 * Messenger for a main-looper handler and waits up to two seconds on a latch. The handler stores a
 * two-letter country code and an admin area from an OK reply, then completes, which releases the
 * latch. On timeout the step completes without setting a location.
 */
package com.calbeza.orchestrator.pipeline.operations

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.AppDep.Companion.dep
import com.calbeza.orchestrator.pipeline.AppLaunchContext
import com.calbeza.orchestrator.utilities.logcat.LogcatHelper
import statusevents.StatusEvent
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class LocationMockOperation : LocationPipelineOperation() {

    companion object {
        private val TAG = LocationMockOperation::class.java.simpleName

        private const val TIMEOUT_SECONDS = 2L

        private const val LOCATION_MOCK_PACKAGE = "com.calbeza.locationmock"
        private const val LOCATION_MOCK_QUERY = "com.calbeza.locationmock.action.query"

        private const val MESSENGER_KEY = "LOCATION_MOCK_MESSENGER"
        private const val RESULT_KEY = "RESULT"
        private const val RESULT_MSG = 1
        private const val COUNTRY_CODE_KEY = "COUNTRY_CODE"
        private const val ADMIN_AREA_KEY = "ADMIN_AREA"
    }

    /**
     * Counted down in onComplete, so a reply handled by messageHandler ends the wait in execute.
     */
    private val latch = CountDownLatch(1)

    /**
     * Bound to the main looper, so the mock app's replies are handled there whatever thread runs
     * execute.
     */
    private val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                RESULT_MSG -> {
                    with(msg.data) {
                        // A reply that is not RESULT_OK, or whose country code is not exactly two
                        // characters (for example "USA" or null), leaves location unchanged but
                        // still completes below.
                        if (getInt(RESULT_KEY) == Activity.RESULT_OK) {
                            val countryCode = getString(COUNTRY_CODE_KEY)
                            val adminArea = getString(ADMIN_AREA_KEY)

                            if (countryCode?.length == 2) {
                                dep.clientConstantsProvider.locationChecked = true
                                dep.clientConstantsProvider.geoLookupCountryCode = countryCode
                                LogcatHelper.logcatInfo("Set Location countryCode $countryCode (from $TAG)")

                                // A missing admin area is stored as an empty string.
                                dep.clientConstantsProvider.adminArea = adminArea ?: ""
                                LogcatHelper.logcatInfo("Set Location adminArea ${adminArea} (from $TAG)")
                                switchAppConfigurationIfRequired()
                            }
                        }
                    }
                    // Runs for every RESULT_MSG reply, whatever it contains.
                    onComplete()
                }
            }
        }
    }

    private fun isLocationMockInstalled(): Boolean {
        val packageManager = dep.appContext.packageManager
        // NameNotFoundException means the package is absent, which maps to null and so to not
        // installed.
        val installed = try {
            packageManager.getPackageInfo(LOCATION_MOCK_PACKAGE, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } != null
        // Being installed is not enough: the signatures must also match this app's.
        return installed &&
            packageManager.checkSignatures(dep.appContext.packageName, LOCATION_MOCK_PACKAGE) == PackageManager.SIGNATURE_MATCH
    }

    override fun execute() {
        LogcatHelper.logcatLocationInfo(this)
        if (!dep.clientConstantsProvider.locationChecked && !dep.clientConstantsProvider.isLocationOverridden && !dep.redirectionManager.hasAppConfigurationOverride) {
            // The splash status event is sent only on a first launch pipeline, not on a restart.
            if (!(context as AppLaunchContext).isRestartPipeline) {
                StatusEvent(UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_CHECK_IN_PROGRESS, true)
            }

            if (isLocationMockInstalled()) {
                val intent = Intent(LOCATION_MOCK_QUERY)
                intent.setPackage(LOCATION_MOCK_PACKAGE)
                // The Messenger wraps messageHandler so the mock app can send back a Message with
                // what = RESULT_MSG.
                intent.putExtra(MESSENGER_KEY, Messenger(messageHandler))

                Handler(Looper.getMainLooper()).post {
                    LogcatHelper.logcatInfo("LocationMock is installed. Ask it to broadcast location")

                    dep.appContext.sendBroadcast(intent)
                }

                // The two-second wait starts right after the broadcast is posted.
                val timerExpired = try {
                    !latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                } catch (e: InterruptedException) {
                    false
                }

                if (timerExpired) {
                    onTimeout()
                }
            } else {
                onComplete()
            }
        } else {
            LogcatHelper.onSkipOperation(this)
            // The skip path calls finish instead of onComplete.
            finish()
        }
    }

    override fun onComplete() {
        latch.countDown()
        super.onComplete()
    }

    override fun onTimeout() {
        // Calls the base onComplete and bypasses the override, since the latch wait has already
        // returned.
        super.onComplete()
    }
}
