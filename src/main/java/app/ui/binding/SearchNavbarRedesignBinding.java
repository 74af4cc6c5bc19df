/*
 * Holds typed references to the redesigned search navigation bar: a cancel button, the search
 * EditText, a clear image and a search icon image, under a RelativeLayout root. Either inflate
 * method creates the views and hands the root to bind. bind looks each child up in order and
 * either returns a binding with all four set or throws, naming the first absent ID.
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

public final class SearchNavbarRedesignBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from ViewIds.buttonCancel. A search finds a view with this ID only under the root it
     * is given, so it does not pick up same-ID views in other layouts.
     */
    @NonNull
    public final AppCompatButton buttonCancel;

    @NonNull
    public final EditText editTextSearch;

    @NonNull
    public final ImageView imageViewClear;

    @NonNull
    public final ImageView imageViewSearchIcon;

    private SearchNavbarRedesignBinding(@NonNull RelativeLayout rootView,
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
    public static SearchNavbarRedesignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchNavbarRedesignBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. The root is added to the parent below when
        // attachToParent is true, so a null parent is allowed only when attachToParent is false.
        View root = inflater.inflate(Layout.search_navbar_redesign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchNavbarRedesignBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is the cancel button, search field, clear image and search icon. If
        // both images are missing, the break at the clear image leaves id as
        // ViewIds.imageViewClear, and that is the ID reported.
        missingId: {
            id = ViewIds.buttonCancel;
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

            return new SearchNavbarRedesignBinding((RelativeLayout) rootView, buttonCancel, editTextSearch,
                    imageViewClear, imageViewSearchIcon);
        }
        // Reached only after a break, with id still holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
