/*
 * Holds typed references to the topic detail screen under a RelativeLayout root: an error
 * container, a header frame, a nested binding for the included topic header bar and a
 * CustomRecyclerView. The inflate methods inflate the layout and pass it to bind. bind resolves
 * the four children in order, binding the include as it goes, and throws, naming the first ID not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.CustomRecyclerView;

public final class TopicDetailFragmentBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout childErrorContainer;

    @NonNull
    public final FrameLayout topicHeaderFrame;

    /**
     * The include's binding, separate from topicHeaderFrame, which is looked up under its own ID.
     */
    @NonNull
    public final TopicHeaderBarBinding topicHeaderFrameInclude;

    @NonNull
    public final CustomRecyclerView topicRecyclerView;

    private TopicDetailFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout childErrorContainer, @NonNull FrameLayout topicHeaderFrame,
            @NonNull TopicHeaderBarBinding topicHeaderFrameInclude,
            @NonNull CustomRecyclerView topicRecyclerView) {
        this.rootView = rootView;
        this.childErrorContainer = childErrorContainer;
        this.topicHeaderFrame = topicHeaderFrame;
        this.topicHeaderFrameInclude = topicHeaderFrameInclude;
        this.topicRecyclerView = topicRecyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; attaching happens below and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(Layout.topic_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicDetailFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being searched, so a break leaves it at the failing step. For
        // example, with both FrameLayouts present but the include missing, the message names
        // ViewIds.topicHeaderFrameInclude.
        missingId: {
            id = ViewIds.childErrorContainer;
            FrameLayout childErrorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (childErrorContainer == null) {
                break missingId;
            }

            id = ViewIds.topicHeaderFrame;
            FrameLayout topicHeaderFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (topicHeaderFrame == null) {
                break missingId;
            }

            id = ViewIds.topicHeaderFrameInclude;
            View topicHeaderFrameInclude = ViewBindings.findChildViewById(rootView, id);
            if (topicHeaderFrameInclude == null) {
                break missingId;
            }
            // Runs before the recycler view is checked, so anything the nested bind throws
            // surfaces first even if the recycler view is also missing.
            TopicHeaderBarBinding binding_topicHeaderFrameInclude = TopicHeaderBarBinding.bind(topicHeaderFrameInclude);

            id = ViewIds.topicRecyclerView;
            CustomRecyclerView topicRecyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView,
                    id);
            if (topicRecyclerView == null) {
                break missingId;
            }

            // Only reached when all four lookups returned views and the root cast to
            // RelativeLayout succeeds.
            return new TopicDetailFragmentBinding((RelativeLayout) rootView, childErrorContainer,
                    topicHeaderFrame, binding_topicHeaderFrameInclude, topicRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
