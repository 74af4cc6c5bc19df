/*
 * Holds typed references to one grid cell of the members menu: an icon ImageView inside a
 * RelativeLayout container, a title TextView, and the RelativeLayout root, which is also exposed
 * as membersMenuDynamicCellLayout. Callers can inflate a fresh cell through either inflate method
 * or bind an existing root. bind resolves the three children in a fixed order and throws, naming
 * the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class MembersMenuGridItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView membersMenuCellIcon;

    @NonNull
    public final RelativeLayout membersMenuCellIconContainer;

    @NonNull
    public final TextView membersMenuCellTitle;

    /**
     * Refers to the same object as rootView, assigned from the root in bind rather than looked up
     * by ID.
     */
    @NonNull
    public final RelativeLayout membersMenuDynamicCellLayout;

    private MembersMenuGridItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView membersMenuCellIcon,
            @NonNull RelativeLayout membersMenuCellIconContainer,
            @NonNull TextView membersMenuCellTitle,
            @NonNull RelativeLayout membersMenuDynamicCellLayout) {
        this.rootView = rootView;
        this.membersMenuCellIcon = membersMenuCellIcon;
        this.membersMenuCellIconContainer = membersMenuCellIconContainer;
        this.membersMenuCellTitle = membersMenuCellTitle;
        this.membersMenuDynamicCellLayout = membersMenuDynamicCellLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MembersMenuGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MembersMenuGridItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the root layout params for that parent. The
        // root is added only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(Layout.members_menu_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MembersMenuGridItemBinding bind(@NonNull View rootView) {
        int id;
        // The icon is looked up before its container, and each lookup searches the whole subtree
        // below the root, so nesting does not change the order. Whichever check fails first
        // decides the ID left in id for the error message.
        missingId: {
            id = ViewIds.membersMenuCellIcon;
            ImageView membersMenuCellIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (membersMenuCellIcon == null) {
                break missingId;
            }

            id = ViewIds.membersMenuCellIconContainer;
            // A container with this ID that is not a RelativeLayout makes the cast throw a
            // ClassCastException instead of breaking out of the block.
            RelativeLayout membersMenuCellIconContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView,
                    id);
            if (membersMenuCellIconContainer == null) {
                break missingId;
            }

            id = ViewIds.membersMenuCellTitle;
            TextView membersMenuCellTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (membersMenuCellTitle == null) {
                break missingId;
            }

            // Cast from the root rather than found as a child, so this step cannot trigger the
            // missing-view path.
            RelativeLayout membersMenuDynamicCellLayout = (RelativeLayout) rootView;

            return new MembersMenuGridItemBinding((RelativeLayout) rootView, membersMenuCellIcon,
                    membersMenuCellIconContainer, membersMenuCellTitle, membersMenuDynamicCellLayout);
        }
        // Only reachable through a break, so id is always one of the three looked-up IDs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
