/*
 * Holds the progress-bar spinner of the navbar_session_check_container layout together with its
 * LinearLayout root. inflate passes the parsed root to bind, which finds progressBarSpinner by id
 * and throws, naming that id, if it is absent. NavbarUpperBinding also calls bind on a container
 * in its own layout, so this class serves as a nested binding too.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.R;

import androidx.viewbinding.ViewBinding;

public final class NavbarSessionCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBarSpinner;

  private NavbarSessionCheckBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBarSpinner) {
    this.rootView = rootView;
    this.progressBarSpinner = progressBarSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavbarSessionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavbarSessionCheckBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navbar_session_check_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavbarSessionCheckBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants; with a single lookup, any failure here
      // reports progressBarSpinner.
      id = R.id.progressBarSpinner;
      ProgressBar progressBarSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpinner == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a wrong-type root that contains the
      // spinner throws ClassCastException here rather than the missing-view error.
      return new NavbarSessionCheckBinding((LinearLayout) rootView, progressBarSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
