package offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.offers2.OffersFragment;
import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * The bonus dialog (issue 10): the server pushes a gaming bonus message on the socket; the bonus
 * dialog shows its title and amount, its whole message readable in its window, its terms link opens the
 * offers page and its button closes it; a bonus of another type shows that type's title and its message
 * with the amount, on one line or two.
 */
@RunWith(RobolectricTestRunner.class)
public class BonusDialogJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void aBonusPushShowsTheBonusDialogWhoseLinkAndButtonAct() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        assertTrue("alice is logged in", play.Ui.logIn("alice", "alice-pass"));
        assertTrue("the player's currency format has come", RunningApp.idleUntil(() ->
                com.calbeza.component.AppDepComponent.getComponentDep().getContentProviderInterface().getCurrencyFormatDictionary() != null, 10_000));

        // Wagering completed: a bonus of 12.50 redeemed, its terms on the page of offer 7001.
        assertTrue("the app follows its push topic", RunningApp.idleUntil(() ->
                server.push("pushmessages_", "{\"type\":1,\"messageType\":1,\"amount\":\"12.50\",\"urlOfferId\":\"/offers/7001\"}") > 0, 15_000));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "BonusDialogFragment") != null, 10_000));
        Fragment dialog = RunningApp.shown(activity, "BonusDialogFragment");
        assertEquals("Bonus redeemed", text(dialog, ViewIds.textViewTitle));
        assertEquals("You have redeemed a bonus of €12,50.", text(dialog, ViewIds.textViewDescription));
        // The whole message is inside the dialog's window, in lines of words (a narrow window cut it to a column of letters).
        assertTrue(readsWhole(dialog.requireView().findViewById(ViewIds.textViewDescription)) <= 2);
        TextView terms = dialog.requireView().findViewById(ViewIds.textViewTermsConditions);
        assertEquals("Terms and conditions apply, see here.", terms.getText().toString());
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "BonusDialogFragment") == null
                && RunningApp.shown(activity, "OffersFragment") != null, 10_000));
        OffersFragment page = (OffersFragment) RunningApp.shown(activity, "OffersFragment");
        assertTrue(RunningApp.idleUntil(() -> (server.baseUrl() + "/offers/7001").equals(shadowOf(page.getWebViewInstance()).getLastLoadedUrl()), 10_000));

        // Now playing with bonus funds: the dialog's button closes it.
        server.push("pushmessages_", "{\"type\":1,\"messageType\":3}");
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "BonusDialogFragment") != null, 10_000));
        assertEquals("Playing with bonus", text(RunningApp.shown(activity, "BonusDialogFragment"), ViewIds.textViewTitle));
        RunningApp.tap(RunningApp.shown(activity, "BonusDialogFragment").requireView().findViewById(ViewIds.buttonPositive));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "BonusDialogFragment") == null, 10_000));

        // Any other type shows its own title and its message with the amount.
        server.push("pushmessages_", "{\"type\":1,\"messageType\":2,\"amount\":\"7.25\"}");
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "BonusDialogFragment") != null, 10_000));
        assertEquals("Bonus redeemed", text(RunningApp.shown(activity, "BonusDialogFragment"), ViewIds.textViewTitle));
        assertEquals("Your bonus of \u20ac7,25 has been redeemed.", text(RunningApp.shown(activity, "BonusDialogFragment"), ViewIds.textViewDescription));
        RunningApp.tap(RunningApp.shown(activity, "BonusDialogFragment").requireView().findViewById(ViewIds.buttonPositive));
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "BonusDialogFragment") == null, 10_000));

        // A message of two lines reads whole, with its amount (its second line was cut).
        server.push("pushmessages_", "{\"type\":1,\"messageType\":5,\"amount\":\"2.00\"}");
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "BonusDialogFragment") != null, 10_000));
        assertEquals("While you play with bonus funds, the maximum bet is \u20ac2,00.", text(RunningApp.shown(activity, "BonusDialogFragment"), ViewIds.textViewDescription));
        assertEquals(2, readsWhole(RunningApp.shown(activity, "BonusDialogFragment").requireView().findViewById(ViewIds.textViewDescription)));
        RunningApp.tap(RunningApp.shown(activity, "BonusDialogFragment").requireView().findViewById(ViewIds.buttonPositive));
        assertEquals(0, RunningApp.uncaught.size());
    }

    /** The lines of the message, each of which lies whole inside the dialog's window. */
    private static int readsWhole(TextView message) {
        assertTrue(RunningApp.idleUntil(message::isLaidOut, 5_000));
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(message.getGlobalVisibleRect(shown) && shown.height() >= message.getLayout().getHeight());
        for (int line = 0; line < message.getLayout().getLineCount(); line++) {
            assertTrue(shown + " " + message.getLayout().getLineWidth(line), message.getLayout().getLineWidth(line) <= shown.width());
        }
        return message.getLayout().getLineCount();
    }

    private static String text(Fragment dialog, int id) {
        return String.valueOf(((TextView) dialog.requireView().findViewById(id)).getText());
    }
}
