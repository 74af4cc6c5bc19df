package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * <p>The {@link ViewBinding} for the {@code slots_spain_session_end_dialog.xml} layout file.</p>
 */
public final class SlotsSpainSessionEndDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Continue playing button
     */
    @NonNull
    public final AppCompatButton continuePlayingButton;

    /**
     * End session button
     */
    @NonNull
    public final AppCompatButton endSessionButton;

    /**
     * The alert text.
     */
    @NonNull
    public final TextView endSessionTextView;

    /**
     * The button group.
     */
    @NonNull
    public final LinearLayout group1;

    /**
     * Only bind calls this, after all four children were found.
     */
    private SlotsSpainSessionEndDialogBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton continuePlayingButton,
            @NonNull AppCompatButton endSessionButton, @NonNull TextView endSessionTextView,
            @NonNull LinearLayout group1) {
        this.rootView = rootView;
        this.continuePlayingButton = continuePlayingButton;
        this.endSessionButton = endSessionButton;
        this.endSessionTextView = endSessionTextView;
        this.group1 = group1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the child views of an already inflated layout.
     * @param view The root {@code View} of the layout.
     * @return The instantiated {@code LayoutBinding} to be used.
     */
    @NonNull
    public static SlotsSpainSessionEndDialogBinding bind(@NonNull View view) {
        // The two buttons are looked up first, then the text and group1. The first null stops the
        // chain, and id names that child in the exception.
        int id;
        id = ViewIds.continuePlayingButton;
        AppCompatButton continuePlayingButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (continuePlayingButton != null) {
            id = ViewIds.endSessionButton;
            AppCompatButton endSessionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (endSessionButton != null) {
                id = ViewIds.endSessionTextView;
                TextView endSessionTextView = (TextView) ViewBindings.findChildViewById(view, id);
                if (endSessionTextView != null) {
                    id = ViewIds.group1;
                    // group1 is looked up by id like the other children, so a layout without it
                    // fails even though the root is also a LinearLayout.
                    LinearLayout group1 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (group1 != null) {

                        // The root is cast only here, after all four lookups, so a missing child
                        // is reported before a wrong root type.
                        return new SlotsSpainSessionEndDialogBinding(
                            (LinearLayout) view, 
                            continuePlayingButton, 
                            endSessionButton, 
                            endSessionTextView, 
                            group1
                        );
                    }
                }
            }
        }
        // The message uses the resource name of id. getResourceName throws
        // Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflate a new {@code SlotsSpainSessionEndDialogBinding} instance from the specified {@code LayoutInflater}.
     * @param inflater The inflater for instantiating the layout.
     * @return A new {@code LayoutBinding} for this inflater.
     */
    @NonNull
    public static SlotsSpainSessionEndDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent means no parent LayoutParams, and the dialog root stays unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new {@code SlotsSpainSessionEndDialogBinding} instance from the specified {@code LayoutInflater} adding to the parent
     * when specified.
     * @param inflater The inflater for instantiating the layout.
     * @param parent Optional view to be the parent of the generated hierarchy (if <code>attachToParent</code> is true).
     * @param attachToParent Whether the inflated hierarchy should be attached to the <code>parent</code> view.
     * If false, <code>parent</code> is only used to create the correct subclass of LayoutParams for the root view in the XML.
     * @return A new {@code LayoutBinding} for this inflater.
     */
    @NonNull
    public static SlotsSpainSessionEndDialogBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the dialog root that bind expects.
        // When attachToParent is true, parent must be non-null.
        View view = inflater.inflate(Layout.slots_spain_session_end_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
