/*
 * Gives typed access to the one required text view under a ConstraintLayout root. inflate builds
 * the view from the layout resource and passes it to bind. bind finds the child and throws with
 * the id's resource name if it is absent; otherwise it wraps the root and the child in a new
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class SearchExampleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtViewNoResultsFound;

  private SearchExampleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtViewNoResultsFound) {
    this.rootView = rootView;
    this.txtViewNoResultsFound = txtViewNoResultsFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchExampleHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit through break, and the return inside the
    // block is the success path.
    missingId: {
      id = ViewIds.txtViewNoResultsFound;
      TextView txtViewNoResultsFound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewNoResultsFound == null) {
        break missingId;
      }

      return new SearchExampleHeaderBinding((ConstraintLayout) rootView, txtViewNoResultsFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchExampleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchExampleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView call; the inflater itself never attaches, so the
    // view returned and bound is the inflated root.
    View root = inflater.inflate(Layout.search_example_header_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
