/*
 * Binds jackpot_slider_jackpot_column, a LinearLayout root holding two included halves, each
 * wrapped in its own nested binding. bind finds the bottom-half child and binds it with
 * JackpotSliderBinding. It then finds the top-half child and binds it with
 * JackpotSliderTopHalfBinding. The first id not found is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class JackpotSliderJackpotColumnBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Views of the bottom half are reached through this nested binding, built from the child with
     * id jackpot_bottom_half_column.
     */
    @NonNull
    public final JackpotSliderBinding jackpotBottomHalfColumn;

    @NonNull
    public final JackpotSliderTopHalfBinding jackpotTopHalfColumn;

    private JackpotSliderJackpotColumnBinding(
            @NonNull LinearLayout rootView,
            @NonNull JackpotSliderBinding jackpotBottomHalfColumn,
            @NonNull JackpotSliderTopHalfBinding jackpotTopHalfColumn
    ) {
        this.rootView = rootView;
        this.jackpotBottomHalfColumn = jackpotBottomHalfColumn;
        this.jackpotTopHalfColumn = jackpotTopHalfColumn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JackpotSliderJackpotColumnBinding bind(@NonNull View view) {
        int id;
        id = ViewIds.jackpot_bottom_half_column;
        View jackBottomHalfCol = ViewBindings.findChildViewById(view, id);
        if(jackBottomHalfCol != null) {
            // The bottom half is bound before the top half is even looked up, so its nested bind
            // runs, and may throw, even when the top half then turns out to be missing.
            JackpotSliderBinding jackPotSlidBind = JackpotSliderBinding.bind(jackBottomHalfCol);
            id = ViewIds.jackpot_top_half_column;
            View jackpotTopHalfCol = ViewBindings.findChildViewById(view, id);
            if(jackpotTopHalfCol != null) {
                JackpotSliderTopHalfBinding jacpotCol = JackpotSliderTopHalfBinding.bind(jackpotTopHalfCol);
                return new JackpotSliderJackpotColumnBinding((LinearLayout)view, jackPotSlidBind, jacpotCol);
            }
        }
        // Example: with the bottom half found and the top half missing, id is left at
        // jackpot_top_half_column, so that name is the one reported.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static JackpotSliderJackpotColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JackpotSliderJackpotColumnBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Not attached here, so inflate returns the layout's own root, which bind expects. addView
        // below attaches it when asked and needs a non-null parent.
        View root = inflater.inflate(Layout.jackpot_slider_jackpot_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
