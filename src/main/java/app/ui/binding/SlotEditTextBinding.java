/*
 * Binds the slot edit text layout: a ConstraintLayout root with a text input, an error message, an
 * error line image and a deposit text view. inflate builds the tree unattached, adds it to the
 * parent only when asked, and passes it to bind. bind requires all four children and throws,
 * naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.R;

/**
 * Provide access to views in the slot edit text layout file {@code slot_spain_edit_text.xml}.
 */
public final class SlotEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView errorRedLine;

  @NonNull
  public final TextView makeDeposit;

  @NonNull
  public final AppCompatEditText textInput;

  private SlotEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorMessage,
      @NonNull ImageView errorRedLine, @NonNull TextView makeDeposit,
      @NonNull AppCompatEditText textInput) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorRedLine = errorRedLine;
    this.makeDeposit = makeDeposit;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlotEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.slot_spain_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Checks run error message, error line, deposit text, then input. A null breaks to the throw
    // with id unchanged, so only the first absent view is named.
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorRedLine;
      ImageView errorRedLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorRedLine == null) {
        break missingId;
      }

      id = R.id.makeDeposit;
      TextView makeDeposit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (makeDeposit == null) {
        break missingId;
      }

      id = R.id.textInput;
      // The cast requires this view to be an AppCompatEditText; another class fails with
      // ClassCastException rather than the missing-view message.
      AppCompatEditText textInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      return new SlotEditTextBinding((ConstraintLayout) rootView, errorMessage, errorRedLine,
          makeDeposit, textInput);
    }
    // Reached only via break; getResourceName expands the ID that was not found into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
