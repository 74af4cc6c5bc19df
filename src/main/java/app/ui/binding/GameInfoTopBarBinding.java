/*
 * Holds typed references to the game info top bar: a favourite CheckBox, a close ImageView, and
 * the RelativeLayout root exposed again as topBar. The inflate methods inflate the layout and
 * delegate to bind. bind looks up only the two children and throws a NullPointerException naming
 * the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class GameInfoTopBarBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkBoxFavourite;

    @NonNull
    public final ImageView imageButtonClose;

    /**
     * Refers to the same object as rootView, since the bar is the layout's root element.
     */
    @NonNull
    public final RelativeLayout topBar;

    private GameInfoTopBarBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox checkBoxFavourite, @NonNull ImageView imageButtonClose,
            @NonNull RelativeLayout topBar) {
        this.rootView = rootView;
        this.checkBoxFavourite = checkBoxFavourite;
        this.imageButtonClose = imageButtonClose;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameInfoTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameInfoTopBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here; the root is added manually below only when attachToParent
        // is true, which then requires a non-null parent.
        View root = inflater.inflate(Layout.game_info_top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameInfoTopBarBinding bind(@NonNull View rootView) {
        int id;
        // If the checkbox is missing, id still equals ViewIds.checkBoxFavourite when the block is
        // left, so the exception names that view even when the close image is also absent.
        missingId: {
            id = ViewIds.checkBoxFavourite;
            CheckBox checkBoxFavourite = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBoxFavourite == null) {
                break missingId;
            }

            id = ViewIds.imageButtonClose;
            ImageView imageButtonClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageButtonClose == null) {
                break missingId;
            }

            // No lookup is done for topBar: it is the root cast again, so it cannot be missing and
            // only fails if the root is not a RelativeLayout.
            RelativeLayout topBar = (RelativeLayout) rootView;

            return new GameInfoTopBarBinding((RelativeLayout) rootView, checkBoxFavourite,
                    imageButtonClose, topBar);
        }
        // The resource name turns the integer left in id into a readable identifier for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
