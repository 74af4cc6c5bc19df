/*
 * Wraps an inflated bottom navigation layout and exposes its item container and six navigation
 * items as final, non-null fields. A caller either uses inflate, which builds the view tree from
 * the layout resource and passes its root to bind, or calls bind directly on a view it already
 * holds. bind looks up each child by resource ID in a fixed order and builds the binding only once
 * every lookup has returned a view. The root itself must be a LinearLayout. The binding keeps no
 * other state; it only holds references to views that belong to the view hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.NavigationItem;

/**
 * View binding class for {@code bingo_bottom_navigation_container.xml}.
 * <p>
 * Provides safe, null-free access to bottom navigation items and container
 * looked up by the IDs defined in {@link ViewIds}, with the layout from {@link Layout}.
 */
public final class BottomNavigationBinding implements ViewBinding {
    // ----------------------------------------------------------
    // Root and Views
    // ----------------------------------------------------------
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by ID beneath the root during bind. It is the first lookup, so a layout without it
     * fails before any navigation item is searched for.
     */
    @NonNull
    public final LinearLayout bottomNavItemsContainer;

    /**
     * Each of the six NavigationItem fields matches its own ID. bind checks them in the order they
     * are declared here: favourites, featured, games, offers, rooms, search.
     */
    @NonNull
    public final NavigationItem navBarItemFavourites;

    @NonNull
    public final NavigationItem navBarItemFeatured;

    @NonNull
    public final NavigationItem navBarItemGames;

    @NonNull
    public final NavigationItem navBarItemOffers;

    @NonNull
    public final NavigationItem navBarItemRooms;

    @NonNull
    public final NavigationItem navBarItemSearch;

    // ----------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------
    private BottomNavigationBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomNavItemsContainer,
            @NonNull NavigationItem navBarItemFavourites,
            @NonNull NavigationItem navBarItemFeatured,
            @NonNull NavigationItem navBarItemGames,
            @NonNull NavigationItem navBarItemOffers,
            @NonNull NavigationItem navBarItemRooms,
            @NonNull NavigationItem navBarItemSearch
    ) {
        // The constructor is private, so instances come only from bind, which has already rejected
        // every null lookup result.
        this.rootView = rootView;
        this.bottomNavItemsContainer = bottomNavItemsContainer;
        this.navBarItemFavourites = navBarItemFavourites;
        this.navBarItemFeatured = navBarItemFeatured;
        this.navBarItemGames = navBarItemGames;
        this.navBarItemOffers = navBarItemOffers;
        this.navBarItemRooms = navBarItemRooms;
        this.navBarItemSearch = navBarItemSearch;
    }

    // ----------------------------------------------------------
    // LayoutBinding Implementation
    // ----------------------------------------------------------
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view passed to bind, typed as LinearLayout so callers can use it without
        // casting.
        return rootView;
    }

    // ----------------------------------------------------------
    // Binding Factory
    // ----------------------------------------------------------
    @NonNull
    public static BottomNavigationBinding bind(@NonNull View rootView) {
        // id always holds the ID of the current lookup, so when a check fails it still names the
        // view that was missing. For example, if the container, favourites and featured are found
        // but games is not, control leaves the chain with id equal to ViewIds.navBarItemGames.
        int id = ViewIds.bottomNavItemsContainer;
        LinearLayout bottomNavItemsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

        if (bottomNavItemsContainer != null) {
            id = ViewIds.navBarItemFavourites;
            NavigationItem navBarItemFavourites = (NavigationItem) ViewBindings.findChildViewById(rootView, id);

            if (navBarItemFavourites != null) {
                id = ViewIds.navBarItemFeatured;
                NavigationItem navBarItemFeatured = (NavigationItem) ViewBindings.findChildViewById(rootView, id);

                if (navBarItemFeatured != null) {
                    id = ViewIds.navBarItemGames;
                    NavigationItem navBarItemGames = (NavigationItem) ViewBindings.findChildViewById(rootView, id);

                    if (navBarItemGames != null) {
                        id = ViewIds.navBarItemOffers;
                        NavigationItem navBarItemOffers = (NavigationItem) ViewBindings.findChildViewById(rootView, id);

                        if (navBarItemOffers != null) {
                            id = ViewIds.navBarItemRooms;
                            NavigationItem navBarItemRooms = (NavigationItem) ViewBindings.findChildViewById(rootView, id);

                            if (navBarItemRooms != null) {
                                id = ViewIds.navBarItemSearch;
                                NavigationItem navBarItemSearch = (NavigationItem) ViewBindings.findChildViewById(rootView, id);

                                if (navBarItemSearch != null) {
                                    // Reached only after all seven lookups succeed. The cast
                                    // throws ClassCastException if the layout root is not a
                                    // LinearLayout.
                                    return new BottomNavigationBinding(
                                            (LinearLayout) rootView,
                                            bottomNavItemsContainer,
                                            navBarItemFavourites,
                                            navBarItemFeatured,
                                            navBarItemGames,
                                            navBarItemOffers,
                                            navBarItemRooms,
                                            navBarItemSearch
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every failed check falls through to here. getResourceName turns the int ID left in id
        // into a readable resource name for the message, and it throws Resources.NotFoundException
        // for an ID it does not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ----------------------------------------------------------
    // Inflate Helpers
    // ----------------------------------------------------------
    @NonNull
    public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-generated layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
                                                  ViewGroup parent,
                                                  boolean attachToParent) {
        int layoutId = Layout.bingo_bottom_navigation_container;
        // The inflater is always told not to attach. Passing parent still lets the root receive
        // layout params generated from it, and attaching is done by the addView call below when
        // attachToParent is requested.
        View root = inflater.inflate(layoutId, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after the optional addView, so a missing view throws only after the root has
        // already been added to parent.
        return bind(root);
    }
}
