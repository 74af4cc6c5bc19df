package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.casino.CasinoServer;

/** Program start (issue 6) in a country where the server refuses gambling. */
@RunWith(RobolectricTestRunner.class)
public class StartCountryNotAllowedTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void aCountryTheServerRefusesShowsTheGamblingRestrictedScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // The country is set before RunningApp.launch(), so it is already in place when the start
        // runs.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
        FragmentActivity activity = RunningApp.launch();
        String restricted = context.getString(R.string.we_believe_that_gambling_);
        // Under Robolectric a TextSwitcher writes every text into its second child whichever one
        // it then displays, so the message is looked for in both.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> {
            ViewGroup text = activity.findViewById(R.id.text_switcher);
            // The text switcher is null until the screen that holds it is inflated. The null check
            // then makes this check answer false instead of throwing.
            for (int i = 0; text != null && i < text.getChildCount(); i++) {
                if (restricted.contentEquals(((TextView) text.getChildAt(i)).getText())) return true;
            }
            return false;
        }, 30_000));
        // The extra five seconds would expose a later move to home after the restricted message
        // had shown, which the final assertion then catches.
        RunningApp.idleFor(5_000);
        assertFalse(RunningApp.atHome(activity));
    }
}
