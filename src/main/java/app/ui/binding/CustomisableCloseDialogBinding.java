/*
 * Gives typed access to the two AppCompatButtons and the two TextViews of the
 * customisable_close_dialog layout, whose root must be a LinearLayout. Both inflate overloads
 * inflate that layout and hand the result to bind. bind resolves each child by id and creates the
 * instance only once all four are found. Otherwise it throws a NullPointerException that names the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class CustomisableCloseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonNegative;

  @NonNull
  public final AppCompatButton buttonPositive;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private CustomisableCloseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonNegative, @NonNull AppCompatButton buttonPositive,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisableCloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomisableCloseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog root, not parent; parent only
    // supplies layout params, and attaching happens below when requested.
    View root = inflater.inflate(Layout.customisable_close_dialog, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomisableCloseDialogBinding bind(@NonNull View rootView) {
    // Any missing child view jumps to the exception below.
    int id;
    missingId: {
      // Lookups run in the order negative button, positive button, message, title. That order
      // decides which id the exception names when several are absent.
      id = ViewIds.buttonNegative;
      AppCompatButton buttonNegative = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = ViewIds.buttonPositive;
      AppCompatButton buttonPositive = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      // The two text views are found under the underscored ids message_text and title_text, which
      // differ from their camel-case field names.
      id = ViewIds.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root of the wrong type whose
      // children are all present therefore fails with ClassCastException, not with the
      // missing-view exception.
      return new CustomisableCloseDialogBinding((LinearLayout) rootView, buttonNegative,
          buttonPositive, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
