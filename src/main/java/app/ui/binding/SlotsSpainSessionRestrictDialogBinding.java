/*
 * Binds the slots_spain_session_restrict_dialog layout: a ConstraintLayout root with a
 * LoadingButton and three TextViews. The inflate overloads inflate that layout and pass it to
 * bind. bind resolves the button, the content text, the title and the time stamp in that order. It
 * returns a binding only when all four are found, otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.LoadingButton;

import androidx.viewbinding.ViewBinding;

public final class SlotsSpainSessionRestrictDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LoadingButton, so bind casts the view found under playAgainOkBtn to that class, and a
   * view of another type throws ClassCastException.
   */
  @NonNull
  public final LoadingButton playAgainOkBtn;

  @NonNull
  public final TextView playSlotContent;

  @NonNull
  public final TextView slotAgainTitle;

  @NonNull
  public final TextView timeStamp;

  /**
   * Private, so each field is set only by bind, after its lookup has returned a non-null view.
   */
  private SlotsSpainSessionRestrictDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton playAgainOkBtn, @NonNull TextView playSlotContent,
      @NonNull TextView slotAgainTitle, @NonNull TextView timeStamp) {
    this.rootView = rootView;
    this.playAgainOkBtn = playAgainOkBtn;
    this.playSlotContent = playSlotContent;
    this.slotAgainTitle = slotAgainTitle;
    this.timeStamp = timeStamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotsSpainSessionRestrictDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlotsSpainSessionRestrictDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the dialog's root is returned rather than parent; parent only
    // supplies layout params.
    View root = inflater.inflate(Layout.slots_spain_session_restrict_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotsSpainSessionRestrictDialogBinding bind(@NonNull View rootView) {
    // Any missing child view jumps to the exception below.
    int id;
    missingId: {
      // The button is checked first, so if it and any text view are both absent, the message names
      // playAgainOkBtn.
      id = ViewIds.playAgainOkBtn;
      LoadingButton playAgainOkBtn = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (playAgainOkBtn == null) {
        break missingId;
      }

      id = ViewIds.playSlotContent;
      TextView playSlotContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playSlotContent == null) {
        break missingId;
      }

      // The title is found under the underscored id slot_again_title while its field is
      // slotAgainTitle, so the two names differ.
      id = ViewIds.slot_again_title;
      TextView slotAgainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (slotAgainTitle == null) {
        break missingId;
      }

      id = ViewIds.timeStamp;
      TextView timeStamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeStamp == null) {
        break missingId;
      }

      // The root cast happens after all four lookups, so a root that is not a ConstraintLayout is
      // reported by ClassCastException only once every child has been found.
      return new SlotsSpainSessionRestrictDialogBinding((ConstraintLayout) rootView, playAgainOkBtn,
          playSlotContent, slotAgainTitle, timeStamp);
    }
    // Reached only through a break; id still holds the lookup that returned null, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
