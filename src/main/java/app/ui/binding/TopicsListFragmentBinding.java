/*
 * Binds the topics list fragment layout, a FrameLayout whose only bound child is an included
 * category page. bind finds that child by id and delegates to CategoryPageBinding.bind, so the
 * category page's fields are reached through categoryPageContainerInclude. If the child is absent,
 * a NullPointerException names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class TopicsListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CategoryPageBinding categoryPageContainerInclude;

  private TopicsListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CategoryPageBinding categoryPageContainerInclude) {
    this.rootView = rootView;
    this.categoryPageContainerInclude = categoryPageContainerInclude;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true adds the view below, and needs a
    // non-null parent.
    View root = inflater.inflate(Layout.topics_list_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsListFragmentBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view in the exception below.
    int id;
    missingId: {
      id = ViewIds.category_page_containerInclude;
      View viewholderCategoryPage = ViewBindings.findChildViewById(rootView, id);
      if (viewholderCategoryPage == null) {
        break missingId;
      }
      CategoryPageBinding categoryPageContainerInclude = CategoryPageBinding.bind(viewholderCategoryPage);

      // The FrameLayout cast means any other root type throws ClassCastException here.
      return new TopicsListFragmentBinding((FrameLayout) rootView, categoryPageContainerInclude);
    }
    // With only one required child, id can only be the include's id when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
