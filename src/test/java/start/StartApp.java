package start;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.casino.CasinoServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as Android would, against the stand-in casino server on this machine.
 * Not a test (surefire's default patterns leave it out); run it with
 *
 *     mvn -B -o test -Dtest=StartApp
 *
 * The runner starts the server and points the server setting at it before Robolectric builds the
 * application (ApplicationInstance, from the manifest). Then MainActivity, the launcher, is
 * started and the main looper runs until the home screen shows (or a failure screen, or a minute
 * has gone). It prints the screen it reached and the visible views top to bottom with their
 * texts, and saves the screen as target/start-home.png.
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The setting the app reads the server's address from (u2.Constants.SERVER_URL_PROPERTY). */
    private static final String SERVER_URL_PROPERTY = "casino.server.url";

    private static final String MAIN_ACTIVITY = "com.calbeza.orchestrator.activities.MainActivity";

    private static final long TIMEOUT_MS = 60_000;

    private static final String[] FAILURE_SCREENS = {
            "FailToLoadFragment", "UnavailableFragment", "HoldingPageFragment", "VersionUpdateFragment",
            "LocationTimeoutFragment", "ApplicationErrorDialogFragment"
    };

    public static final class Runner extends RobolectricTestRunner {
        static CasinoServer server;

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            try {
                server = CasinoServer.start();
            } catch (IOException e) {
                throw new InitializationError(e);
            }
            System.setProperty(SERVER_URL_PROPERTY, server.baseUrl());
            System.out.println("[start] stand-in casino server at " + server.baseUrl());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // MainActivity is named, not imported, so this file compiles while the app's classes are
        // still coming into the build.
        ShadowLog.stream = System.out;
        // A user who has allowed notifications: no system permission dialog stops the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(MAIN_ACTIVITY);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher).setup().get();

        String reached = null;
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            reached = screenReached(activity.getSupportFragmentManager());
            if (reached != null) {
                break;
            }
            Thread.sleep(50);
        }
        // The screen's own requests (the home page rows) are given a few seconds to come in.
        for (long settle = System.currentTimeMillis() + 3_000; System.currentTimeMillis() < settle; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("[start] screen reached: " + (reached != null ? reached : "none within "
                + TIMEOUT_MS / 1000 + " s; showing " + visibleFragments(activity.getSupportFragmentManager())));
        System.out.println("[start] screens shown: " + visibleFragments(activity.getSupportFragmentManager()));
        System.out.println("[start] visible views, top to bottom:");
        for (String line : visibleViews(root)) {
            System.out.println("    " + line);
        }
        File png = new File("target/start-home.png");
        savePng(root, png);
        System.out.println("[start] screenshot: " + png.getPath());
    }

    /** The home screen or a failure screen, once one is visible and the splash screen is gone. */
    private static String screenReached(FragmentManager fm) {
        List<Fragment> shown = new ArrayList<>();
        collectVisible(fm, shown);
        String home = null;
        for (Fragment f : shown) {
            String name = f.getClass().getSimpleName();
            if (name.equals("SplashScreenFragment")) {
                return null;
            }
            for (String failure : FAILURE_SCREENS) {
                if (name.equals(failure)) {
                    return name;
                }
            }
            if (name.endsWith("HomePageFragment")) {
                home = "home screen (" + name + ")";
            }
        }
        return home;
    }

    private static String visibleFragments(FragmentManager fm) {
        List<Fragment> shown = new ArrayList<>();
        collectVisible(fm, shown);
        List<String> names = new ArrayList<>();
        for (Fragment f : shown) {
            names.add(f.getClass().getSimpleName());
        }
        return names.toString();
    }

    private static void collectVisible(FragmentManager fm, List<Fragment> out) {
        for (Fragment f : fm.getFragments()) {
            if (f.isAdded() && f.isVisible()) {
                out.add(f);
                collectVisible(f.getChildFragmentManager(), out);
            }
        }
    }

    /** Each shown view with its place on screen, sorted top to bottom, then left to right. */
    private static List<String> visibleViews(View root) {
        List<Object[]> rows = new ArrayList<>();
        collectViews(root, rows);
        rows.sort((a, b) -> {
            Rect ra = (Rect) a[0];
            Rect rb = (Rect) b[0];
            return ra.top != rb.top ? Integer.compare(ra.top, rb.top) : Integer.compare(ra.left, rb.left);
        });
        List<String> lines = new ArrayList<>();
        for (Object[] row : rows) {
            lines.add(row[1].toString());
        }
        return lines;
    }

    private static void collectViews(View view, List<Object[]> rows) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect) || rect.isEmpty()) {
            return;
        }
        StringBuilder line = new StringBuilder();
        line.append(String.format("%4d,%-4d %4dx%-4d ", rect.top, rect.left, rect.width(), rect.height()));
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
        }
        boolean leaf = !(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0;
        if (leaf || view instanceof TextView) {
            rows.add(new Object[]{rect, line});
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViews(group.getChildAt(i), rows);
            }
        }
    }

    private static void savePng(View root, File file) throws IOException {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // An image that has just come fades in over its placeholder (Glide's 300 ms cross-fade),
        // and the fade moves on only as the view is drawn, which nothing here does between frames:
        // the first drawing starts it, the one after the fade's time shows the image.
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
