package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.casino.CasinoServer;

/**
 * The app as a user starts it, for the job tests: the stand-in casino server on this machine with
 * the server setting pointed at it (call {@link #startServer()} from {@code @BeforeClass}, before
 * Robolectric builds the application), then MainActivity, the launcher, with the main looper run
 * as time passes.
 */
public final class RunningApp {
    private static final String SERVER_URL_PROPERTY = "casino.server.url";

    private RunningApp() {
    }

    /**
     * Runs a test class in the build that the features setting's "casinohome" makes
     * (-Dcasino.features=casinohome, README): Robolectric reads the manifest and resources whose
     * HomePageClass names the casino home (AndroidPrepare writes them to target/homes/casinohome),
     * and the app reads the setting.
     */
    public static final class CasinoHomeBuild extends org.robolectric.RobolectricTestRunner {
        public CasinoHomeBuild(Class<?> testClass) throws org.junit.runners.model.InitializationError {
            super(testClass);
            System.setProperty(u2.Constants.FEATURES_PROPERTY, "casinohome");
        }

        @Override
        protected java.util.Properties getBuildSystemApiProperties() {
            java.util.Properties build = new java.util.Properties();
            build.putAll(super.getBuildSystemApiProperties());
            java.nio.file.Path home = java.nio.file.Paths.get(build.getProperty("android_resource_apk")).resolveSibling("homes/casinohome");
            build.setProperty("android_merged_manifest", home.resolve("AndroidManifest.xml").toString());
            build.setProperty("android_resource_apk", home.resolve("resources.ap_").toString());
            return build;
        }
    }

    public static CasinoServer startServer() throws IOException {
        keepTheJvm();
        CasinoServer server = CasinoServer.start();
        System.setProperty(SERVER_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /**
     * The app's crash handler ends the process (System.exit) on an uncaught exception, which would
     * end the test's JVM with no report; the exit is refused and the exception is printed instead.
     */
    @SuppressWarnings("removal")
    private static void keepTheJvm() {
        if (System.getSecurityManager() != null) {
            return;
        }
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkPermission(java.security.Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                for (StackTraceElement caller : Thread.currentThread().getStackTrace()) {
                    if (caller.getClassName().startsWith("com.calbeza.")) {
                        SecurityException refused = new SecurityException("the app asked to exit with " + status);
                        refused.printStackTrace();
                        uncaught.add(refused);
                        throw refused;
                    }
                }
            }
        });
    }

    /** What was thrown uncaught on any thread since the last launch. */
    public static final List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The screens (fragment class names) that came to the front since the last launch, in order. */
    public static final List<String> resumed = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Starts MainActivity, as the launcher does, for a user who has allowed notifications. The
     * app's crash handler would end the test's JVM, so a throwable left uncaught is kept instead.
     */
    public static FragmentActivity launch() {
        return start().get();
    }

