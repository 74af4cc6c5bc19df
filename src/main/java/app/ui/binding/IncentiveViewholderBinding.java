/*
 * Holds typed references for the incentive item layout: a header, a play button, the play-again
 * text pair and its container, and a nested binding for the background section. inflate creates
 * Layout.incentive_viewholder and delegates to bind. bind first resolves the background view and
 * wraps it with IncentiveViewHolderBackgroundBinding.bind, then finds the remaining children in
 * order. A child missing from this layout stops binding with an exception naming its id; the root
 * must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class IncentiveViewholderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores the nested binding, not the raw view, so the background's own children are reached
   * through this field.
   */
  @NonNull
  public final IncentiveViewHolderBackgroundBinding backgroundLayout;

  @NonNull
  public final Button buttonPlay;

  @NonNull
  public final LinearLayout layoutTextViewPlayAgain;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewPlayAgainText;

  @NonNull
  public final TextView textViewPlayAgainValue;

  private IncentiveViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncentiveViewHolderBackgroundBinding backgroundLayout,
      @NonNull Button buttonPlay, @NonNull LinearLayout layoutTextViewPlayAgain,
      @NonNull TextView textViewHeader, @NonNull TextView textViewPlayAgainText,
      @NonNull TextView textViewPlayAgainValue) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonPlay = buttonPlay;
    this.layoutTextViewPlayAgain = layoutTextViewPlayAgain;
    this.textViewHeader = textViewHeader;
    this.textViewPlayAgainText = textViewPlayAgainText;
    this.textViewPlayAgainValue = textViewPlayAgainValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncentiveViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncentiveViewholderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(Layout.incentive_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncentiveViewholderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The background view is looked up first, so its absence is reported before that of any
      // other child.
      id = ViewIds.backgroundLayout;
      View backgroundLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }
      // Binds the included layout right after it is found and before the other lookups; an
      // exception thrown by this call leaves the method directly and is not reported through the
      // missingId path.
      IncentiveViewHolderBackgroundBinding binding_backgroundLayout = IncentiveViewHolderBackgroundBinding.bind(backgroundLayout);

      id = ViewIds.buttonPlay;
      // The cast requires a Button or a subclass under this id; another view class throws
      // ClassCastException.
      Button buttonPlay =
          (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = ViewIds.layoutTextViewPlayAgain;
      LinearLayout layoutTextViewPlayAgain =
          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutTextViewPlayAgain == null) {
        break missingId;
      }

      id = ViewIds.textViewHeader;
      TextView textViewHeader =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = ViewIds.textViewPlayAgainText;
      TextView textViewPlayAgainText =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayAgainText == null) {
        break missingId;
      }

      id = ViewIds.textViewPlayAgainValue;
      TextView textViewPlayAgainValue =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayAgainValue == null) {
        break missingId;
      }

      // Reached only after the background view and all five direct children were found.
      return new IncentiveViewholderBinding((ConstraintLayout) rootView,
          binding_backgroundLayout, buttonPlay, layoutTextViewPlayAgain, textViewHeader,
          textViewPlayAgainText, textViewPlayAgainValue);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
