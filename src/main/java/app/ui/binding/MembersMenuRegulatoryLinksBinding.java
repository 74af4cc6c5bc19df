/*
 * Wraps the members menu regulatory links layout, a ConstraintLayout root with one RecyclerView,
 * and exposes that list. inflate creates the tree and delegates to bind, which throws a
 * NullPointerException naming the list's resource if the list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class MembersMenuRegulatoryLinksBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView membersMenuRegulatoryLinksRecyclerView;

    private MembersMenuRegulatoryLinksBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView membersMenuRegulatoryLinksRecyclerView) {
        this.rootView = rootView;
        this.membersMenuRegulatoryLinksRecyclerView = membersMenuRegulatoryLinksRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MembersMenuRegulatoryLinksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MembersMenuRegulatoryLinksBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, then added to parent only when requested; parent must be
        // non-null in that case.
        View root = inflater.inflate(Layout.members_menu_regulatory_links, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MembersMenuRegulatoryLinksBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // The single lookup sets id first so the error below can name the view; a break here
        // always means the RecyclerView is missing.
        missingId: {
            id = ViewIds.membersMenuRegulatoryLinksRecyclerView;
            RecyclerView membersMenuRegulatoryLinksRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (membersMenuRegulatoryLinksRecyclerView == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; any other root type throws a ClassCastException.
            return new MembersMenuRegulatoryLinksBinding((ConstraintLayout) rootView,
                    membersMenuRegulatoryLinksRecyclerView);
        }
        // getResourceName gives the full resource name rather than the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
