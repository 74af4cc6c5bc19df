/*
 * Wraps a LinearLayout-rooted layout holding one required text view in a typed binding. inflate
 * builds the tree and passes it to bind, which finds the text view by ID. If the view is absent,
 * bind throws a NullPointerException naming the ID; otherwise the binding holds the root and that
 * child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbeza.component.R;

/**
 * View binding for {@code R.layout.casino_search_header_viewholder}.
 */
public final class CasinoSearchHeaderViewholder implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtViewNoResultsFound;

  private CasinoSearchHeaderViewholder(@NonNull LinearLayout rootView,
      @NonNull TextView txtViewNoResultsFound) {
    this.rootView = rootView;
    this.txtViewNoResultsFound = txtViewNoResultsFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CasinoSearchHeaderViewholder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CasinoSearchHeaderViewholder inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout parameters at this point; the attach step below calls
    // addView on it directly, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.casino_search_header_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CasinoSearchHeaderViewholder bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtViewNoResultsFound;
      TextView txtViewNoResultsFound = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtViewNoResultsFound == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException even when the child was found.
      return new CasinoSearchHeaderViewholder((LinearLayout) rootView, txtViewNoResultsFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
