/*
 * Converts with the system display density and rounds to the nearest pixel through one shared
 * instance; for example 10 dp at density 2.75 gives 27.5, so 28.
 */
package w5;

import android.content.res.Resources;

/**
 * Converts density-independent pixels for the current display.
 */
public final class DensityUtils {
    private static final DensityUtils INSTANCE = new DensityUtils();

    private DensityUtils() {
    }

    public static DensityUtils get() {
        return INSTANCE;
    }

    public int convertDpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
