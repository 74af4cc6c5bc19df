/*
 * Binds the session header layout, a RelativeLayout holding a LinearLayout and a TextView for
 * elapsed session time, to typed fields. inflate builds it from session_header_nl, and bind
 * resolves the two children by their snake_case ids. bind throws a NullPointerException naming
 * whichever child is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SessionHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout elapsedTimeLink;

    @NonNull
    public final TextView elapsedTimeSessionTextview;

    private SessionHeaderBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout elapsedTimeLink,
            @NonNull TextView elapsedTimeSessionTextview
    ) {
        this.rootView = rootView;
        this.elapsedTimeLink = elapsedTimeLink;
        this.elapsedTimeSessionTextview = elapsedTimeSessionTextview;
    }

    @NonNull
    public static SessionHeaderBinding bind(@NonNull View rootView) {
        int id;
        // With only two lookups, a layout lacking both views reports elapsed_time_link. That
        // lookup runs first and breaks before the second id is assigned.
        missingId: {
            id = com.calbeza.component.ViewIds.elapsed_time_link;
            LinearLayout elapsedTimeLink = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (elapsedTimeLink == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.elapsed_time_session_textview;
            TextView elapsedTimeSessionTextview = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (elapsedTimeSessionTextview == null) {
                break missingId;
            }

            // The root itself is cast rather than searched for, so a root that is not a
            // RelativeLayout throws ClassCastException even when both children were found.
            return new SessionHeaderBinding((RelativeLayout) rootView, elapsedTimeLink, elapsedTimeSessionTextview);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SessionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SessionHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Through the one-argument overload, parent is null, so the layout's root gets no layout
        // parameters from a parent during inflation.
        View root = inflater.inflate(com.calbeza.component.Layout.session_header_nl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
