/*
 * Holds typed references into an area layout made of a LinearLayout root, an image view and a text
 * view. bind looks up the image and the text by id, uses the root itself for the offerClaimedArea
 * field, and throws with the resource name of the first view it cannot find. inflate builds the
 * tree from the area layout and routes it through bind, so both entry points enforce the same
 * required views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class PreGameDialogOfferClaimedAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewOfferClaimed;

  /**
   * Same object as rootView; it is never searched for, only cast from the root.
   */
  @NonNull
  public final LinearLayout offerClaimedArea;

  @NonNull
  public final TextView textViewOfferClaimed;

  private PreGameDialogOfferClaimedAreaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewOfferClaimed, @NonNull LinearLayout offerClaimedArea,
      @NonNull TextView textViewOfferClaimed) {
    this.rootView = rootView;
    this.imageViewOfferClaimed = imageViewOfferClaimed;
    this.offerClaimedArea = offerClaimedArea;
    this.textViewOfferClaimed = textViewOfferClaimed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreGameDialogOfferClaimedAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreGameDialogOfferClaimedAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters but without attaching, then attaches
    // explicitly only if asked.
    View root = inflater.inflate(Layout.pre_game_dialog_offer_claimed_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreGameDialogOfferClaimedAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.imageViewOfferClaimed;
      ImageView imageViewOfferClaimed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewOfferClaimed == null) {
        break missingId;
      }

      // This cast sits between the two lookups; a non-LinearLayout root throws ClassCastException
      // here even when the image view was found.
      LinearLayout linearlayout = (LinearLayout) rootView;

      id = ViewIds.textViewOfferClaimed;
      TextView textViewOfferClaimed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferClaimed == null) {
        break missingId;
      }

      return new PreGameDialogOfferClaimedAreaBinding((LinearLayout) rootView, imageViewOfferClaimed, linearlayout, textViewOfferClaimed);
    }
    // id still names whichever lookup broke out: the image view if it was absent, otherwise the
    // text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
