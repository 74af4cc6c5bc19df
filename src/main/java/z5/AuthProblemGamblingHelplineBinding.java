/*
 * Holds typed references to the helpline layout's views so the login dialog can reach them without
 * looking them up again. inflate builds the layout and hands its root to bind, which finds the one
 * required child and throws if it is absent. layoutSupplementary and the private rootView point at
 * the same LinearLayout, because the layout's root is itself the supplementary layout.
 */
package z5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.R;
import com.calbeza.component.widgets.LinkTextView;

/**
 * Binding for the login dialog's problem-gambling helpline line; its root is the supplementary
 * layout that the dialog shows or hides.
 */
public final class AuthProblemGamblingHelplineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutSupplementary;

    @NonNull
    public final LinkTextView txtViewProblemGamblingHelpline;

    private AuthProblemGamblingHelplineBinding(@NonNull LinearLayout rootView,
            @NonNull LinkTextView txtViewProblemGamblingHelpline) {
        this.rootView = rootView;
        this.layoutSupplementary = rootView;
        this.txtViewProblemGamblingHelpline = txtViewProblemGamblingHelpline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthProblemGamblingHelplineBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so bind gets the layout root and not the parent;
        // parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.auth_problem_gambling_helpline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthProblemGamblingHelplineBinding bind(@NonNull View rootView) {
        int id = R.id.txtViewProblemGamblingHelpline;
        LinkTextView txtViewProblemGamblingHelpline = ViewBindings.findChildViewById(rootView, id);
        if (txtViewProblemGamblingHelpline == null) {
            // The message carries the missing view's resource name from getResourceName.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new AuthProblemGamblingHelplineBinding((LinearLayout) rootView, txtViewProblemGamblingHelpline);
    }
}
