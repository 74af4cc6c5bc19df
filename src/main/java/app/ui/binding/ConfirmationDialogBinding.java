/*
 * Binds the confirmation dialog layout: title and message text, a plain negative button, a
 * LoadingButton for the positive action and a RelativeLayout wrapper. inflate creates the tree and
 * calls bind, which checks the five required children in order. It throws with the resource name
 * of the first missing one. On success every field is non-null and final for the life of the
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.LoadingButton;

public final class ConfirmationDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonNegative;

  @NonNull
  public final LoadingButton buttonPositive;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final RelativeLayout wrapperLayout;

  /**
   * Only bind calls this, after every view has been found.
   */
  private ConfirmationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonNegative, @NonNull LoadingButton buttonPositive,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle,
      @NonNull RelativeLayout wrapperLayout) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
    this.wrapperLayout = wrapperLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot into a
    // dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching is left to the check below, so the view
    // returned is always the inflated root.
    View root = inflater.inflate(Layout.confirmation_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, and id then holds the failing id for the message
    // below.
    missingId: {
      id = ViewIds.buttonNegative;
      AppCompatButton buttonNegative = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = ViewIds.buttonPositive;
      LoadingButton buttonPositive = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = ViewIds.textViewMessage;
      TextView textViewMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = ViewIds.textViewTitle;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The id constant is wrapper_layout while the field is wrapperLayout, so the two names
      // differ for this one view.
      id = ViewIds.wrapper_layout;
      RelativeLayout wrapperLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (wrapperLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ConfirmationDialogBinding((LinearLayout) rootView, buttonNegative, buttonPositive,
          textViewMessage, textViewTitle, wrapperLayout);
    }
    // If textViewTitle were missing, id would still equal ViewIds.textViewTitle and the message
    // would report its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
