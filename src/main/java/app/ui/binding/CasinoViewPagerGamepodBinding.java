/*
 * Binds casino_view_pager_gamepod, whose ConstraintLayout root also serves as gamePodElement, to
 * an image view and a nested details binding. bind looks up the image first, then the details
 * container. Only then does it hand the container to CasinoViewpagerGamepodDetailsBinding.bind.
 * The first id not found ends the chain in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class CasinoViewPagerGamepodBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView: bind takes it from the bound view itself rather than by an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout gamePodElement;

    @NonNull
    public final ImageView gamePodImageView;

    @NonNull
    public final CasinoViewpagerGamepodDetailsBinding gamepodDetails;

    private CasinoViewPagerGamepodBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout gamePodElement,
            @NonNull ImageView gamePodImageView,
            @NonNull CasinoViewpagerGamepodDetailsBinding gamepodDetails
    ) {
        this.rootView = rootView;
        this.gamePodElement = gamePodElement;
        this.gamePodImageView = gamePodImageView;
        this.gamepodDetails = gamepodDetails;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CasinoViewPagerGamepodBinding bind(@NonNull View view) {
        int id;
        // Requires the bound view to be a ConstraintLayout; any other root throws
        // ClassCastException before any child is looked up.
        ConstraintLayout gamePodElement = (ConstraintLayout)view;
        id = ViewIds.gamePodImageView;
        ImageView gPodImgView = (ImageView) ViewBindings.findChildViewById(view, id);
        if(gPodImgView != null) {
            // id is reassigned before each lookup so that, if this one fails, the message at the
            // end names the details container rather than the image.
            id = ViewIds.gamepodDetails;
            View gPodDetails = ViewBindings.findChildViewById(view, id);
            if(gPodDetails != null) {
                // Nothing here catches what the nested bind throws, so a view missing inside the
                // details layout surfaces from that call instead.
                CasinoViewpagerGamepodDetailsBinding gpodDetails = CasinoViewpagerGamepodDetailsBinding.bind(gPodDetails);
                return new CasinoViewPagerGamepodBinding((ConstraintLayout)view, gamePodElement, gPodImgView, gpodDetails);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CasinoViewPagerGamepodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CasinoViewPagerGamepodBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Not attached during inflation, so inflate returns the layout's own root rather than
        // parent; parent, if given, only supplies layout params, and must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(Layout.casino_view_pager_gamepod, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
