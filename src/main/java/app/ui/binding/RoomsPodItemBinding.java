/*
 * Binds the children of the rooms pod item layout to typed, final fields so callers can reach each
 * view without looking it up again. Both inflate overloads build the view tree from the layout
 * resource, optionally add it to a parent, and then pass the root to bind. bind looks up each
 * required child by id in a fixed order, wraps the two included layouts in their own binding
 * objects, and throws as soon as any lookup returns null. The constructor runs only after every
 * lookup has succeeded, so a binding object never holds a partial set of views.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.DualDropTextView;

/**
 * <p>The {@link ViewBinding} for the {@code rooms_pod_item.xml} layout file.</p>
 */
public final class RoomsPodItemBinding implements ViewBinding {
    /**
     * Holds the exact view given to bind, cast to ConstraintLayout; getRoot hands it back
     * unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The countdown container view.
     */
    @NonNull
    public final RoomsPodCountdownContainerViewBinding countdownContainerView;

    /**
     * The gradient view.
     */
    @NonNull
    public final View imageViewGradient;

    /**
     * The info text container.
     */
    @NonNull
    public final LinearLayout infoTextContainer;

    /**
     * The jackpot text view label.
     */
    @NonNull
    public final TextView jackpotTextView;

    /**
     * The included rooms pod info layout.
     */
    @NonNull
    public final RoomsPodInfoBinding layoutRoomsPodInfoContainer;

    /**
     * The link button.
     */
    @NonNull
    public final DualDropTextView linkButtonDualDropTextView;

    /**
     * The container for the room pod tag.
     */
    @NonNull
    public final ConstraintLayout roomPodTagContainer;

    /**
     * The tag image view displayed on the room pod item.
     */
    @NonNull
    public final ImageView roomPodTagImageView;

    /**
     * The room pod card view.
     */
    @NonNull
    public final CardView roomsPodCardView;

    /**
     * The room pod container.
     */
    @NonNull
    public final ConstraintLayout roomsPodContainer;

    /**
     * The room image imageView displayed on the room pod item.
     */
    @NonNull
    public final ImageView roomsPodImageView;

    /**
     * The rounded button.
     */
    @NonNull
    public final AppCompatButton roundedButton;

    /**
     * The roll on label.
     */
    @NonNull
    public final TextView textViewRollOn;

    /**
     * The room name label.
     */
    @NonNull
    public final TextView textViewRoomName;

    /**
     * The room type label.
     */
    @NonNull
    public final TextView textViewRoomType;

    /**
     * The "x to go" label.
     */
    @NonNull
    public final TextView textViewXToGo;

