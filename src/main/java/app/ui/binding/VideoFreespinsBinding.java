/*
 * Binds the free-spins video layout, rooted in a ConstraintLayout, to a nested VideoBinding, a
 * background shade view and a play/pause ImageButton. inflate builds the hierarchy from
 * video_freespins and passes its root to bind. bind resolves each child by id and throws a
 * NullPointerException naming the first one missing. The root is exposed both through getRoot and
 * as backgroundVideoContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoFreespinsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Built from the view with the VideoIdFrame id, so its fields point into that subtree only.
     */
    @NonNull
    public final VideoBinding VideoIdFrame;

    @NonNull
    public final View backgroundShade;

    @NonNull
    public final ConstraintLayout backgroundVideoContainer;

    @NonNull
    public final ImageButton playPauseButton;

    private VideoFreespinsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull VideoBinding VideoIdFrame,
            @NonNull View backgroundShade,
            @NonNull ConstraintLayout backgroundVideoContainer,
            @NonNull ImageButton playPauseButton
    ) {
        this.rootView = rootView;
        this.VideoIdFrame = VideoIdFrame;
        this.backgroundShade = backgroundShade;
        this.backgroundVideoContainer = backgroundVideoContainer;
        this.playPauseButton = playPauseButton;
    }

    @NonNull
    public static VideoFreespinsBinding bind(@NonNull View rootView) {
        int id;
        // The nested VideoBinding is bound before backgroundShade is searched. Its binding work on
        // the video frame is therefore done even if a later lookup fails and this whole bind
        // throws.
        missingId: {
            id = com.calbeza.component.ViewIds.VideoIdFrame;
            View VideoIdFrameView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (VideoIdFrameView == null) {
                break missingId;
            }
            VideoBinding VideoIdFrame = VideoBinding.bind(VideoIdFrameView);

            id = com.calbeza.component.ViewIds.backgroundShade;
            View backgroundShade = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backgroundShade == null) {
                break missingId;
            }

            // Reused from the root instead of searched for, because findChildViewById only looks
            // at descendants. No id is assigned, since this view cannot be missing.
            ConstraintLayout backgroundVideoContainer = (ConstraintLayout) rootView;

            id = com.calbeza.component.ViewIds.playPauseButton;
            ImageButton playPauseButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) {
                break missingId;
            }

            // backgroundVideoContainer fills both the private rootView and the public field, so
            // both refer to one ConstraintLayout.
            return new VideoFreespinsBinding(backgroundVideoContainer, VideoIdFrame, backgroundShade,
                    backgroundVideoContainer, playPauseButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static VideoFreespinsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoFreespinsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind receives the inflated root itself. An
        // attachToParent of true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(com.calbeza.component.Layout.video_freespins, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
