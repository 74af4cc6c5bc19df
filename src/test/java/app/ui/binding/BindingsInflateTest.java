/*
 * Finds every top-level class compiled into app.ui.binding, using this test's own class-file
 * directory with "test-classes" swapped for "classes", and inflates each ViewBinding reflectively
 * under a Material light theme. A binding with the three-argument inflate is inflated unattached
 * into a fresh FrameLayout. One without it uses the two-argument form, which takes the parent.
 * assertAllViews then walks the binding's public instance fields, recursing into nested bindings.
 * The final count check makes the test fail if the scan finds too few bindings.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every binding in the build inflates its own layout, and each of its views is there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Derives the package directory from this class's file on disk, which works only while
        // compiled classes are plain files rather than a jar.
        File dir = new File(getClass().getResource("BindingsInflateTest.class").toURI()).getParentFile();
        // If the path holds no "test-classes", the replace changes nothing and the scan sees test
        // classes, so too few bindings are found and the count check fails.
        dir = new File(dir.getPath().replace("test-classes", "classes"));
        List<String> checked = new ArrayList<>();
        for (String name : dir.list()) {
            // Skips non-class files and nested or anonymous classes, whose names contain "$".
            if (!name.endsWith(".class") || name.contains("$")) continue;
            // Strips the six characters of ".class": "FooBinding.class" becomes
            // app.ui.binding.FooBinding.
            Class<?> c = Class.forName("app.ui.binding." + name.substring(0, name.length() - 6));
            if (!ViewBinding.class.isAssignableFrom(c)) continue;
            // A new parent per binding keeps views from earlier inflations out; when nothing is
            // attached, it only supplies layout parameters.
            ViewGroup parent = new FrameLayout(context);
            ViewBinding binding;
            try {
                Method inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                binding = (ViewBinding) inflate.invoke(null, inflater, parent, false);
            } catch (NoSuchMethodException mergeLayout) {
                binding = (ViewBinding) c.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, parent);
            }
            assertAllViews(c.getSimpleName(), binding);
            checked.add(c.getSimpleName());
        }
        // A lower bound rather than an exact count: new bindings don't break it, but a scan that
        // finds fewer than 184 fails.
        assertTrue("bindings checked: " + checked.size(), checked.size() >= 184);
    }

    /** Each public field, optional ones too, holds a view of its declared class (or a nested binding). */
    private static void assertAllViews(String path, ViewBinding binding) throws Exception {
        assertNotNull(path, binding.getRoot());
        for (Field f : binding.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            Object value = f.get(binding);
            assertNotNull(path + "." + f.getName(), value);
            assertTrue(path + "." + f.getName(), f.getType().isInstance(value));
            if (value instanceof ViewBinding) {
                assertAllViews(path + "." + f.getName(), (ViewBinding) value);
            } else {
                // A field that is not a nested binding must be declared as a View type; the
                // message names the field path when it isn't.
                assertEquals(path + "." + f.getName(), View.class.isAssignableFrom(f.getType()), true);
            }
        }
    }
}
