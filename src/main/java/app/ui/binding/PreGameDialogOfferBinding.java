/*
 * Binds the pre-game offer dialog layout, rooted in a FrameLayout, to typed fields. These cover
 * its close controls, offer image, title and description text, a terms and conditions section, a
 * progress spinner, a divider and three nested area bindings. inflate creates the hierarchy from
 * pre_game_dialog_offer_fragment and hands the root to bind. bind resolves sixteen children in
 * field order, and the three area views are found here and then passed to their own binding
 * classes. The first child that cannot be found stops all further lookups and raises a
 * NullPointerException naming that child's resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class PreGameDialogOfferBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The close image and the LinearLayout with id linearLayoutImageClose are separate required
     * views, each looked up under its own id.
     */
    @NonNull
    public final ImageView imageViewClose;

    @NonNull
    public final ImageView imageViewOffer;

    @NonNull
    public final ImageView imageViewTermsConditionsChev;

    @NonNull
    public final LinearLayout layoutTermsConditions;

    @NonNull
    public final LinearLayout linearLayoutImageClose;

    /**
     * Each of the three area bindings is built from the view found under its own id, not from
     * rootView, so its fields refer only to views inside that area.
     */
    @NonNull
    public final PreGameDialogButtonsAreaBinding preGameDialogButtonsArea;

    @NonNull
    public final PreGameDialogEligibleGamesBinding preGameDialogEligibleGamesArea;

    @NonNull
    public final PreGameDialogOfferClaimedAreaBinding preGameDialogOfferClaimedArea;

    @NonNull
    public final FrameLayout progressBarContainer;

    @NonNull
    public final ProgressBar progressBarSpinner;

    @NonNull
    public final NestedScrollView scrollViewTermsConditions;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewTermsConditions;

    @NonNull
    public final TextView textViewTermsConditionsTitle;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Typed as plain View because no cast is applied to it, so any view type carrying the
     * viewDivider id passes the lookup.
     */
    @NonNull
    public final View viewDivider;

    private PreGameDialogOfferBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView imageViewClose,
            @NonNull ImageView imageViewOffer,
            @NonNull ImageView imageViewTermsConditionsChev,
            @NonNull LinearLayout layoutTermsConditions,
            @NonNull LinearLayout linearLayoutImageClose,
            @NonNull PreGameDialogButtonsAreaBinding preGameDialogButtonsArea,
            @NonNull PreGameDialogEligibleGamesBinding preGameDialogEligibleGamesArea,
            @NonNull PreGameDialogOfferClaimedAreaBinding preGameDialogOfferClaimedArea,
            @NonNull FrameLayout progressBarContainer,
            @NonNull ProgressBar progressBarSpinner,
            @NonNull NestedScrollView scrollViewTermsConditions,
            @NonNull TextView textViewDescription,
            @NonNull TextView textViewTermsConditions,
            @NonNull TextView textViewTermsConditionsTitle,
            @NonNull TextView textViewTitle,
            @NonNull View viewDivider
    ) {
        this.rootView = rootView;
        this.imageViewClose = imageViewClose;
        this.imageViewOffer = imageViewOffer;
        this.imageViewTermsConditionsChev = imageViewTermsConditionsChev;
        this.layoutTermsConditions = layoutTermsConditions;
        this.linearLayoutImageClose = linearLayoutImageClose;
        this.preGameDialogButtonsArea = preGameDialogButtonsArea;
        this.preGameDialogEligibleGamesArea = preGameDialogEligibleGamesArea;
        this.preGameDialogOfferClaimedArea = preGameDialogOfferClaimedArea;
        this.progressBarContainer = progressBarContainer;
        this.progressBarSpinner = progressBarSpinner;
        this.scrollViewTermsConditions = scrollViewTermsConditions;
        this.textViewDescription = textViewDescription;
        this.textViewTermsConditions = textViewTermsConditions;
        this.textViewTermsConditionsTitle = textViewTermsConditionsTitle;
        this.textViewTitle = textViewTitle;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public static PreGameDialogOfferBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the same order as the constructor arguments. When two views are missing,
        // only the earlier one is reported: with both textViewTitle and viewDivider absent, the
        // message names textViewTitle.
        missingId: {
            id = com.calbeza.component.ViewIds.imageViewClose;
            ImageView imageViewClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageViewClose == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.imageViewOffer;
            ImageView imageViewOffer = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageViewOffer == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.imageViewTermsConditionsChev;
            ImageView imageViewTermsConditionsChev = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageViewTermsConditionsChev == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.layoutTermsConditions;
            LinearLayout layoutTermsConditions = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutTermsConditions == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.linearLayoutImageClose;
            LinearLayout linearLayoutImageClose = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutImageClose == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.preGameDialogButtonsArea;
            // Area views follow a three-step pattern: find as a plain View, null-check, then bind.
            // The check guards the nested bind call, so a missing area is reported here under its
            // own id.
            View preGameDialogButtonsAreaView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (preGameDialogButtonsAreaView == null) {
                break missingId;
            }
            PreGameDialogButtonsAreaBinding preGameDialogButtonsArea = PreGameDialogButtonsAreaBinding.bind(preGameDialogButtonsAreaView);

            // The id searched here is pre_game_dialog_eligible_games_area, while the field is
            // preGameDialogEligibleGamesArea. Renaming the id in the layout must be matched on
            // this line, since it is not derived from the field name.
            id = com.calbeza.component.ViewIds.pre_game_dialog_eligible_games_area;
            View preGameDialogEligibleGamesAreaView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (preGameDialogEligibleGamesAreaView == null) {
                break missingId;
            }
            PreGameDialogEligibleGamesBinding preGameDialogEligibleGamesArea = PreGameDialogEligibleGamesBinding.bind(preGameDialogEligibleGamesAreaView);

            id = com.calbeza.component.ViewIds.preGameDialogOfferClaimedArea;
            View preGameDialogOfferClaimedAreaView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (preGameDialogOfferClaimedAreaView == null) {
                break missingId;
            }
            PreGameDialogOfferClaimedAreaBinding preGameDialogOfferClaimedArea = PreGameDialogOfferClaimedAreaBinding.bind(preGameDialogOfferClaimedAreaView);

            id = com.calbeza.component.ViewIds.progressBarContainer;
            FrameLayout progressBarContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBarContainer == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.progressBarSpinner;
            ProgressBar progressBarSpinner = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBarSpinner == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.scrollViewTermsConditions;
            // The null test does not check the type. A view that carries this id but is not a
            // NestedScrollView passes the test and then throws ClassCastException at the cast.
            NestedScrollView scrollViewTermsConditions = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollViewTermsConditions == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.textViewDescription;
            TextView textViewDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.textViewTermsConditions;
            TextView textViewTermsConditions = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textViewTermsConditions == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.textViewTermsConditionsTitle;
            TextView textViewTermsConditionsTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textViewTermsConditionsTitle == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.textViewTitle;
            TextView textViewTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.viewDivider;
            View viewDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root is cast to FrameLayout rather than searched for. A different root type
            // fails here after all sixteen child lookups have already succeeded.
            return new PreGameDialogOfferBinding((FrameLayout) rootView, imageViewClose, imageViewOffer,
                    imageViewTermsConditionsChev, layoutTermsConditions, linearLayoutImageClose,
                    preGameDialogButtonsArea, preGameDialogEligibleGamesArea,
                    preGameDialogOfferClaimedArea, progressBarContainer, progressBarSpinner,
                    scrollViewTermsConditions, textViewDescription, textViewTermsConditions,
                    textViewTermsConditionsTitle, textViewTitle, viewDivider);
        }
        // If textViewDescription is the first view missing, the message ends with
        // id/textViewDescription, because getResourceName resolves the stored id into its type and
        // entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static PreGameDialogOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreGameDialogOfferBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters during inflation. Attachment, if
        // requested, happens afterwards through addView, so bind still receives the dialog's own
        // root.
        View root = inflater.inflate(com.calbeza.component.Layout.pre_game_dialog_offer_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the narrowed FrameLayout type rather than View, so callers need no cast.
        return rootView;
    }
}
