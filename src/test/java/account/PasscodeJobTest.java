package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.ViewIds;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Passcode (issue 9): set up from the members menu after a login, then after a logout the login
 * asks for the passcode, which logs in once a wrong one has shown the attempts left. Of the alternative logins, the menu offers only those the
 * server lists (issue 19). A code too short is finished after Next (issue 26).
 */
@RunWith(RobolectricTestRunner.class)
public class PasscodeJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
        // The server offers the passcode but not the fingerprint.
        server.state().setLoginMethods("password", "pin");
    }

    /** Opens that tab of the shown members menu and returns the view of its row that has the id. */
    static View menuRow(FragmentActivity activity, String tab, int id) {
        RecyclerView menu = activity.findViewById(ViewIds.membersMenuListView);
        // The tabs lie below the menu's header: scroll down to them.
        RunningApp.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0, 5_000);
        ArrayList<View> labels = new ArrayList<>();
        for (int i = 0; labels.isEmpty() && i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            RunningApp.idleFor(200);
            activity.getWindow().getDecorView().findViewsWithText(labels, tab, View.FIND_VIEWS_WITH_TEXT);
        }
        View label = labels.get(0);
        while (!(label instanceof TabLayout.TabView)) {
            label = (View) label.getParent();
        }
        RunningApp.tap(label);
        RunningApp.idleFor(500);
        for (int i = 0; i < menu.getAdapter().getItemCount() && activity.findViewById(id) == null; i++) {
            menu.scrollToPosition(i);
            RunningApp.idleFor(50);
        }
        return activity.findViewById(id);
    }

    private static void enterPasscode(Fragment dialog, String passcode) {
        ((EditText) dialog.getView().findViewById(ViewIds.editTextPin)).setText(passcode);
    }

    @Test
    public void aPasscodeSetAfterLoginLogsInAfterLogout() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        Login.submit(Login.openDialog(activity), "alice", "alice-pass");

        // With no fingerprint on the server's list, the login is followed by the passcode offer; alice skips it for now.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "PasscodeSetupDialogFragment") != null, 10_000));
        RunningApp.tap(RunningApp.shown(activity, "PasscodeSetupDialogFragment").getView().findViewById(ViewIds.buttonCancel));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "PasscodeSetupDialogFragment") == null, 10_000));
        assertTrue(RunningApp.describe(activity), play.Ui.continuePastLoggedIn(activity));
        Login.closeOffers(activity);

        // Members menu, Preferences: the passcode switch opens the setup dialog.
        RunningApp.tap(activity.findViewById(ViewIds.navBarLoggedInContainer));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersMenuFragment") != null, 10_000));
        View passcodeSwitch = menuRow(activity, "Preferences", ViewIds.membersMenuPasscodeSwitch);
        assertNotNull(RunningApp.describe(activity), passcodeSwitch);
        assertEquals(View.GONE, activity.findViewById(ViewIds.membersMenuFingerprintSwitch).getVisibility());
        RunningApp.tap(passcodeSwitch);
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "PasscodeSetupDialogFragment") != null, 10_000));
        Fragment setup = RunningApp.shown(activity, "PasscodeSetupDialogFragment");
        List<String> setupTexts = play.Ui.texts(setup.getView());
        assertTrue(setupTexts.toString(), setupTexts.containsAll(List.of("Set up a passcode", "Choose a 4-digit passcode to log in with next time.", "Not now", "Next")));
        // Two digits are not a passcode yet: Next comes back, and alice finishes it.
        enterPasscode(setup, "24");
        RunningApp.tap(setup.getView().findViewById(ViewIds.buttonNext));
        RunningApp.idleFor(500);
        assertNotNull(RunningApp.shown(activity, "PasscodeSetupDialogFragment"));
        enterPasscode(setup, "2468");
        RunningApp.tap(setup.getView().findViewById(ViewIds.buttonNext));
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "PasscodeSetupDialogFragment") == null, 10_000));
        RunningApp.idleFor(1_000);

        // Log out from the Account tab.
        RunningApp.tap(menuRow(activity, "Account", ViewIds.membersMenuLogoutLayout));
        ViewFlipper topBar = activity.findViewById(ViewIds.viewFlipperNavBarLoggedInOut);
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> topBar.getDisplayedChild() == 0 && server.state().sessionCount() == 0, 10_000));
        assertTrue(RunningApp.describe(activity), Login.closeLogoutNotice(activity));

        // Log In now asks for the passcode, and the passcode logs alice in.
        RunningApp.tap(activity.findViewById(ViewIds.btnLogin));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "PasscodeHandler") != null, 10_000));
        List<String> loginTexts = play.Ui.texts(RunningApp.shown(activity, "PasscodeHandler").getView());
        assertTrue(loginTexts.toString(), loginTexts.containsAll(List.of("Enter your passcode", "Log in using password", "Forgot passcode")));
        // A wrong passcode is refused, and the dialog says how many attempts are left.
        enterPasscode(RunningApp.shown(activity, "PasscodeHandler"), "1357");
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> play.Ui.texts(RunningApp.shown(activity, "PasscodeHandler").getView()).contains("Attempts left: 2"), 10_000));
        assertEquals(0, server.state().sessionCount());
        enterPasscode(RunningApp.shown(activity, "PasscodeHandler"), "2468");
        TextView balance = activity.findViewById(ViewIds.txtViewAccountBalanceValue);
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> topBar.getDisplayedChild() == 2
                && balance.getText().toString().contains("125,50"), 20_000));
        assertEquals(1, server.state().sessionCount());
        assertTrue(RunningApp.idleUntil(() -> RunningApp.shown(activity, "PasscodeHandler") == null, 10_000));
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
