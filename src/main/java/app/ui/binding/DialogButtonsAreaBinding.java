/*
 * Binds the buttons area layout, whose root is a LinearLayout holding a LoadingButton. inflate
 * builds the view tree unattached, optionally adds it to the parent, and hands it to bind. bind
 * checks that the button exists and exposes the root twice, as getRoot and as buttonsArea.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.R;
import com.calbeza.component.widgets.LoadingButton;

/**
 * Provide access to views in the buttons area layout file {@code bonus_dialog_buttons_area.xml}.
 */
public final class DialogButtonsAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButton buttonPositive;

  @NonNull
  public final LinearLayout buttonsArea;

  private DialogButtonsAreaBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButton buttonPositive, @NonNull LinearLayout buttonsArea) {
    this.rootView = rootView;
    this.buttonPositive = buttonPositive;
    this.buttonsArea = buttonsArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Calling with attachToParent
    // true and a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.bonus_dialog_buttons_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonPositive;
      // The cast assumes the view with this ID is a LoadingButton; any other class fails with
      // ClassCastException rather than the missing-view error.
      LoadingButton buttonPositive = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      LinearLayout buttonsArea = (LinearLayout) rootView;

      return new DialogButtonsAreaBinding((LinearLayout) rootView, buttonPositive, buttonsArea);
    }
    // Reached only through break, so id is the ID whose lookup returned null; getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