    /** As {@link #launch()}, with the controller that moves the activity through its lifecycle as the host does. */
    public static org.robolectric.android.controller.ActivityController<com.calbeza.orchestrator.activities.MainActivity> start() {
        uncaught.clear();
        resumed.clear();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            uncaught.add(e);
            e.printStackTrace();
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        org.robolectric.android.controller.ActivityController<com.calbeza.orchestrator.activities.MainActivity> controller =
                Robolectric.buildActivity(com.calbeza.orchestrator.activities.MainActivity.class);
        // The start may pass its splash while the activity is set up, so the screens are noted as they come.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                resumed.add(f.getClass().getSimpleName());
            }
        }, true);
        return controller.setup();
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // The main looper's clock moves on as real time does, so its delayed tasks come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    public static void idleFor(long ms) {
        idleUntil(() -> false, ms);
    }

    /** The shown fragment of that simple class name, searched through the child managers; or null. */
    public static Fragment shown(FragmentActivity activity, String simpleName) {
        return find(activity.getSupportFragmentManager(), simpleName);
    }

    private static Fragment find(FragmentManager fm, String simpleName) {
        for (Fragment f : fm.getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                if (f.getClass().getSimpleName().equals(simpleName)) {
                    return f;
                }
                Fragment child = find(f.getChildFragmentManager(), simpleName);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Waits for the home screen with the server's rows and returns whether it came. */
    public static boolean reachesHome(FragmentActivity activity) {
        return idleUntil(() -> atHome(activity), 30_000);
    }

    /** Whether the home screen shows with the server's rows. */
    public static boolean atHome(FragmentActivity activity) {
        return shown(activity, "FeaturedPageFragment") != null && scrolledTexts(activity).contains("Lucky Lanterns");
    }

    /**
     * The texts a user sees scrolling each shown list from top to bottom, with the other shown
     * texts; the lists are left scrolled back to the top.
     */
    public static List<String> scrolledTexts(FragmentActivity activity) {
        List<String> out = texts(activity);
        List<RecyclerView> lists = new ArrayList<>();
        lists(activity.getWindow().getDecorView(), lists);
        for (RecyclerView list : lists) {
            // At most the first 30 items: a carousel repeats its items without end.
            int count = list.getAdapter() == null ? 0 : Math.min(30, list.getAdapter().getItemCount());
            for (int i = 0; i < count; i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                collect(list, out);
            }
            list.scrollToPosition(0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    private static void lists(View view, List<RecyclerView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            out.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                lists(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Taps the view as a user does, which the job tests' helpers all go through: a view that is
     * not shown, has no width or height, lies outside the window or under a dialog's window, or
     * shows neither a text nor an image (itself or a view it holds) can't be seen, so the tap is refused. Returns whether the view took the click.
     */
    public static boolean tap(View view) {
        String covering = view == null ? null : coveredByDialog(view);
        String refused = view == null ? "there is none"
                : !view.isShown() ? "it is not shown"
                : view.getWidth() == 0 || view.getHeight() == 0 ? "it is " + view.getWidth() + "x" + view.getHeight()
                : !view.getGlobalVisibleRect(new android.graphics.Rect()) ? "it lies outside the window"
                : covering != null ? covering + "'s window covers it"
                : !showsTextOrImage(view) ? "it shows neither a text nor an image" : null;
        if (refused != null) {
            throw new AssertionError("a user can't tap " + name(view) + ": " + refused);
        }
        return view.performClick();
    }

    /** The view's id name; a view with no id, or one made at run time, by its class and text. */
    private static String name(View view) {
        try {
            if (view != null && view.getId() != View.NO_ID) {
                return view.getResources().getResourceEntryName(view.getId());
            }
        } catch (android.content.res.Resources.NotFoundException madeAtRunTime) {
            // an id made at run time (View.generateViewId) has no name
        }
        return view == null ? "null" : view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }

    /** Whether the whole view lies in the window, where a user sees it. */
    public static boolean inWindow(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        return view != null && view.isShown() && view.getGlobalVisibleRect(seen)
                && seen.width() == view.getWidth() && seen.height() == view.getHeight();
    }

    /** The view's top in its window. */
    public static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The dialog whose window shows over the view, when the view is in the activity's own window; or null. */
    private static String coveredByDialog(View view) {
        android.content.Context context = view.getContext();
        while (!(context instanceof FragmentActivity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof FragmentActivity && view.getRootView() == ((Activity) context).getWindow().getDecorView()
                ? shownDialog(((FragmentActivity) context).getSupportFragmentManager()) : null;
    }

    private static String shownDialog(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) {
                List<String> texts = new ArrayList<>();
                collect(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(), texts);
                return f.getClass().getSimpleName() + " " + texts;
            }
            String child = f.isAdded() ? shownDialog(f.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static boolean showsTextOrImage(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof TextView && (((TextView) view).getText().length() > 0
                || java.util.Arrays.stream(((TextView) view).getCompoundDrawablesRelative()).anyMatch(d -> d != null)
                || java.util.Arrays.stream(((TextView) view).getCompoundDrawables()).anyMatch(d -> d != null))) {
            return true;
        }
        if (view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null
                || view instanceof android.widget.Switch && ((android.widget.Switch) view).getThumbDrawable() != null
                || view instanceof androidx.appcompat.widget.SwitchCompat && ((androidx.appcompat.widget.SwitchCompat) view).getThumbDrawable() != null
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsTextOrImage(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The screens shown and their texts, for a failed assertion's message. */
    public static String describe(FragmentActivity activity) {
        List<String> names = new ArrayList<>();
        names(activity.getSupportFragmentManager(), names);
        return "screens " + names + ", texts " + texts(activity);
    }

    private static void names(FragmentManager fm, List<String> out) {
        for (Fragment f : fm.getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                out.add(f.getClass().getSimpleName());
                names(f.getChildFragmentManager(), out);
            }
        }
    }

    /** The texts of the shown text views under the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
