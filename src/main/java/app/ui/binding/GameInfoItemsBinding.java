/*
 * Wraps the game_info_items_container layout, whose root LinearLayout is exposed both through
 * getRoot() and as lnLayoutGamesInfoItemsContainer. The inflate overloads lead into bind, which
 * performs no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calbeza.component.R;

import androidx.viewbinding.ViewBinding;

public final class GameInfoItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the root rather than finding a
   * descendant.
   */
  @NonNull
  public final LinearLayout lnLayoutGamesInfoItemsContainer;

  private GameInfoItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnLayoutGamesInfoItemsContainer) {
    this.rootView = rootView;
    this.lnLayoutGamesInfoItemsContainer = lnLayoutGamesInfoItemsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInfoItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInfoItemsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true: the parent only lends layout
    // params, and the add is done below. A null parent with attachToParent true therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.game_info_items_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInfoItemsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout lnLayoutGamesInfoItemsContainer = (LinearLayout) rootView;

    return new GameInfoItemsBinding((LinearLayout) rootView, lnLayoutGamesInfoItemsContainer);
  }
}
