/*
 * Binds one jackpot slider item. inflate builds the layout, and bind collects a background image,
 * a linear layout and two nested bindings for included sections, all of them optional. bind never
 * throws for a missing child: each absent view or include leaves its field null, so callers must
 * check before use. The root is kept as a plain View with no cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class JackpotSliderViewholderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final ImageView imageViewJackpotSliderBackground;

  public final JackpotSliderJackpotColumnBinding jackpotSliderJackpotJackpotColumn;

  public final GamePodSliderBinding jsgps;

  public final LinearLayout linearLayoutJackpotSlider;

  private JackpotSliderViewholderBinding(@NonNull View rootView,
      ImageView imageViewJackpotSliderBackground,
      JackpotSliderJackpotColumnBinding jackpotSliderJackpotJackpotColumn,
      GamePodSliderBinding jsgps, LinearLayout linearLayoutJackpotSlider) {
    this.rootView = rootView;
    this.imageViewJackpotSliderBackground = imageViewJackpotSliderBackground;
    this.jackpotSliderJackpotJackpotColumn = jackpotSliderJackpotJackpotColumn;
    this.jsgps = jsgps;
    this.linearLayoutJackpotSlider = linearLayoutJackpotSlider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JackpotSliderViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JackpotSliderViewholderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the new root; attaching happens afterwards, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(Layout.jackpot_slider_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JackpotSliderViewholderBinding bind(@NonNull View rootView) {
    // Every child is optional here; a missing view is kept as null.
    ImageView imageViewJackpotSliderBackground = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.imageViewJackpotSliderBackground);
    View jackpotSliderJackpotJackpotColumn = ViewBindings.findChildViewById(rootView,
        ViewIds.jackpot_slider_jackpot_jackpot_column);
    // The nested binding is built only when the include root exists; otherwise the field is null
    // rather than a binding with empty children.
    JackpotSliderJackpotColumnBinding binding_jackpotSliderJackpotJackpotColumn = jackpotSliderJackpotJackpotColumn != null
        ? JackpotSliderJackpotColumnBinding.bind(jackpotSliderJackpotJackpotColumn) : null;
    View jsgps = ViewBindings.findChildViewById(rootView, ViewIds.jsgps);
    // The same rule applies to jsgps: its GamePodSliderBinding exists only if the view was found.
    GamePodSliderBinding binding_jsgps = jsgps != null ? GamePodSliderBinding.bind(jsgps) : null;
    LinearLayout linearLayoutJackpotSlider = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.linearLayoutJackpotSlider);
    // rootView is not cast, so any View type is accepted as the root.
    return new JackpotSliderViewholderBinding(rootView, imageViewJackpotSliderBackground,
        binding_jackpotSliderJackpotJackpotColumn, binding_jsgps, linearLayoutJackpotSlider);
  }
}
