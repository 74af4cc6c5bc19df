/*
 * Wraps the game-not-found layout, whose root is a single TextView, so bind needs no child lookups
 * and only checks the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calbeza.component.Layout;

import androidx.viewbinding.ViewBinding;

public final class GameNotFoundBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtViewNoResultsFound;

  private GameNotFoundBinding(@NonNull TextView rootView, @NonNull TextView txtViewNoResultsFound) {
    this.rootView = rootView;
    this.txtViewNoResultsFound = txtViewNoResultsFound;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // bind casts the inflated root straight to TextView, so this layout's root must be a TextView
    // or a ClassCastException follows.
    View root = inflater.inflate(Layout.game_not_found_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameNotFoundBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // @NonNull fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root text view is also the "no results" text view.
    return new GameNotFoundBinding((TextView) rootView, (TextView) rootView);
  }
}
