package u2;

import com.calbeza.component.R;

/**
 * Resource ids the application class hands out.
 */
public final class AppResources {
    public static final int ic_launcher = R.drawable.ic_launcher;

    private AppResources() {
    }
}
