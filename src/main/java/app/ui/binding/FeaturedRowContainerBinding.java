/*
 * Binds the featured row container layout, a LinearLayout root holding one RecyclerView. inflate
 * creates the view tree and hands it to bind, which fails fast if the RecyclerView id cannot be
 * found under the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class FeaturedRowContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewRowFeatured;

  private FeaturedRowContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewRowFeatured) {
    this.rootView = rootView;
    this.recyclerViewRowFeatured = recyclerViewRowFeatured;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedRowContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedRowContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the inflated root; when attachToParent is true
    // the root is added to parent, which then must be non-null.
    View root = inflater.inflate(Layout.featured_row_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedRowContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.recyclerViewRowFeatured;
      RecyclerView recyclerViewRowFeatured = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRowFeatured == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // LinearLayout ends in ClassCastException.
      return new FeaturedRowContainerBinding((LinearLayout) rootView, recyclerViewRowFeatured);
    }
    // With a single lookup, reaching here always means id holds recyclerViewRowFeatured.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
