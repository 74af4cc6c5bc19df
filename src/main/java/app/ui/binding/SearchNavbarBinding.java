/*
 * Binds the search bar layout: a cancel button, a text field, and clear and search-icon ImageViews
 * under a RelativeLayout root from Layout.search_navbar. inflate creates the tree and delegates to
 * bind, which finds the four children by ID in a fixed order. It returns a binding only when every
 * one is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class SearchNavbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton buttonCancel;

    @NonNull
    public final EditText editTextSearch;

    @NonNull
    public final ImageView imageViewClear;

    @NonNull
    public final ImageView imageViewSearchIcon;

    private SearchNavbarBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton buttonCancel, @NonNull EditText editTextSearch,
            @NonNull ImageView imageViewClear, @NonNull ImageView imageViewSearchIcon) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.editTextSearch = editTextSearch;
        this.imageViewClear = imageViewClear;
        this.imageViewSearchIcon = imageViewSearchIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchNavbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchNavbarBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without the view being attached. attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(Layout.search_navbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchNavbarBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order sets which ID is reported. The first null result breaks out with id
        // naming that view. For example, a layout lacking both imageViewClear and
        // imageViewSearchIcon reports imageViewClear.
        missingId: {
            id = ViewIds.buttonCancel;
            // Each cast assumes the view under that ID has the declared type. A view of another
            // type throws ClassCastException instead of being reported as missing.
            AppCompatButton buttonCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = ViewIds.editTextSearch;
            EditText editTextSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editTextSearch == null) {
                break missingId;
            }

            id = ViewIds.imageViewClear;
            ImageView imageViewClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewClear == null) {
                break missingId;
            }

            id = ViewIds.imageViewSearchIcon;
            ImageView imageViewSearchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewSearchIcon == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The root must be a RelativeLayout or
            // the cast throws.
            return new SearchNavbarBinding((RelativeLayout) rootView, buttonCancel, editTextSearch,
                    imageViewClear, imageViewSearchIcon);
        }
        // The message carries the resource name of the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
