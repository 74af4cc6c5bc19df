/*
 * Gives typed access to the fail_to_load_fragment_layout views under a ConstraintLayout root: a
 * try-again button, a warning image, an unavailable message, a logos container and three
 * guidelines. Callers either inflate, which may attach the result to a parent, or bind an existing
 * root. Both paths end in bind, which resolves every field or throws. scrollView is not a child
 * but the root itself, so it and getRoot refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class FailToLoadFragmentLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatButton buttonTryAgain;

  /**
   * The three guidelines are required just like the visible views: bind throws if any of them is
   * absent.
   */
  @NonNull public final Guideline guidelineEnd;

  @NonNull public final Guideline guidelineLogos;

  @NonNull public final Guideline guidelineStart;

  @NonNull public final ImageView imgViewWarning;

  /**
   * Filled by casting rootView, not by a lookup. A root that is not a ConstraintLayout therefore
   * makes bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull public final ConstraintLayout scrollView;

  @NonNull public final TextView textViewUnavailable;

  @NonNull public final FrameLayout viewGroupLogos;

  private FailToLoadFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonTryAgain, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineLogos, @NonNull Guideline guidelineStart,
      @NonNull ImageView imgViewWarning, @NonNull ConstraintLayout scrollView,
      @NonNull TextView textViewUnavailable, @NonNull FrameLayout viewGroupLogos) {
    this.rootView = rootView;
    this.buttonTryAgain = buttonTryAgain;
    this.guidelineEnd = guidelineEnd;
    this.guidelineLogos = guidelineLogos;
    this.guidelineStart = guidelineStart;
    this.imgViewWarning = imgViewWarning;
    this.scrollView = scrollView;
    this.textViewUnavailable = textViewUnavailable;
    this.viewGroupLogos = viewGroupLogos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FailToLoadFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailToLoadFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns this layout's own root, which bind needs; with attach
    // true it would return the parent. The parent still supplies layout params.
    View root = inflater.inflate(Layout.fail_to_load_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FailToLoadFragmentLayoutBinding.bind(root);
  }

  @NonNull
  public static FailToLoadFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.buttonTryAgain;
      // Each cast assumes the view under that id has that class. A different widget type gives
      // ClassCastException, not the missing-view message.
      AppCompatButton buttonTryAgain = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = ViewIds.guidelineEnd;
      Guideline guidelineEnd = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guidelineLogos;
      Guideline guidelineLogos = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineLogos == null) {
        break missingId;
      }

      id = ViewIds.guidelineStart;
      Guideline guidelineStart = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.imgViewWarning;
      ImageView imgViewWarning = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgViewWarning == null) {
        break missingId;
      }

      // No search here, because findChildViewById never matches rootView itself, so the root is
      // cast directly.
      ConstraintLayout scrollView = (ConstraintLayout) rootView;

      id = ViewIds.textViewUnavailable;
      TextView textViewUnavailable = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewUnavailable == null) {
        break missingId;
      }

      id = ViewIds.viewGroupLogos;
      FrameLayout viewGroupLogos = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewGroupLogos == null) {
        break missingId;
      }

      return new FailToLoadFragmentLayoutBinding((ConstraintLayout) rootView, buttonTryAgain,
          guidelineEnd, guidelineLogos, guidelineStart, imgViewWarning, scrollView,
          textViewUnavailable, viewGroupLogos);
    }
    // Trace: if imgViewWarning is missing, id holds ViewIds.imgViewWarning at the break.
    // getResourceName turns that id into its full resource name, and the exception message carries
    // it. Views after imgViewWarning are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
