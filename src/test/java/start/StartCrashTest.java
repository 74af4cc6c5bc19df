/*
 * The test launches the app and waits until it reaches home. It then installs the app's
 * CrashHandler as the default uncaught-exception handler and throws from a fresh thread. Next it
 * drains the queue of started activities and keeps the last intent that targets
 * UncaughtExceptionActivity. Finally it checks that the intent's log extra carries the exception
 * message, and that the activity built from that intent does not finish itself.
 */
package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.orchestrator.activities.UncaughtExceptionActivity;
import com.calbeza.orchestrator.error.CrashHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Program start (issue 6): an uncaught exception opens UncaughtExceptionActivity with the crash report. */
@RunWith(RobolectricTestRunner.class)
public class StartCrashTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RunningApp.startServer();
    }

    @Test
    public void anUncaughtExceptionOpensTheCrashReport() throws Exception {
        FragmentActivity activity = RunningApp.launch();
        // Reaching home first means the crash happens in a fully started app, not during the
        // start.
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        // The app's crash handler, as the application installs it at start.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(activity.getApplicationContext()));

        Thread failing = new Thread(() -> {
            throw new IllegalStateException("a failure nobody caught");
        });
        failing.start();
        // An uncaught exception's handler runs on the dying thread before it ends, so join()
        // guarantees that CrashHandler has finished before the started activities are read.
        failing.join();

        Intent report = null;
        // Each getNextStartedActivity call removes the oldest started intent, and null ends the
        // loop. Activities started during the launch are skipped, and if several crash reports
        // were started, the last one is kept.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (UncaughtExceptionActivity.class.getName().equals(started.getComponent().getClassName())) {
                report = started;
            }
        }
        assertNotNull(report);
        // The extra's key is the enum constant's name, not a separate string constant.
        String crashReport = report.getStringExtra(UncaughtExceptionActivity.BundleKey.LOG_DATA_AS_STRING.name());
        assertTrue(crashReport, crashReport.contains("a failure nobody caught"));
        // The setup() call drives the activity through create, start and resume with the report
        // intent. isFinishing() being false shows the crash screen stays open with that data.
        Activity crashScreen = Robolectric.buildActivity(UncaughtExceptionActivity.class, report).setup().get();
        assertFalse(crashScreen.isFinishing());
    }
}
