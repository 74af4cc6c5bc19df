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
 * Binding for the problem-gambling helpline block of the login form (layout login_helpline). Its
 * root is layoutSupplementary itself.
 */
public final class LoginHelplineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutSupplementary;

    @NonNull
    public final LinkTextView txtViewProblemGamblingHelpline;

    private LoginHelplineBinding(@NonNull LinearLayout rootView, @NonNull LinkTextView txtViewProblemGamblingHelpline) {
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
    public static LoginHelplineBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_helpline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginHelplineBinding bind(@NonNull View rootView) {
        int id = R.id.txtViewProblemGamblingHelpline;
        LinkTextView txtViewProblemGamblingHelpline = ViewBindings.findChildViewById(rootView, id);
        if (txtViewProblemGamblingHelpline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new LoginHelplineBinding((LinearLayout) rootView, txtViewProblemGamblingHelpline);
    }
}
