/*
 * Binds the game_info_item layout, a LinearLayout root holding two TextViews for points and text.
 * inflate builds the view tree and delegates to bind. bind resolves both children by id and throws
 * a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class GameInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtViewGameItemPoints;

  @NonNull
  public final TextView txtViewGameItemText;

  /**
   * Private, so the two text fields are set only by bind, after both lookups succeed.
   */
  private GameInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtViewGameItemPoints, @NonNull TextView txtViewGameItemText) {
    this.rootView = rootView;
    this.txtViewGameItemPoints = txtViewGameItemPoints;
    this.txtViewGameItemText = txtViewGameItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated row is returned; parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(Layout.game_info_item, parent, false);
    // Attaching requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInfoItemBinding bind(@NonNull View rootView) {
    // Any missing child view jumps to the exception below.
    int id;
    missingId: {
      // Points is looked up before text, so if both are absent the message names
      // txtViewGameItemPoints.
      id = ViewIds.txtViewGameItemPoints;
      TextView txtViewGameItemPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewGameItemPoints == null) {
        break missingId;
      }

      id = ViewIds.txtViewGameItemText;
      TextView txtViewGameItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewGameItemText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a root of another
      // type throws ClassCastException at this point.
      return new GameInfoItemBinding((LinearLayout) rootView, txtViewGameItemPoints,
          txtViewGameItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
