/*
 * Binds the drop-down layout: a ConstraintLayout root with a spinner, an error line image and an
 * error text view. inflate builds the view tree, and bind finds the three children in order. bind
 * returns a binding only when all three are present; otherwise it throws a NullPointerException
 * naming the first missing id. Callers then use the spinner and the two error views directly
 * through the final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

/**
 * View binding class for {@link Layout#slots_spain_drop_down}
 */
public final class SlotsSpainDropDownBinding implements ViewBinding {
    /**
     * Root view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * {@link ViewIds#dropDownMenu}
     */
    @NonNull
    public final AppCompatSpinner dropDownMenu;

    /**
     * {@link ViewIds#spinnerErrorLine}
     */
    @NonNull
    public final ImageView spinnerErrorLine;

    /**
     * {@link ViewIds#spinnerErrorText}
     */
    @NonNull
    public final TextView spinnerErrorText;
    /**
     * Only bind calls this, after the three lookups succeed.
     */
    private SlotsSpainDropDownBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatSpinner dropDownMenu, @NonNull ImageView spinnerErrorLine,
            @NonNull TextView spinnerErrorText) {
        this.rootView = rootView;
        this.dropDownMenu = dropDownMenu;
        this.spinnerErrorLine = spinnerErrorLine;
        this.spinnerErrorText = spinnerErrorText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout for the cast in the return. Lookups happen first, so a
     * missing child is reported before any root type error.
     */
    @NonNull
    public static SlotsSpainDropDownBinding bind(@NonNull View rootView) {
        int id;
        // A null result breaks out with id left on the failing lookup. If spinnerErrorLine is
        // absent, dropDownMenu was found, spinnerErrorText is never tried, and the message names
        // spinnerErrorLine.
        missingId: {
            id = ViewIds.dropDownMenu;
            // The cast fails with ClassCastException if the view under this id is not an
            // AppCompatSpinner.
            AppCompatSpinner dropDownMenu = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
            if (dropDownMenu == null) {
                break missingId;
            }

            id = ViewIds.spinnerErrorLine;
            ImageView spinnerErrorLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (spinnerErrorLine == null) {
                break missingId;
            }

            id = ViewIds.spinnerErrorText;
            TextView spinnerErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (spinnerErrorText == null) {
                break missingId;
            }

            return new SlotsSpainDropDownBinding(((ConstraintLayout) rootView), dropDownMenu, spinnerErrorLine,
                    spinnerErrorText);
        }
        // getResourceName maps the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SlotsSpainDropDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null if attachToParent is true; the binding always wraps the inflated
     * root rather than parent.
     */
    @NonNull
    public static SlotsSpainDropDownBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layout.slots_spain_drop_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
