package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * <p>The {@link ViewBinding} for the {@code location_timeout.xml} layout file.</p>
 */
public final class LocationTimeoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The try again button.
     */
    @NonNull
    public final AppCompatButton buttonTryAgain;

    /**
     * The vertical center guideline.
     */
    @NonNull
    public final Guideline guidelineCenterVertical;

    /**
     * The end guideline.
     */
    @NonNull
    public final Guideline guidelineEnd;

    /**
     * The guideline for the logos.
     */
    @NonNull
    public final Guideline guidelineLogos;

    /**
     * The start guideline.
     */
    @NonNull
    public final Guideline guidelineStart;

    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout scrollView;

    /**
     * The unavailable message.
     */
    @NonNull
    public final TextView textViewUnavailable;

    /**
     * The container for the logos.
     */
    @NonNull
    public final FrameLayout viewGroupLogos;

    /**
     * Only bind calls this, and it passes the same object for rootView and scrollView.
     */
    private LocationTimeoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton buttonTryAgain,
            @NonNull Guideline guidelineCenterVertical, @NonNull Guideline guidelineEnd,
            @NonNull Guideline guidelineLogos, @NonNull Guideline guidelineStart,
            @NonNull ConstraintLayout scrollView, @NonNull TextView textViewUnavailable,
            @NonNull FrameLayout viewGroupLogos) {
        this.rootView = rootView;
        this.buttonTryAgain = buttonTryAgain;
        this.guidelineCenterVertical = guidelineCenterVertical;
        this.guidelineEnd = guidelineEnd;
        this.guidelineLogos = guidelineLogos;
        this.guidelineStart = guidelineStart;
        this.scrollView = scrollView;
        this.textViewUnavailable = textViewUnavailable;
        this.viewGroupLogos = viewGroupLogos;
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
    public static LocationTimeoutBinding bind(@NonNull View view) {
        // Lookups run in field order and stop at the first null, and id then holds that child's
        // identifier for the error message. The three Guideline lookups must succeed just like the
        // visible views.
        int id;
        id = ViewIds.buttonTryAgain;
        AppCompatButton buttonTryAgain = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (buttonTryAgain != null) {
            id = ViewIds.guidelineCenterVertical;
            Guideline guidelineCenterVertical = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guidelineCenterVertical != null) {
                id = ViewIds.guidelineEnd;
                Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guidelineEnd != null) {
                    id = ViewIds.guidelineLogos;
                    Guideline guidelineLogos = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guidelineLogos != null) {
                        id = ViewIds.guidelineStart;
                        Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (guidelineStart != null) {
                            // scrollView is the root view itself, not a child looked up by id, so
                            // it never makes bind fail and leaves id unchanged. This cast is
                            // reached only after the first five lookups succeeded.
                            ConstraintLayout scrollView = (ConstraintLayout) view;
                            id = ViewIds.textViewUnavailable;
                            TextView textViewUnavailable = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textViewUnavailable != null) {
                                id = ViewIds.viewGroupLogos;
                                FrameLayout viewGroupLogos = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (viewGroupLogos != null) {

                                    // rootView and scrollView are the same ConstraintLayout.
                                    return new LocationTimeoutBinding(
                                        (ConstraintLayout) view, 
                                        buttonTryAgain, 
                                        guidelineCenterVertical, 
                                        guidelineEnd, 
                                        guidelineLogos, 
                                        guidelineStart, 
                                        scrollView, 
                                        textViewUnavailable, 
                                        viewGroupLogos
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // A cast of a non-null view of the wrong type throws ClassCastException before this point.
        // Only a null lookup result reaches this line.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflate a new {@code LocationTimeoutBinding} instance from the specified {@code LayoutInflater}.
     * @param inflater The inflater for instantiating the layout.
     * @return A new {@code LayoutBinding} for this inflater.
     */
    @NonNull
    public static LocationTimeoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent LayoutParams and stays unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new {@code LocationTimeoutBinding} instance from the specified {@code LayoutInflater} adding to the parent when
     * specified.
     * @param inflater The inflater for instantiating the layout.
     * @param parent Optional view to be the parent of the generated hierarchy (if <code>attachToParent</code> is true).
     * @param attachToParent Whether the inflated hierarchy should be attached to the <code>parent</code> view.
     * If false, <code>parent</code> is only used to create the correct subclass of LayoutParams for the root view in the XML.
     * @return A new {@code LayoutBinding} for this inflater.
     */
    @NonNull
    public static LocationTimeoutBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root. With attachToParent
        // true, parent must be non-null or addView throws NullPointerException.
        View view = inflater.inflate(Layout.location_timeout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
