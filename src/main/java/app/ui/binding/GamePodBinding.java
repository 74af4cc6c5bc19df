package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class GamePodBinding implements ViewBinding {

    /**
     * Private root returned by getRoot; it is the same object as gamePodElement.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView gamePodContainer;

    @NonNull
    public final TextView gamePodCopyrightTextView;

    /**
     * Filled from a cast of the root, not a lookup, so it is never the view reported as missing.
     */
    @NonNull
    public final ConstraintLayout gamePodElement;

    @NonNull
    public final ImageView gamePodExclusiveImageView;

    @NonNull
    public final ImageView gamePodImageView;

    @NonNull
    public final ImageView gamePodNewImageView;

    @NonNull
    public final TextView gamePodTitleTextView;

    @NonNull
    public final TextView txtBonusValue;

    /**
     * Private, so only bind constructs it, after confirming every child exists.
     */
    private GamePodBinding(@NonNull ConstraintLayout rootView, @NonNull CardView gamePodContainer,
            @NonNull TextView gamePodCopyrightTextView, @NonNull ConstraintLayout gamePodElement,
            @NonNull ImageView gamePodExclusiveImageView, @NonNull ImageView gamePodImageView,
            @NonNull ImageView gamePodNewImageView, @NonNull TextView gamePodTitleTextView,
            @NonNull TextView txtBonusValue) {
        this.rootView = rootView;
        this.gamePodContainer = gamePodContainer;
        this.gamePodCopyrightTextView = gamePodCopyrightTextView;
        this.gamePodElement = gamePodElement;
        this.gamePodExclusiveImageView = gamePodExclusiveImageView;
        this.gamePodImageView = gamePodImageView;
        this.gamePodNewImageView = gamePodNewImageView;
        this.gamePodTitleTextView = gamePodTitleTextView;
        this.txtBonusValue = txtBonusValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GamePodBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent; the root is left unattached and gets no layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamePodBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand if asked, so bind always
        // receives the tile's own root rather than the parent; attachToParent set to true needs a
        // non-null parent.
        View root = inflater.inflate(Layout.gamepod, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamePodBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = ViewIds.gamePodContainer;
            CardView gamePodContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (gamePodContainer == null) {
                break missingId;
            }

            id = ViewIds.gamePodCopyrightTextView;
            TextView gamePodCopyrightTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gamePodCopyrightTextView == null) {
                break missingId;
            }

            // Cast of the root itself; a root of another type throws a ClassCastException rather
            // than the missing-view error.
            ConstraintLayout gamePodElement = (ConstraintLayout) rootView;

            id = ViewIds.gamePodExclusiveImageView;
            ImageView gamePodExclusiveImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (gamePodExclusiveImageView == null) {
                break missingId;
            }

            id = ViewIds.gamePodImageView;
            ImageView gamePodImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (gamePodImageView == null) {
                break missingId;
            }

            id = ViewIds.gamePodNewImageView;
            ImageView gamePodNewImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (gamePodNewImageView == null) {
                break missingId;
            }

            id = ViewIds.gamePodTitleTextView;
            TextView gamePodTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gamePodTitleTextView == null) {
                break missingId;
            }

            id = ViewIds.txtBonusValue;
            TextView txtBonusValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtBonusValue == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null; rootView fills both the root
            // and gamePodElement.
            return new GamePodBinding((ConstraintLayout) rootView, gamePodContainer,
                    gamePodCopyrightTextView, gamePodElement, gamePodExclusiveImageView,
                    gamePodImageView, gamePodNewImageView, gamePodTitleTextView, txtBonusValue);
        }
        // Resolves the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
