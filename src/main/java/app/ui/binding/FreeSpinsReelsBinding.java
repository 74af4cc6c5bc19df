/*
 * Binds the free spins reels layout: a ViewFlipper and three FreeSpinsReelView reels inside a
 * LinearLayout. inflate builds the tree and hands its root to bind, which finds the flipper and
 * the reels in order and throws with the first missing id's name. reelsView is not searched for.
 * It is the root LinearLayout itself, so it and getRoot refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.components.free_spins.reel.FreeSpinsReelView;

public final class FreeSpinsReelsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewFlipper freespinsArmFlipper;

  @NonNull
  public final FreeSpinsReelView reel1;

  @NonNull
  public final FreeSpinsReelView reel2;

  @NonNull
  public final FreeSpinsReelView reel3;

  @NonNull
  public final LinearLayout reelsView;

  private FreeSpinsReelsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewFlipper freespinsArmFlipper, @NonNull FreeSpinsReelView reel1,
      @NonNull FreeSpinsReelView reel2, @NonNull FreeSpinsReelView reel3,
      @NonNull LinearLayout reelsView) {
    this.rootView = rootView;
    this.freespinsArmFlipper = freespinsArmFlipper;
    this.reel1 = reel1;
    this.reel2 = reel2;
    this.reel3 = reel3;
    this.reelsView = reelsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeSpinsReelsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeSpinsReelsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the inflated root; parent, if given, supplies
    // layout params only.
    View root = inflater.inflate(Layout.freespins_reels, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeSpinsReelsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup exits this block with id still set to the id that failed.
    missingId: {
      id = ViewIds.freespinsArmFlipper;
      ViewFlipper freespinsArmFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (freespinsArmFlipper == null) {
        break missingId;
      }

      // The three reels are separate ids checked one by one. If reel2 is absent, the error names
      // reel2 even when reel3 is also missing.
      id = ViewIds.reel1;
      FreeSpinsReelView reel1 = (FreeSpinsReelView) ViewBindings.findChildViewById(rootView, id);
      if (reel1 == null) {
        break missingId;
      }

      id = ViewIds.reel2;
      FreeSpinsReelView reel2 = (FreeSpinsReelView) ViewBindings.findChildViewById(rootView, id);
      if (reel2 == null) {
        break missingId;
      }

      id = ViewIds.reel3;
      FreeSpinsReelView reel3 = (FreeSpinsReelView) ViewBindings.findChildViewById(rootView, id);
      if (reel3 == null) {
        break missingId;
      }

      // The root is reused here rather than looked up, so this field can never be reported
      // missing.
      LinearLayout reelsView = (LinearLayout) rootView;

      return new FreeSpinsReelsBinding((LinearLayout) rootView, freespinsArmFlipper, reel1, reel2,
          reel3, reelsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
