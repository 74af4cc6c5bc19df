/*
 * Gives typed access to the free spins result layout: a ConstraintLayout root and six TextViews.
 * inflate creates the tree and hands it to bind, which resolves each TextView by id in declaration
 * order. The binding is constructed only when all six exist; otherwise the first absent one is
 * reported by name through a NullPointerException. The root is exposed twice: as the private
 * rootView behind getRoot and as the public freeSpinsResultViews field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

/**
 * View binding class for {@link Layout#freespins_content_result_standard}
 */
public final class FreeSpinsResultBinding implements ViewBinding {
    /**
     * Root view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The root view itself.
     */
    @NonNull
    public final ConstraintLayout freeSpinsResultViews;

    /**
     * {@link ViewIds#resultAttemptsTextView}
     */
    @NonNull
    public final TextView resultAttemptsTextView;

    /**
     * {@link ViewIds#resultFreeSpinsTextView}
     */
    @NonNull
    public final TextView resultFreeSpinsTextView;

    /**
     * {@link ViewIds#resultHeaderTextView}
     */
    @NonNull
    public final TextView resultHeaderTextView;

    /**
     * {@link ViewIds#resultNumberTextView}
     */
    @NonNull
    public final TextView resultNumberTextView;

    /**
     * {@link ViewIds#resultsNextTryTextView}
     */
    @NonNull
    public final TextView resultsNextTryTextView;

    /**
     * {@link ViewIds#resultsUseOnTextView}
     */
    @NonNull
    public final TextView resultsUseOnTextView;
    /**
     * Receives the root twice, once for each of the two root fields; bind passes the same object
     * for both.
     */
    private FreeSpinsResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout freeSpinsResultViews, @NonNull TextView resultAttemptsTextView,
            @NonNull TextView resultFreeSpinsTextView, @NonNull TextView resultHeaderTextView,
            @NonNull TextView resultNumberTextView, @NonNull TextView resultsNextTryTextView,
            @NonNull TextView resultsUseOnTextView) {
        this.rootView = rootView;
        this.freeSpinsResultViews = freeSpinsResultViews;
        this.resultAttemptsTextView = resultAttemptsTextView;
        this.resultFreeSpinsTextView = resultFreeSpinsTextView;
        this.resultHeaderTextView = resultHeaderTextView;
        this.resultNumberTextView = resultNumberTextView;
        this.resultsNextTryTextView = resultsNextTryTextView;
        this.resultsUseOnTextView = resultsUseOnTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout. The cast happens before any lookup, so a wrong root
     * type fails with ClassCastException ahead of any missing-view check.
     */
    @NonNull
    public static FreeSpinsResultBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out to the throw with id left at the value just tried. For
        // example, if resultHeaderTextView and resultsUseOnTextView are both absent, the message
        // names resultHeaderTextView, since it is checked third and ends the sequence.
        missingId: {
            // The root itself stands for freeSpinsResultViews, so it is cast rather than looked
            // up; the lookups below never examine rootView itself.
            ConstraintLayout freeSpinsResultViews = ((ConstraintLayout) rootView);

            id = ViewIds.resultAttemptsTextView;
            TextView resultAttemptsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resultAttemptsTextView == null) {
                break missingId;
            }

            id = ViewIds.resultFreeSpinsTextView;
            TextView resultFreeSpinsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resultFreeSpinsTextView == null) {
                break missingId;
            }

            id = ViewIds.resultHeaderTextView;
            TextView resultHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resultHeaderTextView == null) {
                break missingId;
            }

            id = ViewIds.resultNumberTextView;
            TextView resultNumberTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resultNumberTextView == null) {
                break missingId;
            }

            id = ViewIds.resultsNextTryTextView;
            TextView resultsNextTryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resultsNextTryTextView == null) {
                break missingId;
            }

            id = ViewIds.resultsUseOnTextView;
            TextView resultsUseOnTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resultsUseOnTextView == null) {
                break missingId;
            }

            return new FreeSpinsResultBinding(((ConstraintLayout) rootView), freeSpinsResultViews,
                    resultAttemptsTextView, resultFreeSpinsTextView, resultHeaderTextView, resultNumberTextView,
                    resultsNextTryTextView, resultsUseOnTextView);
        }
        // Reached only through a break, so id is the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FreeSpinsResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static FreeSpinsResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is given only so the inflater can build matching layout parameters; attaching
        // happens below, so the returned binding wraps the inflated root.
        View root = inflater.inflate(Layout.freespins_content_result_standard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
