/*
 * Binds a promotional pod laid out in a ConstraintLayout, exposing its image, header gradient,
 * gradient guideline and four text views as non-null fields. bind looks up all seven children by
 * ID in a fixed order and stops at the first one missing, throwing an exception that names its
 * resource. Only when all seven are present is the root cast to ConstraintLayout and the binding
 * created. inflate builds the views from the layout resource, optionally adds them to a parent,
 * and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * View binding class for {@code promopod.xml}.
 * <p>
 * Provides safe, null-free access to views defined in the layout,
 * looked up by the IDs in {@link ViewIds}.
 */
public final class PromoPodBinding implements ViewBinding {
    // ----------------------------------------------------------
    // Root and Views
    // ----------------------------------------------------------
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The first of the seven lookups, so a layout without it fails before any other view is
     * checked.
     */
    @NonNull
    public final ImageView imageViewPromoPod;

    @NonNull
    public final ImageView promoHeaderGradient;

    /**
     * A ConstraintLayout Guideline, looked up and null-checked like the visible views. Its absence
     * fails bind just as a missing text view would.
     */
    @NonNull
    public final Guideline promoHeaderGradientGuideline;

    @NonNull
    public final TextView txtViewActionButton;

    @NonNull
    public final TextView txtViewLegalText;

    /**
     * This is checked after txtViewLegalText and before txtViewTitle. When several views are
     * missing, only the first one in that order is reported.
     */
    @NonNull
    public final TextView txtViewTC;

    @NonNull
    public final TextView txtViewTitle;

    // ----------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------
    private PromoPodBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewPromoPod,
            @NonNull ImageView promoHeaderGradient,
            @NonNull Guideline promoHeaderGradientGuideline,
            @NonNull TextView txtViewActionButton,
            @NonNull TextView txtViewLegalText,
            @NonNull TextView txtViewTC,
            @NonNull TextView txtViewTitle
    ) {
        // The constructor is private, so every field is one bind has already checked for null.
        this.rootView = rootView;
        this.imageViewPromoPod = imageViewPromoPod;
        this.promoHeaderGradient = promoHeaderGradient;
        this.promoHeaderGradientGuideline = promoHeaderGradientGuideline;
        this.txtViewActionButton = txtViewActionButton;
        this.txtViewLegalText = txtViewLegalText;
        this.txtViewTC = txtViewTC;
        this.txtViewTitle = txtViewTitle;
    }

    // ----------------------------------------------------------
    // LayoutBinding Implementation
    // ----------------------------------------------------------
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // ----------------------------------------------------------
    // Binding Factory
    // ----------------------------------------------------------
    @NonNull
    public static PromoPodBinding bind(@NonNull View rootView) {
        // The lookup order is image, gradient, guideline, action button, legal text, T&C text,
        // title. id holds whichever of these is being tried when a check fails.
        int id = ViewIds.imageViewPromoPod;
        ImageView imageViewPromoPod = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageViewPromoPod != null) {
            id = ViewIds.promoHeaderGradient;
            ImageView promoHeaderGradient = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (promoHeaderGradient != null) {
                id = ViewIds.promoHeaderGradientGuideline;
                Guideline promoHeaderGradientGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                if (promoHeaderGradientGuideline != null) {
                    id = ViewIds.txtViewActionButton;
                    TextView txtViewActionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtViewActionButton != null) {
                        id = ViewIds.txtViewLegalText;
                        TextView txtViewLegalText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtViewLegalText != null) {
                            id = ViewIds.txtViewTC;
                            TextView txtViewTC = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (txtViewTC != null) {
                                id = ViewIds.txtViewTitle;
                                TextView txtViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (txtViewTitle != null) {
                                    // Reached only after all seven checks pass. The cast throws
                                    // ClassCastException if the layout root is not a
                                    // ConstraintLayout.
                                    return new PromoPodBinding(
                                            (ConstraintLayout) rootView,
                                            imageViewPromoPod,
                                            promoHeaderGradient,
                                            promoHeaderGradientGuideline,
                                            txtViewActionButton,
                                            txtViewLegalText,
                                            txtViewTC,
                                            txtViewTitle
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first five views are found and txtViewTC is not, id equals
        // ViewIds.txtViewTC here, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ----------------------------------------------------------
    // Inflate Helpers
    // ----------------------------------------------------------
    @NonNull
    public static PromoPodBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromoPodBinding inflate(@NonNull LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        int layoutId = Layout.promopod;
        // Attach is passed to the inflater as false, so attachment happens only through the
        // explicit addView when attachToParent is true.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
