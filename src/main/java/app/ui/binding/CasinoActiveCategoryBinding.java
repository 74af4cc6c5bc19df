/*
 * Binds the single-child category layout: inflate builds the LinearLayout tree, and bind looks up
 * its image view, throwing a NullPointerException that names the id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

/**
 * View binding class for {@link Layout#casino_active_category}
 */
public final class CasinoActiveCategoryBinding implements ViewBinding {
    /**
     * Root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * {@link ViewIds#image}
     */
    @NonNull
    public final ImageView image;
    /**
     * Called only from bind, once the image lookup has returned non-null.
     */
    private CasinoActiveCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout for the cast in the return. The lookup runs first, so a
     * missing image is reported before any cast failure.
     */
    @NonNull
    public static CasinoActiveCategoryBinding bind(@NonNull View rootView) {
        int id = ViewIds.image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new CasinoActiveCategoryBinding(((LinearLayout) rootView), image);
    }

    @NonNull
    public static CasinoActiveCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it; bind is
     * always given the inflated root, not parent.
     */
    @NonNull
    public static CasinoActiveCategoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layout.casino_active_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
