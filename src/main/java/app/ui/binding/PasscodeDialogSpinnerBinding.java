/*
 * Wraps the passcode dialog's spinner layout, whose root LinearLayout is also exposed as
 * pinSpinnerLayout. It has no child lookups, so bind only checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calbeza.component.Layout;

public final class PasscodeDialogSpinnerBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView.
     */
    @NonNull
    public final LinearLayout pinSpinnerLayout;

    private PasscodeDialogSpinnerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pinSpinnerLayout) {
        this.rootView = rootView;
        this.pinSpinnerLayout = pinSpinnerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasscodeDialogSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasscodeDialogSpinnerBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layout.passcode_dialog_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasscodeDialogSpinnerBinding bind(@NonNull View rootView) {
        // This is the only failure besides the cast below. The message is the parameter name,
        // since there is no child ID to report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws a ClassCastException here.
        LinearLayout pinSpinnerLayout = (LinearLayout) rootView;

        return new PasscodeDialogSpinnerBinding((LinearLayout) rootView, pinSpinnerLayout);
    }
}
