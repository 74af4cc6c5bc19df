/*
 * Binds the feature page container layout to typed fields for a CustomRecyclerView, an error
 * container, and a progress container with its spinner. inflate builds the hierarchy from
 * feature_page_container and passes its root to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find. The root FrameLayout is stored twice,
 * as rootView and as mainContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.calbeza.component.widgets.CustomRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FeaturePageContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout childErrorContainer;

    @NonNull
    public final CustomRecyclerView featuredPageRecyclerView;

    /**
     * The same object as rootView, since bind passes the root for both constructor parameters.
     */
    @NonNull
    public final FrameLayout mainContainer;

    @NonNull
    public final FrameLayout progressBarContainer;

    @NonNull
    public final ProgressBar progressBarSpinner;

    private FeaturePageContainerBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout childErrorContainer,
            @NonNull CustomRecyclerView featuredPageRecyclerView,
            @NonNull FrameLayout mainContainer,
            @NonNull FrameLayout progressBarContainer,
            @NonNull ProgressBar progressBarSpinner
    ) {
        this.rootView = rootView;
        this.childErrorContainer = childErrorContainer;
        this.featuredPageRecyclerView = featuredPageRecyclerView;
        this.mainContainer = mainContainer;
        this.progressBarContainer = progressBarContainer;
        this.progressBarSpinner = progressBarSpinner;
    }

    @NonNull
    public static FeaturePageContainerBinding bind(@NonNull View rootView) {
        int id;
        // id is rewritten before each search so that a break reports the view whose lookup failed.
        // mainContainer never sets an id, because it is taken from the root and cannot be missing.
        missingId: {
            id = com.calbeza.component.ViewIds.childErrorContainer;
            FrameLayout childErrorContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (childErrorContainer == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.featuredPageRecyclerView;
            CustomRecyclerView featuredPageRecyclerView = (CustomRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (featuredPageRecyclerView == null) {
                break missingId;
            }

            // Taken straight from the root, because findChildViewById searches only below
            // rootView, so the root's own id would never match. A root that is not a FrameLayout
            // throws ClassCastException here, before the last two lookups.
            FrameLayout mainContainer = (FrameLayout) rootView;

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

            // mainContainer is passed twice, filling both the private rootView and the public
            // mainContainer field.
            return new FeaturePageContainerBinding(mainContainer, childErrorContainer,
                    featuredPageRecyclerView, mainContainer, progressBarContainer, progressBarSpinner);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FeaturePageContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturePageContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the inflated root even when a
        // parent is given. An attachToParent of true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(com.calbeza.component.Layout.feature_page_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the narrowed FrameLayout type, so callers get the same object as mainContainer
        // without a cast.
        return rootView;
    }
}
