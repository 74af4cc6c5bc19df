/*
 * Binds the rooms pod countdown container. inflate builds the layout, and bind requires one
 * DualDropTextView child under a ConstraintLayout root. bind either returns a binding holding both
 * or throws a NullPointerException naming the countdown id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.DualDropTextView;

public final class RoomsPodCountdownContainerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DualDropTextView countdownTextView;

  private RoomsPodCountdownContainerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DualDropTextView countdownTextView) {
    this.rootView = rootView;
    this.countdownTextView = countdownTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomsPodCountdownContainerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomsPodCountdownContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the new ConstraintLayout root, not the parent, reaches bind. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(Layout.rooms_pod_countdown_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomsPodCountdownContainerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.countdownTextView;
      // If a view with this id exists but has another class, the cast fails with
      // ClassCastException instead of producing the missing-view message.
      DualDropTextView countdownTextView = (DualDropTextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownTextView == null) {
        break missingId;
      }

      return new RoomsPodCountdownContainerViewBinding((ConstraintLayout) rootView,
          countdownTextView);
    }
    // Reachable only when countdownTextView was not found. getResourceName turns the numeric id
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
