/*
 * Binds the members menu layout: a RelativeLayout root holding a container layout, a RecyclerView
 * list, and a progress bar inside a FrameLayout. bind resolves the four child views by ID in a
 * fixed order and reuses the root for membersMenuParentLayout. As a result, that field and getRoot
 * return the same object. A missing child ends in a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class MembersMenuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout membersMenuContainerLayout;

    @NonNull
    public final RecyclerView membersMenuListView;

    /**
     * Same object as rootView; bind takes it from the root instead of looking it up.
     */
    @NonNull
    public final RelativeLayout membersMenuParentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout progressBarContainer;

    private MembersMenuBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout membersMenuContainerLayout,
            @NonNull RecyclerView membersMenuListView,
            @NonNull RelativeLayout membersMenuParentLayout, @NonNull ProgressBar progressBar,
            @NonNull FrameLayout progressBarContainer) {
        this.rootView = rootView;
        this.membersMenuContainerLayout = membersMenuContainerLayout;
        this.membersMenuListView = membersMenuListView;
        this.membersMenuParentLayout = membersMenuParentLayout;
        this.progressBar = progressBar;
        this.progressBarContainer = progressBarContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MembersMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MembersMenuBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without the view being attached. attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(Layout.members_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MembersMenuBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup that returns null jumps out of the block with id naming that view. For
        // example, a layout lacking only progressBarContainer reports
        // ViewIds.progressBarContainer.
        missingId: {
            id = ViewIds.membersMenuContainerLayout;
            RelativeLayout membersMenuContainerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (membersMenuContainerLayout == null) {
                break missingId;
            }

            id = ViewIds.membersMenuListView;
            RecyclerView membersMenuListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (membersMenuListView == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches only beneath the root, so the root view is
            // used directly.
            RelativeLayout membersMenuParentLayout = (RelativeLayout) rootView;

            id = ViewIds.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.progressBarContainer;
            FrameLayout progressBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressBarContainer == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The root must be a RelativeLayout or
            // the cast throws ClassCastException.
            return new MembersMenuBinding((RelativeLayout) rootView, membersMenuContainerLayout,
                    membersMenuListView, membersMenuParentLayout, progressBar,
                    progressBarContainer);
        }
        // getResourceName gives the ID's package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
