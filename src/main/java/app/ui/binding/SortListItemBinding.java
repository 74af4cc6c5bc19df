/*
 * Binds one sort option row from Layout.sort_list_item: two order ImageViews, a ViewFlipper, and a
 * label TextView under a ConstraintLayout root. bind resolves the four children by ID in a fixed
 * order and reuses the root for itemRoot. That field and getRoot therefore refer to the same view.
 * A missing child stops binding with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class SortListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewOrderAz;

    @NonNull
    public final ImageView imageViewOrderZa;

    /**
     * Same object as rootView; bind assigns it from the root instead of looking it up.
     */
    @NonNull
    public final ConstraintLayout itemRoot;

    @NonNull
    public final ViewFlipper sortIconSwitcher;

    @NonNull
    public final TextView sortItemText;

    private SortListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewOrderAz, @NonNull ImageView imageViewOrderZa,
            @NonNull ConstraintLayout itemRoot, @NonNull ViewFlipper sortIconSwitcher,
            @NonNull TextView sortItemText) {
        this.rootView = rootView;
        this.imageViewOrderAz = imageViewOrderAz;
        this.imageViewOrderZa = imageViewOrderZa;
        this.itemRoot = itemRoot;
        this.sortIconSwitcher = sortIconSwitcher;
        this.sortItemText = sortItemText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SortListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SortListItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params even when the view is not attached. attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(Layout.sort_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SortListItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so leaving the block on a null result names the first
        // view that was missing. For example, a layout whose only gap is sortItemText reports
        // ViewIds.sortItemText.
        missingId: {
            id = ViewIds.imageViewOrderAz;
            ImageView imageViewOrderAz = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewOrderAz == null) {
                break missingId;
            }

            id = ViewIds.imageViewOrderZa;
            ImageView imageViewOrderZa = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewOrderZa == null) {
                break missingId;
            }

            // findChildViewById searches only beneath the root, so the root is cast directly. It
            // must be a ConstraintLayout or ClassCastException is thrown.
            ConstraintLayout itemRoot = (ConstraintLayout) rootView;

            id = ViewIds.sortIconSwitcher;
            ViewFlipper sortIconSwitcher = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (sortIconSwitcher == null) {
                break missingId;
            }

            id = ViewIds.sortItemText;
            TextView sortItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sortItemText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed.
            return new SortListItemBinding((ConstraintLayout) rootView, imageViewOrderAz,
                    imageViewOrderZa, itemRoot, sortIconSwitcher, sortItemText);
        }
        // getResourceName converts the numeric ID to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
