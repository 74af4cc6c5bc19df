/*
 * Holds typed references to the two views of the dual-drop jackpot tickets layout, a
 * DualDropTextView for the tickets and a TextView for the timestamp, under a FrameLayout root. The
 * inflate methods build the view tree and pass it to bind. bind looks up both children in order
 * and either builds the binding or throws a NullPointerException naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.DualDropTextView;

public final class DualDropJackpotTicketsBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot; bind casts the given view to FrameLayout, so a root of another type
     * fails with a ClassCastException only after both children were found.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DualDropTextView textViewJackpotTickets;

    @NonNull
    public final TextView textViewJackpotTimestamp;

    private DualDropJackpotTicketsBinding(@NonNull FrameLayout rootView,
            @NonNull DualDropTextView textViewJackpotTickets,
            @NonNull TextView textViewJackpotTimestamp) {
        this.rootView = rootView;
        this.textViewJackpotTickets = textViewJackpotTickets;
        this.textViewJackpotTimestamp = textViewJackpotTimestamp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DualDropJackpotTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualDropJackpotTicketsBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attach stays false, and attachToParent decides
        // below whether the root is added. With attachToParent true, parent must not be null.
        View root = inflater.inflate(Layout.dualdrop_jackpot_tickets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualDropJackpotTicketsBinding bind(@NonNull View rootView) {
        int id;
        // The tickets view is checked first, so if both IDs are absent the exception names
        // ViewIds.textViewJackpotTickets. That happens because id is reassigned only after a
        // lookup succeeds.
        missingId: {
            id = ViewIds.textViewJackpotTickets;
            // The cast requires the found view to be a DualDropTextView; a plain TextView under
            // this ID would fail with a ClassCastException rather than the missing-view error.
            DualDropTextView textViewJackpotTickets = (DualDropTextView) ViewBindings.findChildViewById(rootView,
                    id);
            if (textViewJackpotTickets == null) {
                break missingId;
            }

            id = ViewIds.textViewJackpotTimestamp;
            TextView textViewJackpotTimestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewJackpotTimestamp == null) {
                break missingId;
            }

            return new DualDropJackpotTicketsBinding((FrameLayout) rootView,
                    textViewJackpotTickets, textViewJackpotTimestamp);
        }
        // Reached only through a break, with id still holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
