/*
 * Binds a LinearLayout-rooted footer entry that pairs an image with a text label inside an inner
 * container. inflate inflates the layout and calls bind. bind looks up the image, the inner
 * container and the text by id in that order, throwing a NullPointerException that names the first
 * id not found. The outer container is not looked up. It is the root itself, so one object backs
 * both getRoot and socialLinkOuterContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calbeza.component.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * Strongly-typed wrapper around the {@code footer_social_icon_container} layout.
 */
public final class FooterSocialIconContainerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Public fields are assigned once in the constructor and are non-null on every instance bind
     * returns.
     */
    @NonNull public final ImageView imgViewSocialIcon;
    /**
     * Found by id beneath the root, so it is a different object from the root-level outer
     * container.
     */
    @NonNull public final LinearLayout socialLinkInnerContainer;
    /**
     * Holds the same reference as rootView.
     */
    @NonNull public final LinearLayout socialLinkOuterContainer;
    @NonNull public final TextView txtViewSocialIcon;

    private FooterSocialIconContainerBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imgViewSocialIcon,
            @NonNull LinearLayout socialLinkInnerContainer,
            @NonNull LinearLayout socialLinkOuterContainer,
            @NonNull TextView txtViewSocialIcon) {
        this.rootView = rootView;
        this.imgViewSocialIcon = imgViewSocialIcon;
        this.socialLinkInnerContainer = socialLinkInnerContainer;
        this.socialLinkOuterContainer = socialLinkOuterContainer;
        this.txtViewSocialIcon = txtViewSocialIcon;
    }

    @NonNull
    public static FooterSocialIconContainerBinding bind(@NonNull View rootView) {
        final int imgViewSocialIconId = com.calbeza.component.ViewIds.imgViewSocialIcon;
        // A missing image view stops binding here, before the inner container or text lookups run.
        ImageView imgViewSocialIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, imgViewSocialIconId);
        if (imgViewSocialIcon == null) {
            return throwMissingId(rootView, imgViewSocialIconId);
        }

        final int socialLinkInnerContainerId = com.calbeza.component.ViewIds.socialLinkInnerContainer;
        LinearLayout socialLinkInnerContainer =
                (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, socialLinkInnerContainerId);
        if (socialLinkInnerContainer == null) {
            return throwMissingId(rootView, socialLinkInnerContainerId);
        }

        // The root view itself is the outer container.
        LinearLayout socialLinkOuterContainer = (LinearLayout) rootView;

        // The root cast above has already run by this point. A non-LinearLayout root therefore
        // fails with ClassCastException only after the image and inner container were found.
        final int txtViewSocialIconId = com.calbeza.component.ViewIds.txtViewSocialIcon;
        TextView txtViewSocialIcon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, txtViewSocialIconId);
        if (txtViewSocialIcon == null) {
            return throwMissingId(rootView, txtViewSocialIconId);
        }

        // The root appears twice because it fills both the root slot and the outer-container slot.
        return new FooterSocialIconContainerBinding(
                socialLinkOuterContainer,
                imgViewSocialIcon,
                socialLinkInnerContainer,
                socialLinkOuterContainer,
                txtViewSocialIcon);
    }

    @NonNull
    private static FooterSocialIconContainerBinding throwMissingId(@NonNull View rootView, int missingId) {
        // Never returns normally. The id is turned into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @NonNull
    public static FooterSocialIconContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterSocialIconContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachment off so the layout params come from parent. With attachToParent
        // true, parent must be non-null for the addView call.
        View view = inflater.inflate(Layout.footer_social_icon_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