    /**
     * The constructor is private, so instances come only from bind, which has already null-checked
     * every argument. Several parameters share a type (five TextViews, two ImageViews, two
     * ConstraintLayouts besides the root), so swapping two of them in either this list or the call
     * in bind would still compile but would bind the wrong views; change both together.
     */
    private RoomsPodItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoomsPodCountdownContainerViewBinding countdownContainerView,
            @NonNull View imageViewGradient, @NonNull LinearLayout infoTextContainer,
            @NonNull TextView jackpotTextView,
            @NonNull RoomsPodInfoBinding layoutRoomsPodInfoContainer,
            @NonNull DualDropTextView linkButtonDualDropTextView,
            @NonNull ConstraintLayout roomPodTagContainer, @NonNull ImageView roomPodTagImageView,
            @NonNull CardView roomsPodCardView, @NonNull ConstraintLayout roomsPodContainer,
            @NonNull ImageView roomsPodImageView, @NonNull AppCompatButton roundedButton,
            @NonNull TextView textViewRollOn, @NonNull TextView textViewRoomName,
            @NonNull TextView textViewRoomType, @NonNull TextView textViewXToGo) {
        this.rootView = rootView;
        // Stores the nested binding for the included countdown layout, not the raw included view;
        // its own root is reachable through that binding.
        this.countdownContainerView = countdownContainerView;
        this.imageViewGradient = imageViewGradient;
        this.infoTextContainer = infoTextContainer;
        this.jackpotTextView = jackpotTextView;
        // Like countdownContainerView, this is the nested binding for an included layout rather
        // than the view itself.
        this.layoutRoomsPodInfoContainer = layoutRoomsPodInfoContainer;
        this.linkButtonDualDropTextView = linkButtonDualDropTextView;
        this.roomPodTagContainer = roomPodTagContainer;
        this.roomPodTagImageView = roomPodTagImageView;
        this.roomsPodCardView = roomsPodCardView;
        this.roomsPodContainer = roomsPodContainer;
        this.roomsPodImageView = roomsPodImageView;
        this.roundedButton = roundedButton;
        this.textViewRollOn = textViewRollOn;
        this.textViewRoomName = textViewRoomName;
        this.textViewRoomType = textViewRoomType;
        this.textViewXToGo = textViewXToGo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same instance bind received, so after an attached inflate its parent is the
        // ViewGroup passed to inflate.
        return rootView;
    }

    /**
     * Binds the child views of an already inflated layout.
     * @param view The root {@code View} of the layout.
     * @return The instantiated {@code LayoutBinding} to be used.
     */
    @NonNull
    public static RoomsPodItemBinding bind(@NonNull View view) {
        // Declared outside the nested checks so that, when a lookup fails, it still holds the id
        // of the view that was missing; the exception at the end reports that id.
        int id;
        id = ViewIds.countdownContainerView;
        // An included layout is fetched as a plain View, because only its nested binding needs its
        // concrete type. ViewBindings.findChildViewById searches beneath the root's children.
        View countdownContainerView = ViewBindings.findChildViewById(view, id);
        if (countdownContainerView != null) {
            // The nested bind runs before any later sibling is checked, so a missing view inside
            // the included countdown layout is reported by that binding's own exception first.
            RoomsPodCountdownContainerViewBinding countdownContainerViewBinding = RoomsPodCountdownContainerViewBinding.bind(countdownContainerView);
            id = ViewIds.imageViewGradient;
            // Kept as a plain View with no cast, so a view of any class carrying this id is
            // accepted.
            View imageViewGradient = ViewBindings.findChildViewById(view, id);
            if (imageViewGradient != null) {
                id = ViewIds.infoTextContainer;
                // Each cast applies to whatever view carries the id; a view of another class
                // causes a ClassCastException here rather than the missing-view exception below.
                LinearLayout infoTextContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (infoTextContainer != null) {
                    id = ViewIds.jackpotTextView;
                    TextView jackpotTextView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (jackpotTextView != null) {
                        id = ViewIds.layoutRoomsPodInfoContainer;
                        View layoutRoomsPodInfoContainer = ViewBindings.findChildViewById(view, id);
                        if (layoutRoomsPodInfoContainer != null) {
                            // Same pattern as the countdown include: the info layout's own
                            // children are checked inside its bind before this method moves on.
                            RoomsPodInfoBinding layoutRoomsPodInfoContainerBinding = RoomsPodInfoBinding.bind(layoutRoomsPodInfoContainer);
                            id = ViewIds.linkButtonDualDropTextView;
                            // DualDropTextView is the component library's widget; the layout must
                            // declare that class (or a subclass) under this id for the cast to
                            // succeed.
                            DualDropTextView linkButtonDualDropTextView = (DualDropTextView) ViewBindings.findChildViewById(view, id);
                            if (linkButtonDualDropTextView != null) {
                                id = ViewIds.roomPodTagContainer;
                                ConstraintLayout roomPodTagContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (roomPodTagContainer != null) {
                                    id = ViewIds.roomPodTagImageView;
                                    ImageView roomPodTagImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (roomPodTagImageView != null) {
                                        id = ViewIds.roomsPodCardView;
                                        CardView roomsPodCardView = (CardView) ViewBindings.findChildViewById(view, id);
                                        if (roomsPodCardView != null) {
                                            id = ViewIds.roomsPodContainer;
                                            ConstraintLayout roomsPodContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                            if (roomsPodContainer != null) {
                                                id = ViewIds.roomsPodImageView;
                                                ImageView roomsPodImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (roomsPodImageView != null) {
                                                    id = ViewIds.roundedButton;
                                                    AppCompatButton roundedButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                                                    if (roundedButton != null) {
                                                        id = ViewIds.textViewRollOn;
                                                        TextView textViewRollOn = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textViewRollOn != null) {
                                                            id = ViewIds.textViewRoomName;
                                                            TextView textViewRoomName = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textViewRoomName != null) {
                                                                id = ViewIds.textViewRoomType;
                                                                TextView textViewRoomType = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textViewRoomType != null) {
                                                                    id = ViewIds.textViewXToGo;
                                                                    TextView textViewXToGo = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    // This is the sixteenth and last lookup; only when
                                                                    // all sixteen are non-null does control reach the
                                                                    // constructor.
                                                                    if (textViewXToGo != null) {

                                                                        // The root is cast to ConstraintLayout only here,
                                                                        // after every child has been found, so a root of
                                                                        // another class fails with a ClassCastException, not
                                                                        // a missing-view error.
                                                                        return new RoomsPodItemBinding(
                                                                            (ConstraintLayout) view, 
                                                                            countdownContainerViewBinding, 
                                                                            imageViewGradient, 
                                                                            infoTextContainer, 
                                                                            jackpotTextView, 
                                                                            layoutRoomsPodInfoContainerBinding, 
                                                                            linkButtonDualDropTextView, 
                                                                            roomPodTagContainer, 
                                                                            roomPodTagImageView, 
                                                                            roomsPodCardView, 
                                                                            roomsPodContainer, 
                                                                            roomsPodImageView, 
                                                                            roundedButton, 
                                                                            textViewRollOn, 
                                                                            textViewRoomName, 
                                                                            textViewRoomType, 
                                                                            textViewXToGo
                                                                        );
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null. getResourceName converts the int id into its
        // resource name for the message; for example, if the room name label is absent, id still
        // holds ViewIds.textViewRoomName, and that view's resource name appears in the text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflate a new {@code RoomsPodItemBinding} instance from the specified {@code LayoutInflater}.
     * @param inflater The inflater for instantiating the layout.
     * @return A new {@code LayoutBinding} for this inflater.
     */
    @NonNull
    public static RoomsPodItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup from which to create LayoutParams, so
        // the layout_ attributes on the root element are not applied until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new {@code RoomsPodItemBinding} instance from the specified {@code LayoutInflater} adding to the parent when specified.
     * @param inflater The inflater for instantiating the layout.
     * @param parent Optional view to be the parent of the generated hierarchy (if <code>attachToParent</code> is true).
     * @param attachToParent Whether the inflated hierarchy should be attached to the <code>parent</code> view.
     * If false, <code>parent</code> is only used to create the correct subclass of LayoutParams for the root view in the XML.
     * @return A new {@code LayoutBinding} for this inflater.
     */
    @NonNull
    public static RoomsPodItemBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always passed as false, even when attaching is wanted, because inflate
        // then returns the layout's root rather than the parent, and that root is what bind must
        // receive.
        View view = inflater.inflate(Layout.rooms_pod_item, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException. The root keeps the LayoutParams the inflater derived from parent.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after the optional addView, so if a required child is missing the exception is
        // thrown while the inflated view is already attached to parent.
        return bind(view);
    }

}
