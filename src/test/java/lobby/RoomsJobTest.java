/*
 * Opens the Rooms tab against the stub server and checks the listed rooms, their order and the
 * layout of the first pod. The list's texts must include the rooms' names, types, card costs,
 * prizes and players, with Bingo Bonanza before Speedy Seventy before Night Owls. The pod holding
 * Bingo Bonanza is found by climbing from its name up to the recycler's direct child. In that pod
 * the unfilled views must not be shown, and each label must share its top with its value and sit
 * to the left of it.
 */
package lobby;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.ViewIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.RunningApp;
import stubs.casino.CasinoServer;

/**
 * Lobby (issue 7): the Rooms tab shows the rooms the server polls; a pod's card cost, prize and players each
 * stand beside their label, and the views nothing fills take no room (issue 29).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomsJobTest {
    private static CasinoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @Test
    public void roomsTabShowsTheServersRooms() {
        FragmentActivity activity = RunningApp.launch();
        assertTrue(RunningApp.describe(activity), RunningApp.reachesHome(activity));
        RunningApp.tap(activity.findViewById(ViewIds.navBarItemRooms));
        // The wait includes the first room's name, so the grid has data before listTexts reads it.
        assertTrue(RunningApp.describe(activity), RunningApp.idleUntil(() -> RunningApp.shown(activity, "RoomsPageFragment") != null
                && Screen.text(activity, "Bingo Bonanza") != null, 10_000));
        RecyclerView rooms = activity.findViewById(ViewIds.roomsPageGridRecycler);
        List<String> listed = Screen.listTexts(rooms);
        // stubs/data/rooms.json: each room with its name, type, card cost, prize and players.
        assertTrue(listed.toString(), listed.containsAll(List.of("Bingo Bonanza", "90 Ball", "£0.10", "£25.00", "42",
                "Speedy Seventy", "75 Ball", "Night Owls", "£100.00")));
        // containsAll above has already proved every name present, so indexOf cannot return -1
        // here and the comparison is between real positions.
        assertTrue(listed.toString(), listed.indexOf("Bingo Bonanza") < listed.indexOf("Speedy Seventy")
                && listed.indexOf("Speedy Seventy") < listed.indexOf("Night Owls"));

        View name = Screen.text(rooms, "Bingo Bonanza");
        View pod = name;
        // The name was searched under rooms, so climbing parents ends at the recycler's direct
        // child, the item view of that room.
        while (pod.getParent() != rooms) {
            pod = (View) pod.getParent();
        }
        // Each of these ids must be present in the pod because findViewById's result is used
        // directly; isShown is false when the view or any ancestor is not visible.
        for (int id : new int[] {ViewIds.textViewRollOn, ViewIds.textViewXToGo, ViewIds.jackpotTextView, ViewIds.countdownTextView,
                ViewIds.linkButtonDualDropTextView}) {
            assertTrue(Screen.dump(pod), !pod.findViewById(id).isShown());
        }
        for (String[] item : new String[][] {{"Card cost", "£0.10"}, {"Prize", "£25.00"}, {"Players", "42"}}) {
            View label = Screen.text(pod, item[0]);
            View value = Screen.text(pod, item[1]);
            // A label at top 120 with right edge 200, and a value at top 120 with left edge 210,
            // passes; a value wrapped onto the line below fails the top check.
            assertTrue(Screen.dump(pod), RunningApp.inWindow(label) && RunningApp.inWindow(value)
                    && RunningApp.top(label) == RunningApp.top(value) && label.getRight() <= value.getLeft());
        }
        assertTrue(RunningApp.uncaught.toString(), RunningApp.uncaught.isEmpty());
    }
}
