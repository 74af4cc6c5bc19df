package account;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;
import com.calbeza.orchestrator.auth.login.standard.StandardLoginDialog;

import start.RunningApp;
import z5.StandardLoginBinding;

/** The login as a user does it: the top bar's login button, then the login dialog's form. */
public final class Login {
    private Login() {
    }

    /** Taps the top bar's login button and returns the login dialog's form, or null if none shows. */
    static StandardLoginBinding openDialog(FragmentActivity activity) {
        RunningApp.tap(activity.findViewById(ViewIds.btnLogin));
        RunningApp.idleUntil(() -> RunningApp.shown(activity, "StandardLoginDialog") != null, 10_000);
        StandardLoginDialog dialog = (StandardLoginDialog) RunningApp.shown(activity, "StandardLoginDialog");
        return dialog == null ? null : dialog.getBinding();
    }

    static void submit(StandardLoginBinding form, String username, String password) {
        form.usernameInput.getEditText().setText(username);
        form.passwordInput.getEditText().setText(password);
        RunningApp.tap(form.btnLogin);
    }

    /** Logs in through the dialog, waits until it has gone and continues past the logged-in dialog; returns whether both went. */
    public static boolean logIn(FragmentActivity activity, String username, String password) {
        StandardLoginBinding form = openDialog(activity);
        if (form == null) {
            return false;
        }
        submit(form, username, password);
        return RunningApp.idleUntil(() -> RunningApp.shown(activity, "StandardLoginDialog") == null, 20_000)
                && play.Ui.continuePastLoggedIn(activity);
    }

    /** Closes by its cross each of the unclaimed offers that show one after another after a login (alice has some). */
    public static void closeOffers(FragmentActivity activity) {
        // The first may take a while to come on a busy machine; the next follow at once.
        for (int i = 0; i < 10 && RunningApp.idleUntil(() -> RunningApp.shown(activity, "OfferFragment") != null
                && RunningApp.shown(activity, "OfferFragment").getView() != null, i == 0 ? 10_000 : 3_000); i++) {
            RunningApp.tap(RunningApp.shown(activity, "OfferFragment").getView().findViewById(ViewIds.imageViewClose));
            RunningApp.idleFor(500);
        }
    }

    /** Closes the notice that follows a logout by its OK; returns whether it showed, saying so, and went. */
    public static boolean closeLogoutNotice(FragmentActivity activity) {
        if (!RunningApp.idleUntil(() -> RunningApp.shown(activity, "ConfirmationDialog") != null, 10_000)) {
            return false;
        }
        android.view.View notice = RunningApp.shown(activity, "ConfirmationDialog").requireView();
        return play.Ui.text(notice, "You have been logged out of your account") != null && RunningApp.tap(play.Ui.text(notice, "OK"))
                && RunningApp.idleUntil(() -> RunningApp.shown(activity, "ConfirmationDialog") == null, 10_000);
    }
}
