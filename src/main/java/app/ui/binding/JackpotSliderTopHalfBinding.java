/*
 * Binds the jackpot slider top-half column layout, a LinearLayout root holding a logo image and
 * two text views. inflate creates the tree unattached, optionally adds it to the parent, and
 * passes it to bind. bind requires all three children and throws, naming the first one absent. The
 * field jackpotSliderJackpotBottomHalfColumn is not looked up; it is the root itself, the same
 * object getRoot returns.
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

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.R;

public final class JackpotSliderTopHalfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final LinearLayout jackpotSliderJackpotBottomHalfColumn;

  @NonNull
  public final TextView textViewJackpotLarge;

  @NonNull
  public final TextView textViewJackpotLargeValue;

  private JackpotSliderTopHalfBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewLogo,
      @NonNull LinearLayout jackpotSliderJackpotBottomHalfColumn,
      @NonNull TextView textViewJackpotLarge, @NonNull TextView textViewJackpotLargeValue) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.jackpotSliderJackpotBottomHalfColumn = jackpotSliderJackpotBottomHalfColumn;
    this.textViewJackpotLarge = textViewJackpotLarge;
    this.textViewJackpotLargeValue = textViewJackpotLargeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JackpotSliderTopHalfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JackpotSliderTopHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. A true attachToParent needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.jackpot_slider_jackpot_top_half_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JackpotSliderTopHalfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewLogo;
      ImageView imageViewLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      // Assigned between lookups, but it only casts the root and cannot fail for a missing child;
      // a root of another class throws ClassCastException here.
      LinearLayout jackpotSliderJackpotBottomHalfColumn = (LinearLayout) rootView;

      id = R.id.textViewJackpotLarge;
      TextView textViewJackpotLarge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewJackpotLarge == null) {
        break missingId;
      }

      id = R.id.textViewJackpotLargeValue;
      TextView textViewJackpotLargeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewJackpotLargeValue == null) {
        break missingId;
      }

      return new JackpotSliderTopHalfBinding((LinearLayout) rootView, imageViewLogo,
          jackpotSliderJackpotBottomHalfColumn, textViewJackpotLarge, textViewJackpotLargeValue);
    }
    // Only reachable through break, so id names the first of logo, large text and large value that
    // was not found, expanded by getResourceName into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
