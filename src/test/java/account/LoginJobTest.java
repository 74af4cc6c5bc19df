package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunningApp;
import stubs.casino.CasinoServer;
import z5.StandardLoginBinding;

/**
 * Login (issue 9) through the top bar's login dialog: an empty username marks the field, a wrong
 * password brings the server's refusal, and the stand-in's user then sees her balance in the top bar.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void theLoginDialogRefusesThenLogsInAndTheTopBarShowsTheBalance() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        StandardLoginBinding form = Login.openDialog(activity);
        assertNotNull(RunningApp.describe(activity), form);

        // An empty username: the field is marked and nothing goes to the server.
        int requests = server.getRequestCount();
        Login.submit(form, "", "alice-pass");
        RunningApp.idleFor(500);
        assertTrue(form.usernameInput.isActivated());
        assertEquals(View.GONE, form.notRecognised.getVisibility());

        // A wrong password: the server refuses, the dialog stays and says the details were not recognised.
        Login.submit(form, "alice", "wrong-pass");
        assertTrue(RunningApp.idleUntil(() -> form.notRecognised.getVisibility() == View.VISIBLE, 10_000));
        assertTrue(server.getRequestCount() > requests);
        assertNotNull(RunningApp.shown(activity, "StandardLoginDialog"));
        assertEquals(0, server.state().sessionCount());

        // The right password: the dialog goes and the top bar shows alice's balance from the server.
        Login.submit(form, "alice", "alice-pass");
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "StandardLoginDialog") == null, 20_000));
        TextView balance = activity.findViewById(ViewIds.txtViewAccountBalanceValue);
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> balance.isShown() && balance.getText().toString().contains("125,50"), 10_000));
        assertFalse("the logged-out bar has gone", activity.findViewById(ViewIds.btnLogin).isShown());
        assertEquals(1, server.state().sessionCount());
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
