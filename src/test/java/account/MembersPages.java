package account;

import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.ViewIds;
import com.calbeza.component.components.webviews.members.MembersWebViewFragment;

import app.webview.bridge.MessageBridge;

import start.RunningApp;

/** A members page as a logged-in user opens it, and the messages its script posts. */
final class MembersPages {
    private MembersPages() {
    }

    /** Taps Deposit in the members menu; returns the members page once it has loaded a URL, or null. */
    static MembersWebViewFragment openDeposit(FragmentActivity activity) {
        RunningApp.tap(activity.findViewById(ViewIds.navBarLoggedInContainer));
        if (!RunningApp.idleUntil(() -> activity.findViewById(ViewIds.buttonDeposit) != null, 10_000)) {
            return null;
        }
        RunningApp.tap(activity.findViewById(ViewIds.buttonDeposit));
        RunningApp.idleUntil(() -> RunningApp.shown(activity, "MembersWebViewFragment") != null, 10_000);
        MembersWebViewFragment page = (MembersWebViewFragment) RunningApp.shown(activity, "MembersWebViewFragment");
        return page != null && RunningApp.idleUntil(() -> shadowOf(page.getWebViewInstance()).getLastLoadedUrl() != null, 10_000) ? page : null;
    }

    /** Posts the message to the page's bridge as its script does, on a thread of the web view's. */
    static void post(MembersWebViewFragment page, String json) {
        MessageBridge bridge = (MessageBridge) shadowOf(page.getWebViewInstance()).getJavascriptInterface("members");
        Thread script = new Thread(() -> bridge.postMessage(json), "JavaBridge");
        script.start();
        RunningApp.idleUntil(() -> !script.isAlive(), 5_000);
    }
}
