/*
 * Binds one search result row from Layout.search_game_viewholder: an image group, two ImageViews,
 * and a header TextView under a ConstraintLayout root. bind looks up the four children in a fixed
 * order and assigns the root itself to searchItemViewContainer. Callers therefore get the root
 * both through getRoot and through that field. Any missing child stops binding with a
 * NullPointerException naming its ID.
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

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class SearchGameItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout imageGroup;

    @NonNull
    public final ImageView imageViewExclusiveIcon;

    @NonNull
    public final ImageView imageViewGamePreview;

    /**
     * Same object as rootView; bind assigns it from the root instead of searching for it.
     */
    @NonNull
    public final ConstraintLayout searchItemViewContainer;

    @NonNull
    public final TextView textViewHeader;

    private SearchGameItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout imageGroup, @NonNull ImageView imageViewExclusiveIcon,
            @NonNull ImageView imageViewGamePreview,
            @NonNull ConstraintLayout searchItemViewContainer, @NonNull TextView textViewHeader) {
        this.rootView = rootView;
        this.imageGroup = imageGroup;
        this.imageViewExclusiveIcon = imageViewExclusiveIcon;
        this.imageViewGamePreview = imageViewGamePreview;
        this.searchItemViewContainer = searchItemViewContainer;
        this.textViewHeader = textViewHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchGameItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchGameItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params even when the view is not attached. attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(Layout.search_game_viewholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchGameItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step records id before searching, so the exception names the first view that is
        // missing. For example, if imageGroup is found but imageViewExclusiveIcon is not, the
        // message names ViewIds.imageViewExclusiveIcon and no later lookups run.
        missingId: {
            id = ViewIds.imageGroup;
            ConstraintLayout imageGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (imageGroup == null) {
                break missingId;
            }

            id = ViewIds.imageViewExclusiveIcon;
            ImageView imageViewExclusiveIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewExclusiveIcon == null) {
                break missingId;
            }

            id = ViewIds.imageViewGamePreview;
            ImageView imageViewGamePreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewGamePreview == null) {
                break missingId;
            }

            // The root cannot be found by findChildViewById, which searches only beneath it, so it
            // is cast directly. A non-ConstraintLayout root throws ClassCastException here.
            ConstraintLayout searchItemViewContainer = (ConstraintLayout) rootView;

            id = ViewIds.textViewHeader;
            TextView textViewHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewHeader == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed.
            return new SearchGameItemBinding((ConstraintLayout) rootView, imageGroup,
                    imageViewExclusiveIcon, imageViewGamePreview, searchItemViewContainer,
                    textViewHeader);
        }
        // getResourceName yields the ID's package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
