/*
 * Binds a button layout rooted in a ConstraintLayout, exposing its icon ImageView and title
 * TextView as non-null fields. inflate builds the views from the layout resource and passes the
 * root to bind. bind looks up the icon first and then the title, and it creates the binding only
 * when both are found. Otherwise it throws with the missing resource name.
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

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * View binding class for {@code session_header_se_btn.xml}.
 * <p>
 * Provides safe, null-free access to all views in the session header button,
 * looked up by the IDs in {@link ViewIds}.
 */
public final class SessionHeaderSeBtnBinding implements ViewBinding {
    // ----------------------------------------------------------
    // Root and Views
    // ----------------------------------------------------------
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up first in bind, so a missing icon is reported even if the title is also absent.
     */
    @NonNull
    public final ImageView imageViewBtn;

    /**
     * Looked up only after imageViewBtn has been found.
     */
    @NonNull
    public final TextView textViewTitleBtn;

    // ----------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------
    private SessionHeaderSeBtnBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewBtn,
            @NonNull TextView textViewTitleBtn
    ) {
        // The constructor is private, so only bind creates instances, after both lookups have
        // succeeded.
        this.rootView = rootView;
        this.imageViewBtn = imageViewBtn;
        this.textViewTitleBtn = textViewTitleBtn;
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
    public static SessionHeaderSeBtnBinding bind(@NonNull View rootView) {
        // id is reassigned before the second lookup, so a failure always names the view that was
        // actually being looked for.
        int id = ViewIds.imageViewBtn;
        ImageView imageViewBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);

        if (imageViewBtn != null) {
            id = ViewIds.textViewTitleBtn;
            TextView textViewTitleBtn = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (textViewTitleBtn != null) {
                // Reached only when both views exist. The cast throws ClassCastException if the
                // layout root is not a ConstraintLayout.
                return new SessionHeaderSeBtnBinding(
                        (ConstraintLayout) rootView,
                        imageViewBtn,
                        textViewTitleBtn
                );
            }
        }

        // getResourceName converts the int ID of the failed lookup into a resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ----------------------------------------------------------
    // Inflate Helpers
    // ----------------------------------------------------------
    @NonNull
    public static SessionHeaderSeBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SessionHeaderSeBtnBinding inflate(@NonNull LayoutInflater inflater,
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        int layoutId = Layout.session_header_se_btn;
        // The inflater always receives attach set to false. The root is attached afterwards by
        // addView only when attachToParent is true, before bind runs.
        View root = inflater.inflate(layoutId, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
