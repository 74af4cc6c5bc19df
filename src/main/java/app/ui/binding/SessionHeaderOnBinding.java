/*
 * Binds the session_header_on layout, a RelativeLayout root with a LinearLayout for the elapsed
 * time link. inflate creates the tree, and bind looks up the link by elapsed_time_link and throws
 * if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class SessionHeaderOnBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout elapsedTimeLink;

  private SessionHeaderOnBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout elapsedTimeLink) {
    this.rootView = rootView;
    this.elapsedTimeLink = elapsedTimeLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionHeaderOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionHeaderOnBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the root; the manual addView requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(Layout.session_header_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionHeaderOnBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.elapsed_time_link;
      // Searches below rootView for the id; a match that is not a LinearLayout fails this cast.
      LinearLayout elapsedTimeLink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (elapsedTimeLink == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout and kept as rootView for getRoot.
      return new SessionHeaderOnBinding((RelativeLayout) rootView, elapsedTimeLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
