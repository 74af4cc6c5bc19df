/*
 * Wraps the rooms pod info layout, a LinearLayout root with nine named child views in three groups
 * (card cost, game prize, players in room), each group having a LinearLayout item, an ImageView
 * and a TextView. inflate creates the tree, and bind resolves the nine ids group by group. The
 * binding is built only when all nine are present; otherwise bind throws a NullPointerException
 * naming the first missing id. Callers then reach each group's views through final fields without
 * further lookups.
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

/**
 * View binding class for {@link Layout#rooms_pod_info_container}
 */
public final class RoomsPodInfoBinding implements ViewBinding {
    /**
     * Root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * {@link ViewIds#cardCostImageViewInfoPod}
     */
    @NonNull
    public final ImageView cardCostImageViewInfoPod;

    /**
     * {@link ViewIds#cardCostItem}
     */
    @NonNull
    public final LinearLayout cardCostItem;

    /**
     * {@link ViewIds#cardCostTextViewInfoPod}
     */
    @NonNull
    public final TextView cardCostTextViewInfoPod;

    /**
     * {@link ViewIds#gamePrizeImageViewInfoPod}
     */
    @NonNull
    public final ImageView gamePrizeImageViewInfoPod;

    /**
     * {@link ViewIds#gamePrizeItem}
     */
    @NonNull
    public final LinearLayout gamePrizeItem;

    /**
     * {@link ViewIds#gamePrizeTextViewInfoPod}
     */
    @NonNull
    public final TextView gamePrizeTextViewInfoPod;

    /**
     * {@link ViewIds#playersInRoomImageViewInfoPod}
     */
    @NonNull
    public final ImageView playersInRoomImageViewInfoPod;

    /**
     * {@link ViewIds#playersInRoomItem}
     */
    @NonNull
    public final LinearLayout playersInRoomItem;

    /**
     * {@link ViewIds#playersInRoomTextViewInfoPod}
     */
    @NonNull
    public final TextView playersInRoomTextViewInfoPod;
    /**
     * Only bind calls this, after all nine lookups succeed, so each field is non-null.
     */
    private RoomsPodInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView cardCostImageViewInfoPod, @NonNull LinearLayout cardCostItem,
            @NonNull TextView cardCostTextViewInfoPod, @NonNull ImageView gamePrizeImageViewInfoPod,
            @NonNull LinearLayout gamePrizeItem, @NonNull TextView gamePrizeTextViewInfoPod,
            @NonNull ImageView playersInRoomImageViewInfoPod, @NonNull LinearLayout playersInRoomItem,
            @NonNull TextView playersInRoomTextViewInfoPod) {
        this.rootView = rootView;
        this.cardCostImageViewInfoPod = cardCostImageViewInfoPod;
        this.cardCostItem = cardCostItem;
        this.cardCostTextViewInfoPod = cardCostTextViewInfoPod;
        this.gamePrizeImageViewInfoPod = gamePrizeImageViewInfoPod;
        this.gamePrizeItem = gamePrizeItem;
        this.gamePrizeTextViewInfoPod = gamePrizeTextViewInfoPod;
        this.playersInRoomImageViewInfoPod = playersInRoomImageViewInfoPod;
        this.playersInRoomItem = playersInRoomItem;
        this.playersInRoomTextViewInfoPod = playersInRoomTextViewInfoPod;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups search all views below rootView, so finding the image and text views does not depend
     * on how they are nested inside their item layouts.
     */
    @NonNull
    public static RoomsPodInfoBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; after a break, it tells the throw which view was
        // missing.
        int id;
        // Lookups run in declaration order: card cost image, item and text, then the game prize
        // trio, then the players in room trio. If gamePrizeItem is missing, the first four lookups
        // succeed, the fifth breaks, and the message names gamePrizeItem even if later ids are
        // absent too.
        missingId: {
            id = ViewIds.cardCostImageViewInfoPod;
            // Each cast assumes the id maps to the declared widget type; a mismatch raises
            // ClassCastException rather than the missing-view error.
            ImageView cardCostImageViewInfoPod = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cardCostImageViewInfoPod == null) {
                break missingId;
            }

            id = ViewIds.cardCostItem;
            LinearLayout cardCostItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardCostItem == null) {
                break missingId;
            }

            id = ViewIds.cardCostTextViewInfoPod;
            TextView cardCostTextViewInfoPod = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cardCostTextViewInfoPod == null) {
                break missingId;
            }

            id = ViewIds.gamePrizeImageViewInfoPod;
            ImageView gamePrizeImageViewInfoPod = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (gamePrizeImageViewInfoPod == null) {
                break missingId;
            }

            id = ViewIds.gamePrizeItem;
            LinearLayout gamePrizeItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (gamePrizeItem == null) {
                break missingId;
            }

            id = ViewIds.gamePrizeTextViewInfoPod;
            TextView gamePrizeTextViewInfoPod = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gamePrizeTextViewInfoPod == null) {
                break missingId;
            }

            id = ViewIds.playersInRoomImageViewInfoPod;
            ImageView playersInRoomImageViewInfoPod = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playersInRoomImageViewInfoPod == null) {
                break missingId;
            }

            id = ViewIds.playersInRoomItem;
            LinearLayout playersInRoomItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (playersInRoomItem == null) {
                break missingId;
            }

            id = ViewIds.playersInRoomTextViewInfoPod;
            TextView playersInRoomTextViewInfoPod = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (playersInRoomTextViewInfoPod == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout for this cast to succeed.
            return new RoomsPodInfoBinding(((LinearLayout) rootView), cardCostImageViewInfoPod, cardCostItem,
                    cardCostTextViewInfoPod, gamePrizeImageViewInfoPod, gamePrizeItem, gamePrizeTextViewInfoPod,
                    playersInRoomImageViewInfoPod, playersInRoomItem, playersInRoomTextViewInfoPod);
        }
        // Runs only after a break, never after the return above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RoomsPodInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, a null parent makes the addView call throw NullPointerException.
     */
    @NonNull
    public static RoomsPodInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is passed with false so the inflater can build layout parameters suited to
        // parent, while attachment stays under this method's control.
        View root = inflater.inflate(Layout.rooms_pod_info_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
