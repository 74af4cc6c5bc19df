/*
 * Holds typed references to the alert image dialog layout's views under a RelativeLayout root: an
 * OK loading button, a title image and a title text. Callers either use an inflate overload, which
 * ends in bind, or call bind on a view they already have. bind checks every required child before
 * building the object, so a returned binding never carries a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.LoadingButton;

public final class AlertImageDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingButton buttonOK;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Same object as rootView; bind fills it by casting the root instead of looking up an id.
   */
  @NonNull
  public final RelativeLayout wrapperLayout;

  private AlertImageDialogBinding(@NonNull RelativeLayout rootView, @NonNull LoadingButton buttonOK,
      @NonNull ImageView imageViewTitle, @NonNull TextView textViewTitle,
      @NonNull RelativeLayout wrapperLayout) {
    this.rootView = rootView;
    this.buttonOK = buttonOK;
    this.imageViewTitle = imageViewTitle;
    this.textViewTitle = textViewTitle;
    this.wrapperLayout = wrapperLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params and the returned
    // view is the inflated root, not the parent; attaching happens by hand below, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(Layout.alert_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertImageDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.buttonOK;
      LoadingButton buttonOK = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      id = ViewIds.imageViewTitle;
      ImageView imageViewTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitle == null) {
        break missingId;
      }

      id = ViewIds.textViewTitle;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // No lookup here, so id keeps its last value; a root that is not a RelativeLayout fails the
      // cast with ClassCastException rather than reaching the missing-view error.
      RelativeLayout wrapperLayout2 = (RelativeLayout) rootView;

      return new AlertImageDialogBinding((RelativeLayout) rootView, buttonOK, imageViewTitle,
          textViewTitle, wrapperLayout2);
    }
    // Lookups run in field order, so if imageViewTitle and textViewTitle are both absent the
    // message names only imageViewTitle, as resolved by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
