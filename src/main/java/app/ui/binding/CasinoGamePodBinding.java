/*
 * Holds typed references to the views of the casino_gamepod layout: a jackpot text, an image, a
 * checkbox and the ConstraintLayout root. Both inflate overloads lead into bind, which looks up
 * each child by id in a fixed order. It either builds the holder or throws an exception naming the
 * first id it could not find. The fields are final, so the holder keeps the views it found at bind
 * time even if the tree changes later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.R;

import androidx.viewbinding.ViewBinding;

public final class CasinoGamePodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView casinoPodJackpot;

  @NonNull
  public final ConstraintLayout gamePodElement;

  @NonNull
  public final ImageView gamePodImageView;

  @NonNull
  public final CheckBox gamePodInfoButton;

  private CasinoGamePodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView casinoPodJackpot, @NonNull ConstraintLayout gamePodElement,
      @NonNull ImageView gamePodImageView, @NonNull CheckBox gamePodInfoButton) {
    this.rootView = rootView;
    this.casinoPodJackpot = casinoPodJackpot;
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
  public static CasinoGamePodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the
   * view itself when asked. The parent must be non-null whenever attachToParent is true, because
   * addView is called on it.
   */
  @NonNull
  public static CasinoGamePodBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.casino_gamepod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CasinoGamePodBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failed id; e.g. a
      // missing gamePodImageView leaves id equal to R.id.gamePodImageView.
      id = R.id.casinoPodJackpot;
      TextView casinoPodJackpot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (casinoPodJackpot == null) {
        break missingId;
      }

      ConstraintLayout gamePodElement = (ConstraintLayout) rootView;

      id = R.id.gamePodImageView;
      ImageView gamePodImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gamePodImageView == null) {
        break missingId;
      }

      id = R.id.gamePodInfoButton;
      CheckBox gamePodInfoButton = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (gamePodInfoButton == null) {
        break missingId;
      }

      return new CasinoGamePodBinding((ConstraintLayout) rootView, casinoPodJackpot,
          gamePodElement, gamePodImageView, gamePodInfoButton);
    }
    // getResourceName gives the package:type/entry form, so the message carries the missing view's
    // XML id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
