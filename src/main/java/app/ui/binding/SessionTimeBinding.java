/*
 * Binds the session time layout, whose root is itself the single TextView. getRoot and
 * elapsedTimeSessionTextview therefore return the same object, and bind needs no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.R;

public final class SessionTimeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView elapsedTimeSessionTextview;

  private SessionTimeBinding(@NonNull TextView rootView, @NonNull TextView elapsedTimeSessionTextview) {
    this.rootView = rootView;
    this.elapsedTimeSessionTextview = elapsedTimeSessionTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the TextView itself; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.session_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionTimeBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this explicit check is the only guard. A root that is not a
    // TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView elapsedTimeSessionTextview = (TextView) rootView;

    return new SessionTimeBinding((TextView) rootView, elapsedTimeSessionTextview);
  }
}
