/*
 * Binds a reel layout whose RelativeLayout root holds a frame image, a linear item container and a
 * shadow image. bind finds these three children in that order and stops at the first one that is
 * missing, throwing an exception that names its resource. reelsView is taken from the root itself,
 * so it is the same object that getRoot returns. Both inflate variants end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class FreespinsReelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView reelFrame;

  @NonNull
  public final LinearLayout reelItemContainer;

  @NonNull
  public final ImageView reelShadow;

  @NonNull
  public final RelativeLayout reelsView;

  private FreespinsReelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView reelFrame,
      @NonNull LinearLayout reelItemContainer, @NonNull ImageView reelShadow,
      @NonNull RelativeLayout reelsView) {
    this.rootView = rootView;
    this.reelFrame = reelFrame;
    this.reelItemContainer = reelItemContainer;
    this.reelShadow = reelShadow;
    this.reelsView = reelsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreespinsReelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.reelFrame;
      // The cast runs before the null check, so a view with this id but of another class fails
      // with ClassCastException instead of the missing-view message.
      ImageView reelFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reelFrame == null) {
        break missingId;
      }

      id = ViewIds.reelItemContainer;
      LinearLayout reelItemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reelItemContainer == null) {
        break missingId;
      }

      id = ViewIds.reelShadow;
      ImageView reelShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reelShadow == null) {
        break missingId;
      }

      // Aliases the root instead of searching for it, so this field needs no id of its own and
      // cannot trigger the missing-view error.
      RelativeLayout reelsView = (RelativeLayout) rootView;

      return new FreespinsReelBinding((RelativeLayout) rootView, reelFrame, reelItemContainer,
          reelShadow, reelsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FreespinsReelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreespinsReelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(Layout.freespins_reel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
