/*
 * Binds a ConstraintLayout-rooted pager layout, exposing a ViewPager2 and its page indicator as
 * non-null fields. inflate builds the views from the layout resource and passes the root to bind,
 * which first looks up the pager and then the indicator by ID. If either lookup fails, bind throws
 * with the missing resource name. Callers needing both views should take them from this binding
 * rather than searching again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.PageIndicatorLayout2;

/**
 * View binding class for {@code casino_view_pager.xml}.
 * <p>
 * Provides safe, null-free access to views declared in the layout,
 * looked up by the IDs in {@link ViewIds}.
 */
public final class GameInfoPagerBinding implements ViewBinding {
    // ----------------------------------------------------------
    // Root and Views
    // ----------------------------------------------------------
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The first view bind looks up, so a layout without it fails before the indicator is searched
     * for.
     */
    @NonNull
    public final ViewPager2 gameInfoPagerContainer;

    @NonNull
    public final PageIndicatorLayout2 pageIndicator;

    // ----------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------
    private GameInfoPagerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 gameInfoPagerContainer,
            @NonNull PageIndicatorLayout2 pageIndicator
    ) {
        this.rootView = rootView;
        this.gameInfoPagerContainer = gameInfoPagerContainer;
        this.pageIndicator = pageIndicator;
    }

    // ----------------------------------------------------------
    // LayoutBinding Implementation
    // ----------------------------------------------------------
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // ----------------------------------------------------------
    // Binding Factory
    // ----------------------------------------------------------
    @NonNull
    public static GameInfoPagerBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup. If the pager is found but the indicator is not,
        // the exception therefore names ViewIds.pageIndicator.
        int id = ViewIds.gameInfoPagerContainer;
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);

        if (pager != null) {
            id = ViewIds.pageIndicator;
            PageIndicatorLayout2 indicator = (PageIndicatorLayout2) ViewBindings.findChildViewById(rootView, id);

            if (indicator != null) {
                // Reached only when both lookups return views. The root cast throws
                // ClassCastException if the layout root is not a ConstraintLayout.
                return new GameInfoPagerBinding(
                        (ConstraintLayout) rootView,
                        pager,
                        indicator
                );
            }
        }

        // Either failed check ends here, and getResourceName turns the last attempted ID into a
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ----------------------------------------------------------
    // Inflate Helpers
    // ----------------------------------------------------------
    @NonNull
    public static GameInfoPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameInfoPagerBinding inflate(@NonNull LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToParent) {
        int layoutId = Layout.casino_view_pager;
        // parent, when given, supplies layout params during inflation. Attachment happens only
        // through the explicit addView that follows.
        View root = inflater.inflate(layoutId, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
