/*
 * Binds a layout whose root is a single TextView, exposing that one view both as the root and as
 * the help link field. inflate creates the view from the layout resource, optionally adds it to a
 * parent, and passes it to bind, which performs no ID lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;

/**
 * View binding class for {@code footer_help_link_container.xml}.
 * <p>
 * Provides safe, null-free access to the footer help link view.
 */
public final class FooterHelpLinkBinding implements ViewBinding {
    // ----------------------------------------------------------
    // Root and Views
    // ----------------------------------------------------------
    @NonNull
    private final TextView rootView;

    /**
     * This is the same object as rootView, because bind passes the one view for both arguments.
     */
    @NonNull
    public final TextView txtViewFooterHelpLink;

    // ----------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------
    private FooterHelpLinkBinding(
            @NonNull TextView rootView,
            @NonNull TextView txtViewFooterHelpLink
    ) {
        this.rootView = rootView;
        this.txtViewFooterHelpLink = txtViewFooterHelpLink;
    }

    // ----------------------------------------------------------
    // LayoutBinding Implementation
    // ----------------------------------------------------------
    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    // ----------------------------------------------------------
    // Binding Factories
    // ----------------------------------------------------------
    @NonNull
    public static FooterHelpLinkBinding bind(@NonNull View rootView) {
        // Because bind does no lookup that could fail first, null is rejected here by name. A root
        // that is not a TextView fails instead with ClassCastException on the casts below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is itself the help link.
        return new FooterHelpLinkBinding((TextView) rootView, (TextView) rootView);
    }

    @NonNull
    public static FooterHelpLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterHelpLinkBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        int layoutId = Layout.footer_help_link_container;
        // Inflating with attach set to false, then calling addView, gives the same attachment
        // result while letting bind see the root view itself.
        View root = inflater.inflate(layoutId, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
