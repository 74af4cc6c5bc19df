/*
 * Binds a layout whose only named view is its LinearLayout root, so bind performs no child lookups
 * and both fields refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calbeza.component.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding class for {@link Layout#categories_navbar}
 */
public final class CategoriesNavbarBinding implements ViewBinding {
    /**
     * Root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root view itself.
     */
    @NonNull
    public final LinearLayout categoriesNavBar;
    private CategoriesNavbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout categoriesNavBar) {
        this.rootView = rootView;
        this.categoriesNavBar = categoriesNavBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoriesNavbarBinding bind(@NonNull View rootView) {
        // The explicit check is needed because no lookup runs that would otherwise touch rootView;
        // without it, a null would pass through the casts and be stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same view fills both rootView and categoriesNavBar. A root that is not a
        // LinearLayout fails here with ClassCastException.
        return new CategoriesNavbarBinding(((LinearLayout) rootView), ((LinearLayout) rootView));
    }

    @NonNull
    public static CategoriesNavbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static CategoriesNavbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layout.categories_navbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
