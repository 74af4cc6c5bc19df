/*
 * Holds typed references to the session header: an AppCompatButton for the elapsed-time link and a
 * TextView for the elapsed session time, under a RelativeLayout root. The inflate methods inflate
 * Layout.session_header and delegate to bind. bind resolves the two children and throws, naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class SessionHeaderDefaultBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton elapsedTimeLink;

    @NonNull
    public final TextView elapsedTimeSessionTextview;

    private SessionHeaderDefaultBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton elapsedTimeLink, @NonNull TextView elapsedTimeSessionTextview) {
        this.rootView = rootView;
        this.elapsedTimeLink = elapsedTimeLink;
        this.elapsedTimeSessionTextview = elapsedTimeSessionTextview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SessionHeaderDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SessionHeaderDefaultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout params here; the root is attached manually when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(Layout.session_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SessionHeaderDefaultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The button is checked first, so with both views absent the reported ID is
            // ViewIds.elapsed_time_link. Each found view must match its cast type, or the cast
            // throws a ClassCastException.
            id = ViewIds.elapsed_time_link;
            AppCompatButton elapsedTimeLink = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (elapsedTimeLink == null) {
                break missingId;
            }

            id = ViewIds.elapsed_time_session_textview;
            TextView elapsedTimeSessionTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (elapsedTimeSessionTextview == null) {
                break missingId;
            }

            return new SessionHeaderDefaultBinding((RelativeLayout) rootView, elapsedTimeLink,
                    elapsedTimeSessionTextview);
        }
        // Builds a readable resource name from the integer left in id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
