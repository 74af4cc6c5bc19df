package w0;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Colours of the current theme.
 */
public final class ThemeResources {
    private ThemeResources() {
    }

    public static final class ColorResolver {
        private ColorResolver() {
        }

        /**
         * The colour a theme attribute points at, or the colour resource itself when the id is
         * not an attribute of the theme.
         */
        public static int getColor(Context context, int id) {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(id, value, true)) {
                return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
            }
            return ContextCompat.getColor(context, id);
        }
    }
}
