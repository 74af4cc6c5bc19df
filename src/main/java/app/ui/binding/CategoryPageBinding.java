/*
 * Gives typed access to the category page views: a recycler list, error and progress containers, a
 * spinner and a topic detail frame. inflate builds the layout and passes its root to bind, which
 * looks up each required child in turn and throws, naming the first missing id. Unlike the other
 * fields, scrollView is not looked up. bind uses the root FrameLayout itself, so scrollView and
 * getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.CustomRecyclerView;

public final class CategoryPageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomRecyclerView categoryRecyclerView;

  @NonNull
  public final FrameLayout childErrorContainer;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final ProgressBar progressBarSpinner;

  @NonNull
  public final FrameLayout scrollView;

  @NonNull
  public final FrameLayout topicDetail;

  private CategoryPageBinding(@NonNull FrameLayout rootView,
      @NonNull CustomRecyclerView categoryRecyclerView, @NonNull FrameLayout childErrorContainer,
      @NonNull FrameLayout progressBarContainer, @NonNull ProgressBar progressBarSpinner,
      @NonNull FrameLayout scrollView, @NonNull FrameLayout topicDetail) {
    this.rootView = rootView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.childErrorContainer = childErrorContainer;
    this.progressBarContainer = progressBarContainer;
    this.progressBarSpinner = progressBarSpinner;
    this.scrollView = scrollView;
    this.topicDetail = topicDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor shaped by a parent's layout params;
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryPageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated view itself; parent only supplies
    // layout params, and attaching happens below when requested.
    View root = inflater.inflate(Layout.category_page_container, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryPageBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after this block, with id left at the id that failed.
    missingId: {
      id = ViewIds.categoryRecyclerView;
      CustomRecyclerView categoryRecyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.childErrorContainer;
      FrameLayout childErrorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (childErrorContainer == null) {
        break missingId;
      }

      id = ViewIds.progressBarContainer;
      FrameLayout progressBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = ViewIds.progressBarSpinner;
      ProgressBar progressBarSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpinner == null) {
        break missingId;
      }

      // No lookup here: the root is reused for this field, so it can never be reported missing,
      // and the cast fails only if the root is not a FrameLayout.
      FrameLayout scrollView = (FrameLayout) rootView;

      id = ViewIds.topicDetail;
      FrameLayout topicDetail = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicDetail == null) {
        break missingId;
      }

      return new CategoryPageBinding((FrameLayout) rootView, categoryRecyclerView,
          childErrorContainer, progressBarContainer, progressBarSpinner, scrollView, topicDetail);
    }
    // For example, if progressBarSpinner is absent, id is ViewIds.progressBarSpinner here and the
    // exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
