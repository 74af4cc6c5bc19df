/*
 * Binds a small RelativeLayout-rooted column made of two TextViews, a label and a value. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds each TextView by id
 * under the root and throws a NullPointerException naming the first id it cannot find. Only when
 * both are present is the binding built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calbeza.component.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * Strongly-typed wrapper around the {@code jackpot_slider_jackpot_medium_col} layout.
 */
public final class JackpotSliderJackpotMediumColBinding implements ViewBinding {

    /**
     * The same view passed to bind, cast to RelativeLayout, and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull public final TextView textViewJackpotMedium;
    /**
     * The value field, kept as a separate TextView from the label above it.
     */
    @NonNull public final TextView textViewJackpotMediumValue;

    private JackpotSliderJackpotMediumColBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView textViewJackpotMedium,
            @NonNull TextView textViewJackpotMediumValue) {
        this.rootView = rootView;
        this.textViewJackpotMedium = textViewJackpotMedium;
        this.textViewJackpotMediumValue = textViewJackpotMediumValue;
    }

    @NonNull
    public static JackpotSliderJackpotMediumColBinding bind(@NonNull View rootView) {
        final int textViewJackpotMediumId = com.calbeza.component.ViewIds.textViewJackpotMedium;
        // If the label is missing, binding stops here and the value lookup never runs.
        TextView textViewJackpotMedium = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, textViewJackpotMediumId);
        if (textViewJackpotMedium == null) {
            return throwMissingId(rootView, textViewJackpotMediumId);
        }

        final int textViewJackpotMediumValueId = com.calbeza.component.ViewIds.textViewJackpotMediumValue;
        TextView textViewJackpotMediumValue =
                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, textViewJackpotMediumValueId);
        if (textViewJackpotMediumValue == null) {
            // Use the missing id here in the exception message.
            return throwMissingId(rootView, textViewJackpotMediumValueId);
        }

        // The root cast at this point throws ClassCastException if the view handed to bind is not
        // a RelativeLayout.
        return new JackpotSliderJackpotMediumColBinding(
                (RelativeLayout) rootView,
                textViewJackpotMedium,
                textViewJackpotMediumValue);
    }

    @NonNull
    private static JackpotSliderJackpotMediumColBinding throwMissingId(@NonNull View rootView, int missingId) {
        // Always throws, so the declared return type only satisfies the return statements in bind.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @NonNull
    public static JackpotSliderJackpotMediumColBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument overload inflates with no parent, so the view gets no parent-derived
        // layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JackpotSliderJackpotMediumColBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Attachment is always off here. The addView below performs it when requested, so parent
        // must not be null in that case.
        View view = inflater.inflate(Layout.jackpot_slider_jackpot_medium_col, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
