/*
 * Binds the eligible-games area of a pre-game dialog: a LinearLayout root with four game images,
 * two text views and a divider. inflate builds the area and calls bind, which resolves seven
 * children by id in field order and throws on the first one not found, naming it by its resource
 * name. The root doubles as the public eligibleGamesArea field.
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

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class PreGameDialogEligibleGamesBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The four image fields are fixed slots; each one must exist in the layout, or bind fails.
     */
    @NonNull
    public final ImageView eligibleGame1;

    @NonNull
    public final ImageView eligibleGame2;

    @NonNull
    public final ImageView eligibleGame3;

    @NonNull
    public final ImageView eligibleGame4;

    /**
     * Same object as the private root, set by a cast rather than by a lookup.
     */
    @NonNull
    public final LinearLayout eligibleGamesArea;

    @NonNull
    public final TextView textViewEligibleGames;

    @NonNull
    public final TextView textViewViewAll;

    /**
     * Typed as a plain View, so any view class in the layout satisfies it without a cast.
     */
    @NonNull
    public final View viewDivider;

    private PreGameDialogEligibleGamesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView eligibleGame1, @NonNull ImageView eligibleGame2,
            @NonNull ImageView eligibleGame3, @NonNull ImageView eligibleGame4,
            @NonNull LinearLayout eligibleGamesArea, @NonNull TextView textViewEligibleGames,
            @NonNull TextView textViewViewAll, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.eligibleGame1 = eligibleGame1;
        this.eligibleGame2 = eligibleGame2;
        this.eligibleGame3 = eligibleGame3;
        this.eligibleGame4 = eligibleGame4;
        this.eligibleGamesArea = eligibleGamesArea;
        this.textViewEligibleGames = textViewEligibleGames;
        this.textViewViewAll = textViewViewAll;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreGameDialogEligibleGamesBinding inflate(@NonNull LayoutInflater inflater) {
        // No-parent form; the root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreGameDialogEligibleGamesBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds to parent only when attachToParent is true, which
        // then requires a non-null parent.
        View root = inflater.inflate(Layout.pre_game_dialog_eligible_games_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreGameDialogEligibleGamesBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // id always holds the view being looked up, so a break leaves it on the failing one; for
        // example, if eligibleGame3 is missing, the first two lookups have passed and the error
        // names eligibleGame3's resource.
        missingId: {
            id = ViewIds.eligibleGame1;
            ImageView eligibleGame1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (eligibleGame1 == null) {
                break missingId;
            }

            id = ViewIds.eligibleGame2;
            ImageView eligibleGame2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (eligibleGame2 == null) {
                break missingId;
            }

            id = ViewIds.eligibleGame3;
            ImageView eligibleGame3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (eligibleGame3 == null) {
                break missingId;
            }

            id = ViewIds.eligibleGame4;
            ImageView eligibleGame4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (eligibleGame4 == null) {
                break missingId;
            }

            // Cast of the root, not a lookup; a root that is not a LinearLayout throws a
            // ClassCastException.
            LinearLayout eligibleGamesArea = (LinearLayout) rootView;

            id = ViewIds.textViewEligibleGames;
            TextView textViewEligibleGames = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewEligibleGames == null) {
                break missingId;
            }

            id = ViewIds.textViewViewAll;
            TextView textViewViewAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewViewAll == null) {
                break missingId;
            }

            id = ViewIds.viewDivider;
            // No cast is needed here because the field is a plain View.
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as eligibleGamesArea.
            return new PreGameDialogEligibleGamesBinding((LinearLayout) rootView, eligibleGame1,
                    eligibleGame2, eligibleGame3, eligibleGame4, eligibleGamesArea,
                    textViewEligibleGames, textViewViewAll, viewDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
