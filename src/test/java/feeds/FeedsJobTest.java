package feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.interfaces.EventBusSubscriber;
import com.calbeza.orchestrator.uiEvents.CoreContentRequestEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.eventbus.EventSubscriber;
import start.RunningApp;

/**
 * Feeds and transport (issue 5): the start's requests reach the stand-in server through the comms
 * layer, and their data comes back as the app's events and content; the event cache hands a
 * subscriber that comes late the event it keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RunningApp.startServer();
    }

    /** A screen that registers only after the core content has come. */
    public static final class LateSubscriber implements EventBusSubscriber {
        final List<CoreContentRequestEvent<?>> received = new ArrayList<>();

        @EventSubscriber
        public void onEventMessage(CoreContentRequestEvent<?> event) {
            received.add(event);
        }

        @Override
        public void register() {
            AppDepComponent.getComponentDep().getEventBus().register(this);
        }

        @Override
        public void unregister() {
            AppDepComponent.getComponentDep().getEventBus().unregister(this);
        }
    }

    @Test
    public void coreContentGamesHomePageAndStringsComeFromTheServerAndTheCacheRepostsToALateSubscriber() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));

        AppDepComponent dep = AppDepComponent.getComponentDep();
        assertEquals("© 2026 Stand-in Casino", dep.getContentProviderInterface().getNativeFooter().getCopyrightLine());
        assertEquals("Lucky Lanterns", dep.getGamesDictionaryProvider().getGameDictionaryFromToken("luckylanterns").getGameName());
        // The server's 20 games, and the incentive game that the market's incentive feature adds.
        assertEquals(21, dep.getGamesDictionaryProvider().getGamesDictionaries().size());
        assertNotNull(dep.getContentProviderInterface().getFeaturedPageContent());
        assertEquals("See All", dep.getStringsProvider().getString("Home", "SeeAll", 0));

        LateSubscriber late = new LateSubscriber();
        late.register();
        assertTrue(RunningApp.idleUntil(() -> !late.received.isEmpty(), 10_000));
        assertNotNull(late.received.get(0).getDataObject());
    }
}
