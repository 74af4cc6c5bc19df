/*
 * Checks the round trip of a runtime permission request. The test asks the permissions provider
 * from the app's dependency component for fine location with request code 4321, and the activity's
 * shadow must record that request. The test then hands a granted result to the activity as the
 * system would. Its receiver stores the result code and bundle in atomics, which the polling
 * lambdas read, and the test checks that the bundle carries the grant results and the permissions
 * asked for.
 */
package account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.AppDepComponent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Permissions (issue 9): a component asks through the permissions provider, the activity asks the
 * system, and the system's answer comes back to the component's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void aPermissionRequestReachesTheActivityAndItsResultComesBack() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION};
        // -1 marks "no answer yet"; the later check expects 4321, so the receiver's result code
        // must carry the request code.
        AtomicInteger code = new AtomicInteger(-1);
        AtomicReference<Bundle> answer = new AtomicReference<>();
        AppDepComponent.getComponentDep().getOrchestratorInterface().getPermissionsProvider()
                .requestPermissions(asked, 4321, new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        code.set(resultCode);
                        answer.set(resultData);
                    }
                });

        ShadowActivity shadow = shadowOf(activity);
        // The request may reach the activity only after queued work runs, so the shadow is polled
        // rather than read at once.
        assertTrue(RunningApp.idleUntil(() -> shadow.getLastRequestedPermission() != null, 5_000));
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(4321, request.requestCode);
        assertArrayEquals(asked, request.requestedPermissions);

        // The user allows it: the system answers the activity.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // onReceiveResult sets the code before the bundle, so once the bundle is non-null the code
        // is already set.
        assertTrue(RunningApp.idleUntil(() -> answer.get() != null, 5_000));
        assertEquals(4321, code.get());
        // The bundle must use the keys "grantResultsArray" and "permissionsArray"; the null check
        // fails with a plainer message before the arrays are compared.
        assertNotNull(answer.get().getIntArray("grantResultsArray"));
        assertArrayEquals(new int[] {PackageManager.PERMISSION_GRANTED}, answer.get().getIntArray("grantResultsArray"));
        assertArrayEquals(asked, answer.get().getStringArray("permissionsArray"));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
