/*
 * Binds the casino search game pod layout: a ConstraintLayout root, also exposed as
 * gamePodElement, with an image view and a CheckBox info button. Both inflate overloads end in
 * bind, which resolves the two child views and throws if either is absent, so every field of a
 * returned binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class CasinoSearchGamepodBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout gamePodElement;

  @NonNull
  public final ImageView gamePodImageView;

  @NonNull
  public final CheckBox gamePodInfoButton;

  private CasinoSearchGamepodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gamePodElement, @NonNull ImageView gamePodImageView,
      @NonNull CheckBox gamePodInfoButton) {
    this.rootView = rootView;
    this.gamePodElement = gamePodElement;
    this.gamePodImageView = gamePodImageView;
    this.gamePodInfoButton = gamePodInfoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CasinoSearchGamepodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CasinoSearchGamepodBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout params here; addView below does the attach, and
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(Layout.casino_search_gamepod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CasinoSearchGamepodBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Taken straight from the root before id is first assigned; nothing can break out of the
      // block here, so the uninitialized id is never read. The cast fails with ClassCastException
      // if the root is another type.
      ConstraintLayout gamePodElement = (ConstraintLayout) rootView;

      id = ViewIds.gamePodImageView;
      ImageView gamePodImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gamePodImageView == null) {
        break missingId;
      }

      id = ViewIds.gamePodInfoButton;
      CheckBox gamePodInfoButton = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (gamePodInfoButton == null) {
        break missingId;
      }

      return new CasinoSearchGamepodBinding((ConstraintLayout) rootView, gamePodElement,
          gamePodImageView, gamePodInfoButton);
    }
    // If the image view is missing, checking stops there and only its id is reported, even when
    // the info button is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
