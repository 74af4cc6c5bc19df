/*
 * Holds typed, non-null references to the views of the casino in-app offers layout: a top bar,
 * back and close images, a title text and a nested binding for the included web view screen. Both
 * inflate methods end in bind, and bind can also be called directly on a root view that already
 * exists. bind looks up each required child in a fixed order and either builds the binding or
 * throws, naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class CasinoInAppOffersLayoutBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot; bind casts the given view to ConstraintLayout after all lookups
     * succeed, so a root of another type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout casinoInAppOffersTopBar;

    @NonNull
    public final ImageView imageButtonBack;

    @NonNull
    public final ImageView imageButtonClose;

    @NonNull
    public final TextView txtViewTitleInAppBrowser;

    /**
     * A nested binding rather than a raw view, so the included screen's own children are reached
     * through it.
     */
    @NonNull
    public final WebviewScreenBinding webviewLayout;

    private CasinoInAppOffersLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout casinoInAppOffersTopBar, @NonNull ImageView imageButtonBack,
            @NonNull ImageView imageButtonClose, @NonNull TextView txtViewTitleInAppBrowser,
            @NonNull WebviewScreenBinding webviewLayout) {
        this.rootView = rootView;
        this.casinoInAppOffersTopBar = casinoInAppOffersTopBar;
        this.imageButtonBack = imageButtonBack;
        this.imageButtonClose = imageButtonClose;
        this.txtViewTitleInAppBrowser = txtViewTitleInAppBrowser;
        this.webviewLayout = webviewLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CasinoInAppOffersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CasinoInAppOffersLayoutBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the root gets layout params suited to
        // that parent without being added yet. Attaching is done by hand below. When
        // attachToParent is true, parent must not be null, or addView fails.
        View root = inflater.inflate(Layout.casino_inapp_offers_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CasinoInAppOffersLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so breaking out of this labelled block
        // leaves id set to the missing view's ID. For example, if the top bar and back image are
        // found but imageButtonClose is not, the third check breaks with id equal to
        // ViewIds.imageButtonClose.
        missingId: {
            id = ViewIds.casinoInAppOffersTopBar;
            LinearLayout casinoInAppOffersTopBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (casinoInAppOffersTopBar == null) {
                break missingId;
            }

            id = ViewIds.imageButtonBack;
            ImageView imageButtonBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageButtonBack == null) {
                break missingId;
            }

            id = ViewIds.imageButtonClose;
            ImageView imageButtonClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageButtonClose == null) {
                break missingId;
            }

            id = ViewIds.txtViewTitleInAppBrowser;
            TextView txtViewTitleInAppBrowser = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtViewTitleInAppBrowser == null) {
                break missingId;
            }

            id = ViewIds.webviewLayout;
            View webviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (webviewLayout == null) {
                break missingId;
            }
            // The include's root is handed to the nested binding, which resolves its own children;
            // anything that call throws propagates out of this method.
            WebviewScreenBinding binding_webviewLayout = WebviewScreenBinding.bind(webviewLayout);

            return new CasinoInAppOffersLayoutBinding((ConstraintLayout) rootView,
                    casinoInAppOffersTopBar, imageButtonBack, imageButtonClose,
                    txtViewTitleInAppBrowser, binding_webviewLayout);
        }
        // Converts the numeric ID into its resource name so the exception message names the view
        // instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
