package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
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
 * Login (issue 9) through the top bar's login dialog: an empty username marks the field, which shows it
 * (issue 29), a wrong password brings the server's refusal, and the stand-in's user then sees her last
 * login and balance in a dialog as wide as the others, and her balance in the top bar.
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
        int untouched = edge(form.usernameInput);
        Login.submit(form, "", "alice-pass");
        RunningApp.idleFor(500);
        assertTrue(form.usernameInput.isActivated());
        assertNotEquals("the marked field looks as before", untouched, edge(form.usernameInput));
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
        // The logged-in dialog is as wide as the other dialogs (it was 125 px), its texts whole on their lines.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "LoggedInDialog") != null, 10_000));
        View loggedIn = RunningApp.shown(activity, "LoggedInDialog").requireView();
        assertTrue(RunningApp.idleUntil(loggedIn::isLaidOut, 5_000));
        assertTrue(loggedIn.getWidth() + " px", loggedIn.getWidth() >= 280 * loggedIn.getResources().getDisplayMetrics().density);
        for (int id : new int[] {ViewIds.textViewHeaderValue, ViewIds.textViewBalance}) {
            TextView text = loggedIn.findViewById(id);
            assertTrue(text.getText() + " " + text.getWidth(), RunningApp.inWindow(text) && text.getLayout().getLineCount() == 1
                    && text.getLayout().getLineWidth(0) <= text.getWidth());
        }
        assertTrue(play.Ui.continuePastLoggedIn(activity));
        TextView balance = activity.findViewById(ViewIds.txtViewAccountBalanceValue);
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> balance.isShown() && balance.getText().toString().contains("125,50"), 10_000));
        assertFalse("the logged-out bar has gone", activity.findViewById(ViewIds.btnLogin).isShown());
        assertEquals(1, server.state().sessionCount());
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }

    /** The colour a user sees at the field's left edge, halfway down. */
    private static int edge(View field) {
        Bitmap seen = Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888);
        field.draw(new Canvas(seen));
        return seen.getPixel(1, field.getHeight() / 2);
    }
}
