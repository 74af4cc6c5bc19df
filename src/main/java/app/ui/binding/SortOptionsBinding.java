/*
 * Binds the sort_layout layout, exposing its ListView of sort options and its ConstraintLayout
 * root, which is stored both as rootView and as sortOptionsRoot. inflate passes the parsed root to
 * bind, which finds the list by id and throws naming that id if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.R;

import androidx.viewbinding.ViewBinding;

public final class SortOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView sortOptionsList;

  @NonNull
  public final ConstraintLayout sortOptionsRoot;

  private SortOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView sortOptionsList, @NonNull ConstraintLayout sortOptionsRoot) {
    this.rootView = rootView;
    this.sortOptionsList = sortOptionsList;
    this.sortOptionsRoot = sortOptionsRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortOptionsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added manually below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortOptionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.sortOptionsList;
      // Only descendants of the root are searched; with one lookup, any failure names
      // sortOptionsList.
      ListView sortOptionsList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (sortOptionsList == null) {
        break missingId;
      }

      // Assigned from the root with no lookup, so sortOptionsRoot and getRoot() return the same
      // object, and a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout sortOptionsRoot = (ConstraintLayout) rootView;

      return new SortOptionsBinding((ConstraintLayout) rootView, sortOptionsList, sortOptionsRoot);
    }
    // Reached only through the break above, when the list was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
