/*
 * Gives typed access to the one required text view inside a layout whose root is a LinearLayout.
 * The inflate methods build the view from the layout resource and pass it to bind, and bind can
 * also be called on a view that already exists. bind checks the child before it calls the private
 * constructor, so no instance exists without that child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class CasinoGameInfoFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameFeatureText;

  private CasinoGameInfoFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gameFeatureText) {
    this.rootView = rootView;
    this.gameFeatureText = gameFeatureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CasinoGameInfoFeatureBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id;
    // only a complete set of lookups returns from inside the block.
    missingId: {
      id = ViewIds.gameFeatureText;
      TextView gameFeatureText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameFeatureText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // LinearLayout.
      return new CasinoGameInfoFeatureBinding((LinearLayout) rootView, gameFeatureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CasinoGameInfoFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CasinoGameInfoFeatureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the value returned stays the inflated
    // root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(Layout.casino_game_info_feature_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
