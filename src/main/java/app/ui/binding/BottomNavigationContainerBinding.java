/*
 * Wraps an inflated bottom navigation layout so callers get typed references to its LinearLayout
 * root, the items container and six NavigationItem views without repeated lookups. Either inflate
 * overload creates the view tree and hands it to bind. bind looks up every child by id in a fixed
 * order and builds the binding only when all seven are present; otherwise it throws a
 * NullPointerException naming the first absent id. All fields are final, so a binding describes
 * one view tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.NavigationItem;

import androidx.viewbinding.ViewBinding;

/**
 * View binding class for {@link Layout#bottom_navigation_container}
 */
public final class BottomNavigationContainerBinding implements ViewBinding {
    /**
     * Root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * {@link ViewIds#bottomNavItemsContainer}
     */
    @NonNull
    public final LinearLayout bottomNavItemsContainer;

    /**
     * {@link ViewIds#navBarItemFavourites}
     */
    @NonNull
    public final NavigationItem navBarItemFavourites;

    /**
     * {@link ViewIds#navBarItemFeatured}
     */
    @NonNull
    public final NavigationItem navBarItemFeatured;

    /**
     * {@link ViewIds#navBarItemGames}
     */
    @NonNull
    public final NavigationItem navBarItemGames;

    /**
     * {@link ViewIds#navBarItemOffers}
     */
    @NonNull
    public final NavigationItem navBarItemOffers;

    /**
     * {@link ViewIds#navBarItemRooms}
     */
    @NonNull
    public final NavigationItem navBarItemRooms;

    /**
     * {@link ViewIds#navBarItemSearch}
     */
    @NonNull
    public final NavigationItem navBarItemSearch;
    /**
     * Only bind calls this, and only after every lookup has succeeded, so each argument is
     * non-null; rootView is the tree's top view and is not looked up by id.
     */
    private BottomNavigationContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomNavItemsContainer,
            @NonNull NavigationItem navBarItemFavourites, @NonNull NavigationItem navBarItemFeatured,
            @NonNull NavigationItem navBarItemGames, @NonNull NavigationItem navBarItemOffers,
            @NonNull NavigationItem navBarItemRooms, @NonNull NavigationItem navBarItemSearch) {
        this.rootView = rootView;
        this.bottomNavItemsContainer = bottomNavItemsContainer;
        this.navBarItemFavourites = navBarItemFavourites;
        this.navBarItemFeatured = navBarItemFeatured;
        this.navBarItemGames = navBarItemGames;
        this.navBarItemOffers = navBarItemOffers;
        this.navBarItemRooms = navBarItemRooms;
        this.navBarItemSearch = navBarItemSearch;
    }

    /**
     * Returns the same root view that was passed to bind, typed as LinearLayout so callers can use
     * it without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout, or the cast at the return throws ClassCastException.
     * Lookups search the views below rootView, so an id carried by rootView itself is not found.
     */
    @NonNull
    public static BottomNavigationContainerBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break out of the block the error message
        // can name the view that was absent.
        int id;
        // Labelled block: each failed lookup breaks to the code after it and skips the return, so
        // one throw serves every id. For example, if both navBarItemFeatured and navBarItemSearch
        // are absent, id still holds navBarItemFeatured's id when control leaves, because that one
        // is checked first.
        missingId: {
            id = ViewIds.bottomNavItemsContainer;
            // The cast assumes the view with this id is a LinearLayout; a view of another type
            // under that id raises ClassCastException rather than the missing-view error.
            LinearLayout bottomNavItemsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomNavItemsContainer == null) {
                break missingId;
            }

            id = ViewIds.navBarItemFavourites;
            NavigationItem navBarItemFavourites = (NavigationItem) ViewBindings.findChildViewById(rootView, id);
            if (navBarItemFavourites == null) {
                break missingId;
            }

            id = ViewIds.navBarItemFeatured;
            NavigationItem navBarItemFeatured = (NavigationItem) ViewBindings.findChildViewById(rootView, id);
            if (navBarItemFeatured == null) {
                break missingId;
            }

            id = ViewIds.navBarItemGames;
            NavigationItem navBarItemGames = (NavigationItem) ViewBindings.findChildViewById(rootView, id);
            if (navBarItemGames == null) {
                break missingId;
            }

            id = ViewIds.navBarItemOffers;
            NavigationItem navBarItemOffers = (NavigationItem) ViewBindings.findChildViewById(rootView, id);
            if (navBarItemOffers == null) {
                break missingId;
            }

            id = ViewIds.navBarItemRooms;
            NavigationItem navBarItemRooms = (NavigationItem) ViewBindings.findChildViewById(rootView, id);
            if (navBarItemRooms == null) {
                break missingId;
            }

            id = ViewIds.navBarItemSearch;
            NavigationItem navBarItemSearch = (NavigationItem) ViewBindings.findChildViewById(rootView, id);
            if (navBarItemSearch == null) {
                break missingId;
            }

            return new BottomNavigationContainerBinding(((LinearLayout) rootView), bottomNavItemsContainer, navBarItemFavourites,
                    navBarItemFeatured, navBarItemGames, navBarItemOffers, navBarItemRooms, navBarItemSearch);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so layout parameters declared on the root in XML are not applied.
     */
    @NonNull
    public static BottomNavigationContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when it is true, addView is called on
     * parent.
     */
    @NonNull
    public static BottomNavigationContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout parameters for parent's type
        // while leaving attachment to the explicit addView below, so bind receives the new root
        // rather than parent.
        View root = inflater.inflate(Layout.bottom_navigation_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
