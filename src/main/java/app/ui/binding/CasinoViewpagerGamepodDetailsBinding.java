/*
 * Binds a ConstraintLayout-rooted tree for a game pod's details and exposes five required
 * children: a jackpot TextView, two Flow helpers, an inner ConstraintLayout group and a play
 * button. The inflate overloads inflate the layout and defer to bind. bind resolves the children
 * one id at a time, in declaration order, and stops at the first missing one with a
 * NullPointerException carrying that id's resource name. The private constructor runs only after
 * all five are found, so every public field is non-null on any returned instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * Strongly-typed wrapper around the {@code casino_viewpager_gamepod_details} layout.
 */
public final class CasinoViewpagerGamepodDetailsBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind fills it by casting the view it was given, so it is the same
     * object the caller passed in or the inflater produced.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull public final TextView casinoPodJackpot;
    /**
     * A Flow is a ConstraintLayout helper rather than a container, so it is found by id like any
     * other child.
     */
    @NonNull public final Flow featuresContainerFlow;
    /**
     * A nested ConstraintLayout inside the root, distinct from rootView.
     */
    @NonNull public final ConstraintLayout gamepodDetailsGroup;
    @NonNull public final Flow infoContainerFlow;
    @NonNull public final AppCompatButton playButton;

    private CasinoViewpagerGamepodDetailsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView casinoPodJackpot,
            @NonNull Flow featuresContainerFlow,
            @NonNull ConstraintLayout gamepodDetailsGroup,
            @NonNull Flow infoContainerFlow,
            @NonNull AppCompatButton playButton) {
        this.rootView = rootView;
        this.casinoPodJackpot = casinoPodJackpot;
        this.featuresContainerFlow = featuresContainerFlow;
        this.gamepodDetailsGroup = gamepodDetailsGroup;
        this.infoContainerFlow = infoContainerFlow;
        this.playButton = playButton;
    }

    @NonNull
    public static CasinoViewpagerGamepodDetailsBinding bind(@NonNull View rootView) {
        final int casinoPodJackpotId = com.calbeza.component.ViewIds.casinoPodJackpot;
        // Each cast assumes the layout declares this exact view class under the id. A view of
        // another class throws ClassCastException instead of the missing-id error.
        TextView casinoPodJackpot = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, casinoPodJackpotId);
        if (casinoPodJackpot == null) {
            return throwMissingId(rootView, casinoPodJackpotId);
        }

        final int featuresContainerFlowId = com.calbeza.component.ViewIds.featuresContainerFlow;
        Flow featuresContainerFlow = (Flow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, featuresContainerFlowId);
        if (featuresContainerFlow == null) {
            return throwMissingId(rootView, featuresContainerFlowId);
        }

        // If more than one descendant shared this id, the lookup would return whichever it reaches
        // first.
        final int gamepodDetailsGroupId = com.calbeza.component.ViewIds.gamepodDetailsGroup;
        ConstraintLayout gamepodDetailsGroup =
                (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, gamepodDetailsGroupId);
        if (gamepodDetailsGroup == null) {
            return throwMissingId(rootView, gamepodDetailsGroupId);
        }

        final int infoContainerFlowId = com.calbeza.component.ViewIds.infoContainerFlow;
        Flow infoContainerFlow = (Flow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, infoContainerFlowId);
        if (infoContainerFlow == null) {
            return throwMissingId(rootView, infoContainerFlowId);
        }

        final int playButtonId = com.calbeza.component.ViewIds.playButton;
        AppCompatButton playButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, playButtonId);
        if (playButton == null) {
            return throwMissingId(rootView, playButtonId);
        }

        // The root cast happens only here, after all five lookups succeed. A root of the wrong
        // type therefore surfaces only once every child is present.
        return new CasinoViewpagerGamepodDetailsBinding(
                (ConstraintLayout) rootView,
                casinoPodJackpot,
                featuresContainerFlow,
                gamepodDetailsGroup,
                infoContainerFlow,
                playButton);
    }

    @NonNull
    private static CasinoViewpagerGamepodDetailsBinding throwMissingId(@NonNull View rootView, int missingId) {
        // Always throws, so the declared return value is never produced.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @NonNull
    public static CasinoViewpagerGamepodDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CasinoViewpagerGamepodDetailsBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only, because attachment is left to the explicit
        // addView below.
        View view = inflater.inflate(Layout.casino_viewpager_gamepod_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
