/*
 * Binds the in-game session header, a RelativeLayout root holding a LinearLayout and a TextView
 * looked up by their snake-case ids. inflate builds the header and calls bind, which checks both
 * views in order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class SessionHeaderIngameBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout elapsedTimeLink;

    @NonNull
    public final TextView elapsedTimeSessionTextview;

    private SessionHeaderIngameBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout elapsedTimeLink, @NonNull TextView elapsedTimeSessionTextview) {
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
    public static SessionHeaderIngameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SessionHeaderIngameBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added only on request, which needs a non-null parent.
        View root = inflater.inflate(Layout.session_header_ingame_nl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SessionHeaderIngameBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // id is set before each lookup, so a break reports whichever of the two views was not
        // found, with the link checked first.
        missingId: {
            // The fields are camelCase while these ids are snake_case; this lookup is where the
            // two are matched.
            id = ViewIds.elapsed_time_link;
            LinearLayout elapsedTimeLink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (elapsedTimeLink == null) {
                break missingId;
            }

            id = ViewIds.elapsed_time_session_textview;
            TextView elapsedTimeSessionTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (elapsedTimeSessionTextview == null) {
                break missingId;
            }

            // Needs a RelativeLayout root, or the cast throws a ClassCastException.
            return new SessionHeaderIngameBinding((RelativeLayout) rootView, elapsedTimeLink,
                    elapsedTimeSessionTextview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
