/*
 * Holds two text views, a RelativeLayout and an image view found under a ConstraintLayout root,
 * each as a required final field. inflate turns the layout resource into views and hands them to
 * bind. bind looks up the four children one by one and throws on the first one that is absent, so
 * a returned binding never carries a null field. getRoot hands back the same root that bind
 * received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class CasinoGameInfoInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gameInfoText1;

  @NonNull
  public final RelativeLayout gameInfoText1Layout;

  @NonNull
  public final TextView gameInfoText2;

  @NonNull
  public final ImageView volatilityImage;

  private CasinoGameInfoInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gameInfoText1, @NonNull RelativeLayout gameInfoText1Layout,
      @NonNull TextView gameInfoText2, @NonNull ImageView volatilityImage) {
    this.rootView = rootView;
    this.gameInfoText1 = gameInfoText1;
    this.gameInfoText1Layout = gameInfoText1Layout;
    this.gameInfoText2 = gameInfoText2;
    this.volatilityImage = volatilityImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CasinoGameInfoInfoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the error path after it can still read
    // which lookup failed.
    int id;
    missingId: {
      id = ViewIds.gameInfoText1;
      TextView gameInfoText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameInfoText1 == null) {
        break missingId;
      }

      // The RelativeLayout is found by its own id, separately from gameInfoText1, so it is
      // reported as missing even when the text view was found.
      id = ViewIds.gameInfoText1Layout;
      RelativeLayout gameInfoText1Layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameInfoText1Layout == null) {
        break missingId;
      }

      id = ViewIds.gameInfoText2;
      TextView gameInfoText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameInfoText2 == null) {
        break missingId;
      }

      id = ViewIds.volatilityImage;
      ImageView volatilityImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volatilityImage == null) {
        break missingId;
      }

      // This line is reached only after all four lookups succeed, and the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new CasinoGameInfoInfoBinding((ConstraintLayout) rootView, gameInfoText1,
          gameInfoText1Layout, gameInfoText2, volatilityImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CasinoGameInfoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params generated from a parent
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CasinoGameInfoInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.casino_game_info_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
