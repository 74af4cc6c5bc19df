/*
 * Binds the session header layout, exposing a button container and an elapsed-time text view on a
 * ConstraintLayout root. inflate creates Layout.session_header_se and passes it to bind. bind
 * finds the container and then the text view, and throws with the resource name of the first one
 * it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class SessionHeaderSeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container is typed; the buttons inside it are not bound here, so callers reach them
   * through this LinearLayout.
   */
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView elapsedTimeSessionTextview;

  private SessionHeaderSeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull TextView elapsedTimeSessionTextview) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.elapsedTimeSessionTextview = elapsedTimeSessionTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionHeaderSeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionHeaderSeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(Layout.session_header_se, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionHeaderSeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = ViewIds.buttonsContainer;
      LinearLayout buttonsContainer =
          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // The id constant uses the layout's underscore name while the field uses camel case; the
      // error message shows the resource name, not the field name.
      id = ViewIds.elapsed_time_session_textview;
      TextView elapsedTimeSessionTextview =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (elapsedTimeSessionTextview == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new SessionHeaderSeBinding((ConstraintLayout) rootView, buttonsContainer,
          elapsedTimeSessionTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
