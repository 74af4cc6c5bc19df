/*
 * Checks the app's static int id holders against both the generated R classes and the runtime
 * resource table. check walks each holder's static int fields by reflection. Each field must match
 * R's field of the same name, and Resources must resolve its number to the expected type and the
 * field's own name. Other tests inflate a binding through its layout, check that styleable arrays
 * hold strictly ascending attribute ids, and check that a styleable index picks the attribute it
 * is named for.
 */
package com.calbeza.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.calbeza.orchestrator.AuthAttributes;
import com.calbeza.orchestrator.StyleResources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ui.binding.MyOffersTabErrorBinding;

/** The id holders' numbers are the ids that R and the packaged resource table hold. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcePinsTest {

    @Test
    public void bindingInflatesItsLayoutThroughTheLayoutHolder() {
        Context context = RuntimeEnvironment.getApplication();
        // Inflating with no parent and checking that the root is a LinearLayout shows the binding
        // reached a real layout resource through its holder.
        MyOffersTabErrorBinding binding = MyOffersTabErrorBinding.inflate(LayoutInflater.from(context));
        assertTrue(binding.getRoot() instanceof LinearLayout);
    }

    @Test
    public void holdersMatchRAndTheResourceTable() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Each holder is paired with the R class and type name its ids must resolve to. The pair
        // does not always follow the holder's name: DimensionResourceIds is checked against
        // fraction and StyleableRes against array. A new holder therefore needs its pair chosen by
        // the kind of ids it holds.
        check(res, Layout.class, R.layout.class, "layout");
        check(res, ViewIds.class, R.id.class, "id");
        check(res, DrawableResourceIds.class, R.drawable.class, "drawable");
        check(res, IntegerResourceIds.class, R.integer.class, "integer");
        check(res, DimensionResourceIds.class, R.fraction.class, "fraction");
        check(res, StyleableRes.class, R.array.class, "array");
        check(res, UiResourceIds.class, R.style.class, "style");
        check(res, StyleResources.class, R.style.class, "style");
        check(res, SessionExpiryWarning.class, R.plurals.class, "plurals");
        check(res, AnimRes.class, R.anim.class, "anim");
        check(res, AttrRes.class, R.attr.class, "attr");
        // the pinned numbers themselves, as the holders were first written
        assertEquals(2131558428, Layout.activity_main);
        assertEquals(2131361796, ViewIds.DualDrop);
        assertEquals(2131886088, UiResourceIds.AppTheme);
        assertEquals(2130903041, StyleableRes.bonusValueAutoSizeTextSizes);
    }

    @Test
    public void styleableArraysNameTheirAttributesInAscendingOrder() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (int[] attrs : new int[][] {StyleableAttributes.BlurView, StyleableAttributes.NavigationItem,
                StyleableAttributes.DualDropDefaultAttrs, AuthAttributes.auth_ImgCheckbox}) {
            // Compares each adjacent pair with a strict less-than, so a repeated id fails as well
            // as one that is out of order.
            for (int i = 1; i < attrs.length; i++) assertTrue(attrs[i - 1] < attrs[i]);
        }
        // The BlurView_blurRadius index must select, within the BlurView array, the attribute
        // whose entry name is blurRadius.
        assertEquals("blurRadius", res.getResourceEntryName(StyleableAttributes.BlurView[StyleableAttributes.BlurView_blurRadius]));
    }

    private static void check(Resources res, Class<?> holder, Class<?> r, String type) throws Exception {
        for (Field f : holder.getDeclaredFields()) {
            // Skips instance fields, since getInt(null) needs a static field, and skips non-int
            // fields such as int[] arrays.
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
            int id = f.getInt(null);
            // r.getField throws NoSuchFieldException when R has no field of that name, which fails
            // the test. The message names the holder and the field so a mismatch points to its
            // source.
            assertEquals(holder.getSimpleName() + "." + f.getName(), r.getField(f.getName()).getInt(null), id);
            // Compares the joined "type/name" strings, so a failure shows the expected and actual
            // type and entry name together.
            assertEquals(type + "/" + f.getName(), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
        }
    }
}
