/*
 * Provides typed references to the expired offers tab layout: a LinearLayout root and four
 * TextViews. inflate produces the view tree and passes it to bind, which checks the four ids in
 * turn. bind returns a binding only when every one is found; otherwise it throws with the name of
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

/**
 * View binding class for {@link Layout#my_offers_tab_expired}
 */
public final class MyOffersExpiredBinding implements ViewBinding {
    /**
     * Root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * {@link ViewIds#textViewDesc}
     */
    @NonNull
    public final TextView textViewDesc;

    /**
     * {@link ViewIds#textViewExpired}
     */
    @NonNull
    public final TextView textViewExpired;

    /**
     * {@link ViewIds#textViewTCLink}
     */
    @NonNull
    public final TextView textViewTCLink;

    /**
     * {@link ViewIds#textViewTitle}
     */
    @NonNull
    public final TextView textViewTitle;
    /**
     * Only bind calls this, after all four lookups succeed, so no argument is null.
     */
    private MyOffersExpiredBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewDesc,
            @NonNull TextView textViewExpired, @NonNull TextView textViewTCLink, @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.textViewDesc = textViewDesc;
        this.textViewExpired = textViewExpired;
        this.textViewTCLink = textViewTCLink;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout. The cast sits in the return, so a wrong root type surfaces
     * as ClassCastException only after all four lookups succeed.
     */
    @NonNull
    public static MyOffersExpiredBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out to the throw with id still set to the failing id. If only
        // textViewTitle is absent, the three earlier lookups succeed and the message names
        // textViewTitle.
        missingId: {
            id = ViewIds.textViewDesc;
            TextView textViewDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewDesc == null) {
                break missingId;
            }

            id = ViewIds.textViewExpired;
            TextView textViewExpired = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewExpired == null) {
                break missingId;
            }

            id = ViewIds.textViewTCLink;
            TextView textViewTCLink = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewTCLink == null) {
                break missingId;
            }

            id = ViewIds.textViewTitle;
            TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            return new MyOffersExpiredBinding(((LinearLayout) rootView), textViewDesc, textViewExpired,
                    textViewTCLink, textViewTitle);
        }
        // Converts the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MyOffersExpiredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; the returned binding always wraps the
     * inflated root.
     */
    @NonNull
    public static MyOffersExpiredBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layout.my_offers_tab_expired, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
