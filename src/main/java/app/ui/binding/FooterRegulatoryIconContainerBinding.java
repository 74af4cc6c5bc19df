/*
 * Binds footer_regulatory_icon_container, a LinearLayout root with one required ImageView child
 * found by id. The inflate overloads produce the root, and bind either returns a binding holding
 * both views or throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class FooterRegulatoryIconContainerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgViewRegulatoryIcon;

    private FooterRegulatoryIconContainerBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imgViewRegulatoryIcon
    ) {
        this.rootView = rootView;
        this.imgViewRegulatoryIcon = imgViewRegulatoryIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterRegulatoryIconContainerBinding bind(@NonNull View view) {
        int id;
        id = ViewIds.imgViewRegulatoryIcon;
        // The child is searched for among the descendants of view only; the cast assumes the view
        // carrying this id is an ImageView.
        ImageView imgVRegulatoryIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if(imgVRegulatoryIcon != null) {
            // The root is cast to LinearLayout, so bind must be given a LinearLayout root or a
            // ClassCastException follows.
            return new FooterRegulatoryIconContainerBinding((LinearLayout)view, imgVRegulatoryIcon);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FooterRegulatoryIconContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterRegulatoryIconContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // parent, if given, only supplies layout params here. Attaching is done separately below
        // so that bind receives the inflated root, which inflate would not return if it attached.
        View root = inflater.inflate(Layout.footer_regulatory_icon_container, parent, false);
        // addView is called on parent, which must therefore be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
