/*
 * Binds the search screen layout, whose root is a BlurView, to typed fields. These cover the
 * results RecyclerView, a progress spinner and its container, an error container, two search panel
 * layouts and a nested navbar binding. inflate builds the hierarchy from
 * casino_search_fragment_layout and hands its root to bind. bind resolves each child by id in
 * field order and throws a NullPointerException naming the first id it cannot find. The navbar
 * takes two steps: its view is found here and then given to CasinoSearchNavbarBinding.bind, so its
 * inner views are reached through searchNavbar rather than directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.utilities.BlurView;

import androidx.viewbinding.ViewBinding;

public final class CasinoSearchBinding implements ViewBinding {
    @NonNull
    private final BlurView rootView;

    @NonNull
    public final FrameLayout childErrorContainer;

    @NonNull
    public final LinearLayout lnLayoutSearchPanel;

    @NonNull
    public final LinearLayout lnLayoutSearchPanelContainer;

    @NonNull
    public final FrameLayout progressBarContainer;

    @NonNull
    public final ProgressBar progressBarSpinner;

    @NonNull
    public final RecyclerView recyclerViewSearchResults;

    /**
     * Built from the view that carries the searchNavbar id, not from the whole root, so it covers
     * only that part of the tree.
     */
    @NonNull
    public final CasinoSearchNavbarBinding searchNavbar;

    private CasinoSearchBinding(
            @NonNull BlurView rootView,
            @NonNull FrameLayout childErrorContainer,
            @NonNull LinearLayout lnLayoutSearchPanel,
            @NonNull LinearLayout lnLayoutSearchPanelContainer,
            @NonNull FrameLayout progressBarContainer,
            @NonNull ProgressBar progressBarSpinner,
            @NonNull RecyclerView recyclerViewSearchResults,
            @NonNull CasinoSearchNavbarBinding searchNavbar
    ) {
        this.rootView = rootView;
        this.childErrorContainer = childErrorContainer;
        this.lnLayoutSearchPanel = lnLayoutSearchPanel;
        this.lnLayoutSearchPanelContainer = lnLayoutSearchPanelContainer;
        this.progressBarContainer = progressBarContainer;
        this.progressBarSpinner = progressBarSpinner;
        this.recyclerViewSearchResults = recyclerViewSearchResults;
        this.searchNavbar = searchNavbar;
    }

    @NonNull
    public static CasinoSearchBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups run in order. The first one that returns null breaks to the throw while id
        // still holds that lookup's resource id. Later views are then not searched, so the message
        // names only one missing view even when several are absent.
        missingId: {
            id = com.calbeza.component.ViewIds.childErrorContainer;
            FrameLayout childErrorContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (childErrorContainer == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.lnLayoutSearchPanel;
            LinearLayout lnLayoutSearchPanel = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lnLayoutSearchPanel == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.lnLayoutSearchPanelContainer;
            LinearLayout lnLayoutSearchPanelContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lnLayoutSearchPanelContainer == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.progressBarContainer;
            FrameLayout progressBarContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBarContainer == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.progressBarSpinner;
            ProgressBar progressBarSpinner = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBarSpinner == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.recyclerViewSearchResults;
            RecyclerView recyclerViewSearchResults = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSearchResults == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.searchNavbar;
            // Fetched as a plain View because it is only handed on to the nested binding. The null
            // check runs before that bind call, so a missing navbar is reported here with the
            // searchNavbar id.
            View searchNavbarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchNavbarView == null) {
                break missingId;
            }
            CasinoSearchNavbarBinding searchNavbar = CasinoSearchNavbarBinding.bind(searchNavbarView);

            // The root is cast to BlurView rather than looked up. Inflating a layout whose root is
            // another type makes this cast throw ClassCastException.
            return new CasinoSearchBinding((BlurView) rootView, childErrorContainer, lnLayoutSearchPanel,
                    lnLayoutSearchPanelContainer, progressBarContainer, progressBarSpinner,
                    recyclerViewSearchResults, searchNavbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CasinoSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CasinoSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, and the parent only supplies layout parameters.
        // When attachToParent is true, addView attaches it afterwards, so bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(com.calbeza.component.Layout.casino_search_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public BlurView getRoot() {
        // Returns BlurView rather than the plain View the interface declares, so callers can use
        // blur-specific members without a cast.
        return rootView;
    }
}
