/*
 * Binds the version update screen: a ConstraintLayout root with an update button, four guidelines,
 * a progress bar, a text view and a FrameLayout for logos. inflate builds the screen and delegates
 * to bind, which finds eight children by id in field order and throws a NullPointerException
 * naming the first one absent. The root also fills the public scrollView field, so that field
 * holds the ConstraintLayout root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class VersionUpdateBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton buttonUpdateNow;

    /**
     * Guidelines are looked up like any other child, so a layout without them fails bind even
     * though a Guideline draws nothing.
     */
    @NonNull
    public final Guideline guidelineCenterVertical;

    @NonNull
    public final Guideline guidelineLogos;

    @NonNull
    public final Guideline guidelineMessageEnd;

    @NonNull
    public final Guideline guidelineMessageStart;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Assigned from a cast of the root, so it is the same object as the private root.
     */
    @NonNull
    public final ConstraintLayout scrollView;

    @NonNull
    public final TextView textViewNewVersion;

    @NonNull
    public final FrameLayout viewGroupLogos;

    /**
     * Private, so only bind builds an instance, after every lookup has succeeded.
     */
    private VersionUpdateBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton buttonUpdateNow, @NonNull Guideline guidelineCenterVertical,
            @NonNull Guideline guidelineLogos, @NonNull Guideline guidelineMessageEnd,
            @NonNull Guideline guidelineMessageStart, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout scrollView, @NonNull TextView textViewNewVersion,
            @NonNull FrameLayout viewGroupLogos) {
        this.rootView = rootView;
        this.buttonUpdateNow = buttonUpdateNow;
        this.guidelineCenterVertical = guidelineCenterVertical;
        this.guidelineLogos = guidelineLogos;
        this.guidelineMessageEnd = guidelineMessageEnd;
        this.guidelineMessageStart = guidelineMessageStart;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.textViewNewVersion = textViewNewVersion;
        this.viewGroupLogos = viewGroupLogos;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // No-parent form; the root stays unattached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VersionUpdateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached and adds the view by hand only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(Layout.version_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VersionUpdateBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // id is written before each lookup, so a break leaves it on the first missing view in this
        // order; for example, if progressBar is absent, all four guidelines have passed and the
        // error names progressBar's resource.
        missingId: {
            id = ViewIds.buttonUpdateNow;
            AppCompatButton buttonUpdateNow = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonUpdateNow == null) {
                break missingId;
            }

            id = ViewIds.guidelineCenterVertical;
            Guideline guidelineCenterVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenterVertical == null) {
                break missingId;
            }

            id = ViewIds.guidelineLogos;
            Guideline guidelineLogos = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineLogos == null) {
                break missingId;
            }

            // These two ids are snake_case while their fields are camelCase; this is where the
            // names are matched.
            id = ViewIds.guideline_message_end;
            Guideline guidelineMessageEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineMessageEnd == null) {
                break missingId;
            }

            id = ViewIds.guideline_message_start;
            Guideline guidelineMessageStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineMessageStart == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Cast of the root, not a lookup; a root of another type throws a ClassCastException
            // instead of the missing-view error.
            ConstraintLayout scrollView = (ConstraintLayout) rootView;

            id = ViewIds.textViewNewVersion;
            TextView textViewNewVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewNewVersion == null) {
                break missingId;
            }

            id = ViewIds.viewGroupLogos;
            FrameLayout viewGroupLogos = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewGroupLogos == null) {
                break missingId;
            }

            // Reached only with all eight children found; rootView fills both the root and
            // scrollView.
            return new VersionUpdateBinding((ConstraintLayout) rootView, buttonUpdateNow,
                    guidelineCenterVertical, guidelineLogos, guidelineMessageEnd,
                    guidelineMessageStart, progressBar, scrollView, textViewNewVersion,
                    viewGroupLogos);
        }
        // Converts the id to its resource name, so the exception message names the view rather
        // than showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
