/*
 * Holds typed references to the views of the casino_game_popupinfo_info_container layout: the root
 * ConstraintLayout, three TextViews, a RelativeLayout and an ImageView. Callers either inflate the
 * layout through one of the inflate overloads, which always end in bind, or call bind on a view
 * they already have. bind looks up each child by id in a fixed order. It either returns an
 * instance with every field set or throws, so a caller never holds a binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class CasinoGameInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind takes it from the root itself
   * rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout gameInfoItem;

  @NonNull
  public final TextView gameInfoText1;

  @NonNull
  public final RelativeLayout gameInfoText1Layout;

  @NonNull
  public final TextView gameInfoText2;

  @NonNull
  public final TextView gameInfoText2Percentage;

  @NonNull
  public final ImageView volatilityImage;

  /**
   * Private, so bind is the only way to create an instance, and bind passes in only views it has
   * already checked for null.
   */
  private CasinoGameInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gameInfoItem, @NonNull TextView gameInfoText1,
      @NonNull RelativeLayout gameInfoText1Layout, @NonNull TextView gameInfoText2,
      @NonNull TextView gameInfoText2Percentage, @NonNull ImageView volatilityImage) {
    this.rootView = rootView;
    this.gameInfoItem = gameInfoItem;
    this.gameInfoText1 = gameInfoText1;
    this.gameInfoText1Layout = gameInfoText1Layout;
    this.gameInfoText2 = gameInfoText2;
    this.gameInfoText2Percentage = gameInfoText2Percentage;
    this.volatilityImage = volatilityImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CasinoGameInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CasinoGameInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated view itself rather than parent.
    // When a parent is given, it still supplies layout params for the root; attaching is done by
    // hand below.
    View root = inflater.inflate(Layout.casino_game_popupinfo_info_container, parent, false);
    // Passing true with a null parent calls addView on null, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CasinoGameInfoItemBinding bind(@NonNull View rootView) {
    // Any missing child view jumps to the exception below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is searched.
      ConstraintLayout gameInfoItem = (ConstraintLayout) rootView;

      // id is reassigned before each lookup, so after a failed lookup it still holds the id that
      // was not found. If gameInfoText1 is found but gameInfoText1Layout is not, the message names
      // gameInfoText1Layout; if several are absent, the one checked first is reported.
      id = ViewIds.gameInfoText1;
      TextView gameInfoText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameInfoText1 == null) {
        break missingId;
      }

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

      id = ViewIds.gameInfoText2Percentage;
      TextView gameInfoText2Percentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameInfoText2Percentage == null) {
        break missingId;
      }

      id = ViewIds.volatilityImage;
      ImageView volatilityImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volatilityImage == null) {
        break missingId;
      }

      return new CasinoGameInfoItemBinding((ConstraintLayout) rootView, gameInfoItem,
          gameInfoText1, gameInfoText1Layout, gameInfoText2, gameInfoText2Percentage,
          volatilityImage);
    }
    // Reached only through a break, since every successful path returns inside the block; converts
    // the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
