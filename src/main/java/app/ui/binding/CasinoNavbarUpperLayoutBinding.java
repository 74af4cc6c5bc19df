/*
 * Binds the upper navigation bar layout by finding each required child by id and exposing it as a
 * final field. Three sub-sections are wrapped in their own binding objects. Callers use inflate to
 * build the views, or bind to wrap a tree that is already inflated; both paths end in bind, which
 * checks every child in a fixed order and fails on the first one that is absent. The root must be
 * a BlurView, and it is held twice: as the private root and as lnNavBar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.utilities.BlurView;

import androidx.viewbinding.ViewBinding;

public final class CasinoNavbarUpperLayoutBinding implements ViewBinding {

    /**
     * Root of the inflated tree, reached only through getRoot; it is the same object as lnNavBar.
     */
    @NonNull
    private final BlurView rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView imgViewOffersIcon;

    @NonNull
    public final ImageView imgViewRecentIcon;

    @NonNull
    public final ImageView imgViewSearchIcon;

    /**
     * Not a child lookup: bind casts the root itself into this field, so it can never be the view
     * reported as missing.
     */
    @NonNull
    public final BlurView lnNavBar;

    /**
     * This field and the next two hold nested bindings, not views; each is built from a child
     * container found by id, so their views sit one level down.
     */
    @NonNull
    public final CasinoNavbarLoggedInBinding navBarLoggedInContainer;

    @NonNull
    public final CasinoNavbarLoggedOutBinding navBarLoggedOutContainer;

    @NonNull
    public final CasinoNavbarSessionCheckContainerBinding navBarSessionCheckContainer;

    @NonNull
    public final FrameLayout sessionHeaderBar;

    @NonNull
    public final ViewFlipper viewFlipperNavBarLoggedInOut;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * was found.
     */
    private CasinoNavbarUpperLayoutBinding(@NonNull BlurView rootView,
            @NonNull LinearLayout content, @NonNull ImageView imgViewOffersIcon,
            @NonNull ImageView imgViewRecentIcon, @NonNull ImageView imgViewSearchIcon,
            @NonNull BlurView lnNavBar,
            @NonNull CasinoNavbarLoggedInBinding navBarLoggedInContainer,
            @NonNull CasinoNavbarLoggedOutBinding navBarLoggedOutContainer,
            @NonNull CasinoNavbarSessionCheckContainerBinding navBarSessionCheckContainer,
            @NonNull FrameLayout sessionHeaderBar, @NonNull ViewFlipper viewFlipperNavBarLoggedInOut) {
        this.rootView = rootView;
        this.content = content;
        this.imgViewOffersIcon = imgViewOffersIcon;
        this.imgViewRecentIcon = imgViewRecentIcon;
        this.imgViewSearchIcon = imgViewSearchIcon;
        this.lnNavBar = lnNavBar;
        this.navBarLoggedInContainer = navBarLoggedInContainer;
        this.navBarLoggedOutContainer = navBarLoggedOutContainer;
        this.navBarSessionCheckContainer = navBarSessionCheckContainer;
        this.sessionHeaderBar = sessionHeaderBar;
        this.viewFlipperNavBarLoggedInOut = viewFlipperNavBarLoggedInOut;
    }

    @Override
    @NonNull
    public BlurView getRoot() {
        return rootView;
    }

    @NonNull
    public static CasinoNavbarUpperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CasinoNavbarUpperLayoutBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view by hand below; passing parent still lets
        // the inflater build layout params that suit it. parent must be non-null when
        // attachToParent is true, or addView throws a NullPointerException.
        View root = inflater.inflate(Layout.casino_navbar_upper_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CasinoNavbarUpperLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // Each lookup stores its id first, so a break out of this block leaves id naming the view
        // that was not found; the first absent view in this order is the one reported.
        missingId: {
            id = ViewIds.content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = ViewIds.imgViewOffersIcon;
            ImageView imgViewOffersIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgViewOffersIcon == null) {
                break missingId;
            }

            id = ViewIds.imgViewRecentIcon;
            ImageView imgViewRecentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgViewRecentIcon == null) {
                break missingId;
            }

            id = ViewIds.imgViewSearchIcon;
            ImageView imgViewSearchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgViewSearchIcon == null) {
                break missingId;
            }

            // The root itself, cast rather than looked up; a root of another type fails here with
            // a ClassCastException, not the missing-view error.
            BlurView lnNavBar = (BlurView) rootView;

            id = ViewIds.navBarLoggedInContainer;
            View navBarLoggedInContainer = ViewBindings.findChildViewById(rootView, id);
            if (navBarLoggedInContainer == null) {
                break missingId;
            }
            // The found child is handed to the nested binding, which resolves that section's views
            // from it; the logged-out and session-check containers below follow the same pattern.
            CasinoNavbarLoggedInBinding binding_navBarLoggedInContainer = CasinoNavbarLoggedInBinding.bind(navBarLoggedInContainer);

            id = ViewIds.navBarLoggedOutContainer;
            View navBarLoggedOutContainer = ViewBindings.findChildViewById(rootView, id);
            if (navBarLoggedOutContainer == null) {
                break missingId;
            }
            CasinoNavbarLoggedOutBinding binding_navBarLoggedOutContainer = CasinoNavbarLoggedOutBinding.bind(navBarLoggedOutContainer);

            id = ViewIds.navBarSessionCheckContainer;
            View navBarSessionCheckContainer = ViewBindings.findChildViewById(rootView, id);
            if (navBarSessionCheckContainer == null) {
                break missingId;
            }
            CasinoNavbarSessionCheckContainerBinding binding_navBarSessionCheckContainer = CasinoNavbarSessionCheckContainerBinding.bind(navBarSessionCheckContainer);

            id = ViewIds.sessionHeaderBar;
            FrameLayout sessionHeaderBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (sessionHeaderBar == null) {
                break missingId;
            }

            id = ViewIds.viewFlipperNavBarLoggedInOut;
            ViewFlipper viewFlipperNavBarLoggedInOut = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (viewFlipperNavBarLoggedInOut == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootView fills both the root and lnNavBar.
            return new CasinoNavbarUpperLayoutBinding((BlurView) rootView, content, imgViewOffersIcon, imgViewRecentIcon, imgViewSearchIcon, lnNavBar, binding_navBarLoggedInContainer, binding_navBarLoggedOutContainer, binding_navBarSessionCheckContainer, sessionHeaderBar, viewFlipperNavBarLoggedInOut);
        }
        // Turns the numeric id into its resource name, so the message shows a readable name
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
