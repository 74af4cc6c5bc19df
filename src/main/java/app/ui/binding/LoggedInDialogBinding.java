/*
 * Exposes two buttons and four text views of a dialog layout rooted in a LinearLayout. bind
 * resolves the six children in a fixed order, buttons first, and throws on the first one that is
 * missing, naming its resource. Only after that does the private constructor store them, so every
 * field of a returned binding is set. The inflate overloads build the views from the layout
 * resource and end in bind, and getRoot returns that inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class LoggedInDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final AppCompatButton buttonDeposit;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewBalance;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewHeaderValue;

  private LoggedInDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonContinue, @NonNull AppCompatButton buttonDeposit,
      @NonNull TextView textView3, @NonNull TextView textViewBalance,
      @NonNull TextView textViewHeader, @NonNull TextView textViewHeaderValue) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonDeposit = buttonDeposit;
    this.textView3 = textView3;
    this.textViewBalance = textViewBalance;
    this.textViewHeader = textViewHeader;
    this.textViewHeaderValue = textViewHeaderValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoggedInDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup follows the same pattern: set id, search, break out on null. Keeping id current
    // before each search is what lets the error path report the right view.
    missingId: {
      id = ViewIds.buttonContinue;
      // The buttons are cast to AppCompatButton, so a view of an unrelated class under this id
      // fails with ClassCastException.
      AppCompatButton buttonContinue = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = ViewIds.buttonDeposit;
      AppCompatButton buttonDeposit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonDeposit == null) {
        break missingId;
      }

      id = ViewIds.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ViewIds.textViewBalance;
      TextView textViewBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBalance == null) {
        break missingId;
      }

      id = ViewIds.textViewHeader;
      TextView textViewHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = ViewIds.textViewHeaderValue;
      TextView textViewHeaderValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewHeaderValue == null) {
        break missingId;
      }

      return new LoggedInDialogBinding((LinearLayout) rootView, buttonContinue, buttonDeposit,
          textView3, textViewBalance, textViewHeader, textViewHeaderValue);
    }
    // Example: if textViewBalance and textViewHeader are both absent, the checks stop at
    // textViewBalance, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoggedInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoggedInDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to addView below, so the binding wraps the root and not the parent.
    View root = inflater.inflate(Layout.logged_in_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
