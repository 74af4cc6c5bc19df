/*
 * Binds the passcode setup dialog, whose root is a ScrollView holding a header, a message, a
 * cancel button and a next button of the LoadingButton type. inflate builds the dialog layout and
 * forwards the root to bind. bind resolves the four children in order and constructs the binding
 * only when every one is present. The first missing child ends the lookups with a
 * NullPointerException that names its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.LoadingButton;

import androidx.viewbinding.ViewBinding;

public final class PasscodeSetupDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  /**
   * The view with this id must be a LoadingButton in the layout. The cast in bind throws
   * ClassCastException if it is any other button type.
   */
  @NonNull
  public final LoadingButton buttonNext;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewMessage;

  private PasscodeSetupDialogBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull LoadingButton buttonNext,
      @NonNull TextView textViewHeader, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonNext = buttonNext;
    this.textViewHeader = textViewHeader;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeSetupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodeSetupDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. The view is attached afterward when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(Layout.passcode_setup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasscodeSetupDialogBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view in the exception below.
    int id;
    missingId: {
      id = ViewIds.buttonCancel;
      AppCompatButton buttonCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = ViewIds.buttonNext;
      LoadingButton buttonNext = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = ViewIds.textViewHeader;
      TextView textViewHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = ViewIds.textViewMessage;
      TextView textViewMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The ScrollView cast means bind accepts only a ScrollView root. Any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new PasscodeSetupDialogBinding((ScrollView) rootView, buttonCancel, buttonNext,
          textViewHeader, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
