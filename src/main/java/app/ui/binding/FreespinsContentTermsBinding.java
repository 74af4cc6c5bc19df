package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * <p>The {@link ViewBinding} for the {@code freespins_content_terms.xml} layout file.</p>
 */
public final class FreespinsContentTermsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The placeholder for the play/pause button.
     */
    @NonNull
    public final FrameLayout dummyPlayPauseButton;

    /**
     * The terms and conditions.
     */
    @NonNull
    public final TextView termsAndConditionsTextView;

    /**
     * Only bind calls this, and only once both children were found, so no field is null.
     */
    private FreespinsContentTermsBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout dummyPlayPauseButton,
            @NonNull TextView termsAndConditionsTextView) {
        this.rootView = rootView;
        this.dummyPlayPauseButton = dummyPlayPauseButton;
        this.termsAndConditionsTextView = termsAndConditionsTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the child views of an already inflated layout.
     * @param view The root {@code View} of the layout.
     * @return The instantiated {@code LayoutBinding} to be used.
     */
    @NonNull
    public static FreespinsContentTermsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that the exception at the end names the first
        // missing child. dummyPlayPauseButton is checked first.
        int id;
        id = ViewIds.dummyPlayPauseButton;
        FrameLayout dummyPlayPauseButton = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (dummyPlayPauseButton != null) {
            id = ViewIds.termsAndConditionsTextView;
            TextView termsAndConditionsTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (termsAndConditionsTextView != null) {

                // The root is cast only here, after both lookups. A missing child is therefore
                // reported before a root that is not a ConstraintLayout raises ClassCastException.
                return new FreespinsContentTermsBinding(
                    (ConstraintLayout) view, 
                    dummyPlayPauseButton, 
                    termsAndConditionsTextView
                );
            }
        }
        // Reached only when a lookup returned null. getResourceName throws
        // Resources.NotFoundException if the id has no resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflate a new {@code FreespinsContentTermsBinding} instance from the specified {@code LayoutInflater}.
     * @param inflater The inflater for instantiating the layout.
     * @return A new {@code LayoutBinding} for this inflater.
     */
    @NonNull
    public static FreespinsContentTermsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new {@code FreespinsContentTermsBinding} instance from the specified {@code LayoutInflater} adding to the parent when
     * specified.
     * @param inflater The inflater for instantiating the layout.
     * @param parent Optional view to be the parent of the generated hierarchy (if <code>attachToParent</code> is true).
     * @param attachToParent Whether the inflated hierarchy should be attached to the <code>parent</code> view.
     * If false, <code>parent</code> is only used to create the correct subclass of LayoutParams for the root view in the XML.
     * @return A new {@code LayoutBinding} for this inflater.
     */
    @NonNull
    public static FreespinsContentTermsBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies LayoutParams. Attaching through addView keeps the returned
        // view the layout root, which bind expects.
        View view = inflater.inflate(Layout.freespins_content_terms, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
