package app.webview.bridge;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The replies the bridge sends back to the game page, in the form the page's window listener reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JavascriptMessageTest {

    @Test
    public void gamePauseReachesTheWindowAsAQuotedJsonString() {
        JavascriptMessage pause = new JavascriptMessage("p2s.game.pause", "window", true);
        pause.addParameter("reason", "bonus");

        assertEquals("javascript:window.postMessage('{\"message\": \"p2s.game.pause\", \"reason\": \"bonus\"}');",
                pause.getAsEvaluateJavaScriptString());
    }
}
