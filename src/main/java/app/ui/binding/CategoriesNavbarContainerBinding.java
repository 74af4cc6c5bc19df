package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * <p>The {@link ViewBinding} for the {@code categories_navbar_container.xml} layout file.</p>
 */
public final class CategoriesNavbarContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The container for the categories navigation bar.
     */
    @NonNull
    public final LinearLayout categoriesNavBarContainerView;

    /**
     * The included categories navigation bar.
     */
    @NonNull
    public final CategoriesNavbarBinding categoriesNavbarInlcude;

    /**
     * The scroll view wrapper for a categories navigation bar.
     */
    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    /**
     * Private, so only bind builds instances. bind calls it only after every lookup returned
     * non-null, which is what backs the NonNull fields.
     */
    private CategoriesNavbarContainerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout categoriesNavBarContainerView,
            @NonNull CategoriesNavbarBinding categoriesNavbarInlcude,
            @NonNull HorizontalScrollView horizontalScrollView) {
        this.rootView = rootView;
        this.categoriesNavBarContainerView = categoriesNavBarContainerView;
        this.categoriesNavbarInlcude = categoriesNavbarInlcude;
        this.horizontalScrollView = horizontalScrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the child views of an already inflated layout.
     * @param view The root {@code View} of the layout.
     * @return The instantiated {@code LayoutBinding} to be used.
     */
    @NonNull
    public static CategoriesNavbarContainerBinding bind(@NonNull View view) {
        // id always holds the identifier of the last child looked up, so the exception at the end
        // names the first child that was not found.
        int id;
        // The root cast comes before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than the missing-view error.
        LinearLayout root = (LinearLayout) view;
        id = ViewIds.categories_navbar_inlcude;
        View categoriesNavbarInlcude = ViewBindings.findChildViewById(view, id);
        if (categoriesNavbarInlcude != null) {
            // The included navigation bar gets its own binding, built from the view found under
            // its id. This runs before the scroll view is looked up.
            CategoriesNavbarBinding categoriesNavbarInlcudeBinding = CategoriesNavbarBinding.bind(categoriesNavbarInlcude);
            id = ViewIds.horizontalScrollView;
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
            if (horizontalScrollView != null) {

                // root is passed twice, so categoriesNavBarContainerView and getRoot return the
                // same LinearLayout.
                return new CategoriesNavbarContainerBinding(
                    root, 
                    root, 
                    categoriesNavbarInlcudeBinding, 
                    horizontalScrollView
                );
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflate a new {@code CategoriesNavbarContainerBinding} instance from the specified {@code LayoutInflater}.
     * @param inflater The inflater for instantiating the layout.
     * @return A new {@code LayoutBinding} for this inflater.
     */
    @NonNull
    public static CategoriesNavbarContainerBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams from a parent and is never attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new {@code CategoriesNavbarContainerBinding} instance from the specified {@code LayoutInflater} adding to the
     * parent when specified.
     * @param inflater The inflater for instantiating the layout.
     * @param parent Optional view to be the parent of the generated hierarchy (if <code>attachToParent</code> is true).
     * @param attachToParent Whether the inflated hierarchy should be attached to the <code>parent</code> view.
     * If false, <code>parent</code> is only used to create the correct subclass of LayoutParams for the root view
     * in the XML.
     * @return A new {@code LayoutBinding} for this inflater.
     */
    @NonNull
    public static CategoriesNavbarContainerBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root rather than parent,
        // and bind needs that root. Attaching is done by addView below, which needs a non-null
        // parent whenever attachToParent is true.
        View view = inflater.inflate(Layout.categories_navbar_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
