/*
 * Binds the games section of an offers menu: four image slots, a view-all text link, and a
 * games-area layout that is the root view itself. bind checks the four images in order, then casts
 * the root, then looks up the view-all link. It builds the binding only when every lookup returns
 * a view, and otherwise throws with the name of the first missing ID. inflate builds the views
 * from the layout resource, optionally adds them to a parent, and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * View binding class for {@code my_offers_menu_games_area.xml}.
 * <p>
 * Provides safe access to views defined in the “Games Area” section
 * of the *My Offers* menu — containing four game slots
 * and a “View All” link.
 * <p>
 * Uses {@link ViewIds} and {@link Layout} constants.
 */
public final class MyOffersMenuGamesAreaBinding implements ViewBinding {
    // ----------------------------------------------------------
    // Root and Views
    // ----------------------------------------------------------
    @NonNull
    private final LinearLayout rootView;

    /**
     * The four slots are filled in numeric order during bind. A gap at any slot stops the lookups
     * that follow it.
     */
    @NonNull public final ImageView eligibleGame1;
    @NonNull public final ImageView eligibleGame2;
    @NonNull public final ImageView eligibleGame3;
    @NonNull public final ImageView eligibleGame4;
    /**
     * This is the same object as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull public final LinearLayout eligibleGamesArea;
    @NonNull public final TextView textViewViewAll;

    // ----------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------
    private MyOffersMenuGamesAreaBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView eligibleGame1,
            @NonNull ImageView eligibleGame2,
            @NonNull ImageView eligibleGame3,
            @NonNull ImageView eligibleGame4,
            @NonNull LinearLayout eligibleGamesArea,
            @NonNull TextView textViewViewAll
    ) {
        this.rootView = rootView;
        this.eligibleGame1 = eligibleGame1;
        this.eligibleGame2 = eligibleGame2;
        this.eligibleGame3 = eligibleGame3;
        this.eligibleGame4 = eligibleGame4;
        this.eligibleGamesArea = eligibleGamesArea;
        this.textViewViewAll = textViewViewAll;
    }

    // ----------------------------------------------------------
    // LayoutBinding Implementation
    // ----------------------------------------------------------
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // ----------------------------------------------------------
    // Binding Factory
    // ----------------------------------------------------------
    @NonNull
    public static MyOffersMenuGamesAreaBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so it always holds the ID of the view being
        // searched for when a check fails.
        int id = ViewIds.eligibleGame1;
        ImageView game1 = (ImageView) ViewBindings.findChildViewById(rootView, id);

        if (game1 != null) {
            id = ViewIds.eligibleGame2;
            ImageView game2 = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (game2 != null) {
                id = ViewIds.eligibleGame3;
                ImageView game3 = (ImageView) ViewBindings.findChildViewById(rootView, id);

                if (game3 != null) {
                    id = ViewIds.eligibleGame4;
                    ImageView game4 = (ImageView) ViewBindings.findChildViewById(rootView, id);

                    if (game4 != null) {
                        // The root layout is also the eligible games area.
                        LinearLayout rootLayout = (LinearLayout) rootView;

                        // The root cast above runs before this lookup. A root that is not a
                        // LinearLayout therefore throws ClassCastException even when the view-all
                        // link is present.
                        id = ViewIds.textViewViewAll;
                        TextView viewAll = (TextView) ViewBindings.findChildViewById(rootView, id);

                        if (viewAll != null) {
                            // rootLayout is passed twice: once as the binding's root and once as
                            // eligibleGamesArea.
                            return new MyOffersMenuGamesAreaBinding(
                                    rootLayout,
                                    game1,
                                    game2,
                                    game3,
                                    game4,
                                    rootLayout,
                                    viewAll
                            );
                        }
                    }
                }
            }
        }

        // For example, if eligibleGame1 and eligibleGame2 are found but eligibleGame3 is not, id
        // still holds ViewIds.eligibleGame3 here, and that resource's name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ----------------------------------------------------------
    // Inflate Helpers
    // ----------------------------------------------------------
    @NonNull
    public static MyOffersMenuGamesAreaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyOffersMenuGamesAreaBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        int layoutId = Layout.my_offers_menu_games_area;
        // The inflater never attaches the root. parent only provides layout params, and addView
        // below attaches the root when requested.
        View root = inflater.inflate(layoutId, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
