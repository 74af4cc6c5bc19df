/*
 * Binds the bottom half of a jackpot slider item, whose LinearLayout root contains two column
 * sub-layouts. Rather than exposing the column views directly, bind finds each column's root by ID
 * and wraps it with that column's own binding class, so the result is a small tree of bindings.
 * The medium column is found and bound before the small column is searched for. inflate builds the
 * views from the layout resource and then passes the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * Root binding class for {@code jackpot_slider_jackpot_bottom_half_column.xml}.
 * <p>
 * Represents the bottom half of a jackpot slider item. It holds the bindings
 * of its two sub-columns:
 * <ul>
 *     <li>{@link JackpotSliderJackpotMediumColBinding} – medium jackpot column</li>
 *     <li>{@link JackpotSliderJackpotSmallColBinding} – small jackpot column</li>
 * </ul>
 * Views are looked up by the IDs in {@link ViewIds}.
 */
public final class JackpotSliderBinding implements ViewBinding {
    // ----------------------------------------------------------
    // Root and Views
    // ----------------------------------------------------------
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding, not a view. Its own bind is called on the column root found by ID,
     * so that binding's child lookups also run during this bind.
     */
    @NonNull
    public final JackpotSliderJackpotMediumColBinding jackpotMediumCol;

    /**
     * Built the same way as jackpotMediumCol, from the root found under ViewIds.jackpot_small_col.
     */
    @NonNull
    public final JackpotSliderJackpotSmallColBinding jackpotSmallCol;

    // ----------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------
    private JackpotSliderBinding(
            @NonNull LinearLayout rootView,
            @NonNull JackpotSliderJackpotMediumColBinding jackpotMediumCol,
            @NonNull JackpotSliderJackpotSmallColBinding jackpotSmallCol
    ) {
        // Both nested bindings arrive already bound, so this binding only stores them alongside
        // the root.
        this.rootView = rootView;
        this.jackpotMediumCol = jackpotMediumCol;
        this.jackpotSmallCol = jackpotSmallCol;
    }

    // ----------------------------------------------------------
    // LayoutBinding Implementation
    // ----------------------------------------------------------
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // ----------------------------------------------------------
    // Binding Factory
    // ----------------------------------------------------------
    @NonNull
    public static JackpotSliderBinding bind(@NonNull View rootView) {
        // id tracks the column currently being looked up, so that a missing column can be named in
        // the exception message.
        int id = ViewIds.jackpot_medium_col;
        View mediumColRoot = ViewBindings.findChildViewById(rootView, id);

        if (mediumColRoot != null) {
            // The medium column is bound before the small column is looked up. Any exception
            // raised inside that nested bind propagates straight out of this method instead of
            // reaching the message built below.
            JackpotSliderJackpotMediumColBinding mediumCol = JackpotSliderJackpotMediumColBinding.bind(mediumColRoot);
            id = ViewIds.jackpot_small_col;

            View smallColRoot = ViewBindings.findChildViewById(rootView, id);
            if (smallColRoot != null) {
                // Reached only when both column roots exist. After this the small column's own
                // bind has run, and its failures also propagate directly.
                JackpotSliderJackpotSmallColBinding smallCol = JackpotSliderJackpotSmallColBinding.bind(smallColRoot);
                return new JackpotSliderBinding(
                        (LinearLayout) rootView,
                        mediumCol,
                        smallCol
                );
            }
        }

        // Reached only when a column root itself is missing. For example, if the small column is
        // absent, id equals ViewIds.jackpot_small_col at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ----------------------------------------------------------
    // Inflate Helpers
    // ----------------------------------------------------------
    @NonNull
    public static JackpotSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JackpotSliderBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // parent supplies layout params but is never attached by the inflater. Attachment is done
        // only by the addView below when requested.
        int layoutId = Layout.jackpot_slider_jackpot_bottom_half_column;
        View root = inflater.inflate(layoutId, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
