/*
 * Holds the pre_game_dialog_buttons_area views: a negative AppCompatButton and a positive
 * LoadingButton inside a LinearLayout root, which is also exposed as buttonsArea. Both inflate
 * overloads inflate the layout detached and add it to a parent only when asked. They then call
 * bind, which finds the two buttons and throws a NullPointerException naming the first id it
 * misses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.LoadingButton;

import androidx.viewbinding.ViewBinding;

public final class PreGameDialogButtonsAreaBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatButton buttonNegative;

  /**
   * Typed as LoadingButton, so bind throws ClassCastException if the view with id buttonPositive
   * is of any other class.
   */
  @NonNull public final LoadingButton buttonPositive;

  @NonNull public final LinearLayout buttonsArea;

  private PreGameDialogButtonsAreaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonNegative, @NonNull LoadingButton buttonPositive,
      @NonNull LinearLayout buttonsArea) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.buttonsArea = buttonsArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreGameDialogButtonsAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreGameDialogButtonsAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the parent's layout params apply, yet still
    // returns this layout's root for bind. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(Layout.pre_game_dialog_buttons_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PreGameDialogButtonsAreaBinding.bind(root);
  }

  @NonNull
  public static PreGameDialogButtonsAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.buttonNegative;
      AppCompatButton buttonNegative = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = ViewIds.buttonPositive;
      LoadingButton buttonPositive = (LoadingButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      // Aliases the root once both buttons are found. No lookup is needed because buttonsArea and
      // rootView are the same view.
      LinearLayout buttonsArea = (LinearLayout) rootView;

      return new PreGameDialogButtonsAreaBinding((LinearLayout) rootView, buttonNegative,
          buttonPositive, buttonsArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
