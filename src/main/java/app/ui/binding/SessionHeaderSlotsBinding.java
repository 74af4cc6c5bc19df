/*
 * Binds session_header_slots, a LinearLayout root with a clock icon and five text views. bind
 * looks the six children up by id in fixed order, guarding each with a null check. It builds the
 * binding only when all are found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class SessionHeaderSlotsBinding implements ViewBinding {

    /**
     * Returned by getRoot; the six public views are all descendants of it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView clockIcon;

    @NonNull
    public final TextView remainingTimeSessionTextView;

    @NonNull
    public final TextView sessionBalanceTextView;

    @NonNull
    public final TextView sessionLinkTextView;

    @NonNull
    public final TextView sessionStakesTextView;

    @NonNull
    public final TextView sessionWinsTextView;

    /**
     * The five TextView parameters are positional and interchangeable to the compiler, so their
     * order must match the field assignments below.
     */
    private SessionHeaderSlotsBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView clockIcon,
            @NonNull TextView remainingTimeSessionTextView,
            @NonNull TextView sessionBalanceTextView,
            @NonNull TextView sessionLinkTextView,
            @NonNull TextView sessionStakesTextView,
            @NonNull TextView sessionWinsTextView
    ) {
        this.rootView = rootView;
        this.clockIcon = clockIcon;
        this.remainingTimeSessionTextView = remainingTimeSessionTextView;
        this.sessionBalanceTextView = sessionBalanceTextView;
        this.sessionLinkTextView = sessionLinkTextView;
        this.sessionStakesTextView = sessionStakesTextView;
        this.sessionWinsTextView = sessionWinsTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SessionHeaderSlotsBinding bind(@NonNull View view) {
        // Overwritten just before each lookup, so after a failed check it still holds the id of
        // the view that was not found.
        int id;
        id = ViewIds.clockIcon;
        // Searches only the descendants of view; the cast assumes the view with this id is an
        // ImageView.
        ImageView ivClock = (ImageView) ViewBindings.findChildViewById(view, id);
        if(ivClock != null) {
            id = ViewIds.remainingTimeSessionTextView;
            TextView remainingTime = (TextView) ViewBindings.findChildViewById(view, id);
            if(remainingTime != null) {
                id = ViewIds.sessionBalanceTextView;
                TextView sesiBalTxtV = (TextView) ViewBindings.findChildViewById(view, id);
                if(sesiBalTxtV != null) {
                    id = ViewIds.sessionLinkTextView;
                    TextView sessiLinkTxtV = (TextView) ViewBindings.findChildViewById(view, id);
                    if(sessiLinkTxtV != null) {
                        id = ViewIds.sessionStakesTextView;
                        TextView stakesTxtV = (TextView) ViewBindings.findChildViewById(view, id);
                        if(stakesTxtV != null) {
                            id = ViewIds.sessionWinsTextView;
                            // This lookup supplies the sessionWinsTextView field: it is the last
                            // constructor argument, while stakesTxtV above fills
                            // sessionStakesTextView.
                            TextView sesiStakesTxtV = (TextView) ViewBindings.findChildViewById(view, id);
                            if(sesiStakesTxtV != null) {
                                // The cast requires a LinearLayout root; a view of another type
                                // throws ClassCastException even though every child was found.
                                return new SessionHeaderSlotsBinding((LinearLayout)view, ivClock, remainingTime, sesiBalTxtV, sessiLinkTxtV, stakesTxtV, sesiStakesTxtV);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the clock icon and remaining-time view are found but sessionBalanceTextView
        // is absent, id stays at sessionBalanceTextView. The link, stakes and wins views are then
        // never looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SessionHeaderSlotsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SessionHeaderSlotsBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Not attached during inflation so that the inflated root, not parent, is returned to
        // bind; parent only provides layout params.
        View root = inflater.inflate(Layout.session_header_slots, parent, false);
        // Calls addView on parent, which must therefore be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
