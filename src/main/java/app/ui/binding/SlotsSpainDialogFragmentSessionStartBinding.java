/*
 * Binds the session start dialog. inflate builds the layout under a ScrollView root, and bind
 * resolves fifteen required children: three SlotCustomSpinner pickers, a SlotEditText, a
 * LoadingButton, a close image, a ConstraintLayout and eight TextViews. Lookups run one by one in
 * field order, and the first absent id aborts with a NullPointerException naming it. A returned
 * binding therefore has every field set, and callers read the views through the public final
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.components.slots.slot_spain_edittext.SlotEditText;
import com.calbeza.component.components.slots.slotspinner.SlotCustomSpinner;
import com.calbeza.component.widgets.LoadingButton;

public final class SlotsSpainDialogFragmentSessionStartBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot returns the scrolling container without a cast; bind's cast on
   * the root enforces this type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SlotCustomSpinner activityReminderSpinner;

  @NonNull
  public final TextView freeSpinsCountLabel;

  @NonNull
  public final TextView maxBalanceLabel;

  @NonNull
  public final TextView maxSessionLabel;

  @NonNull
  public final SlotEditText maximumBalance;

  @NonNull
  public final TextView restrictAccessContent;

  @NonNull
  public final TextView restrictAccessLabel;

  @NonNull
  public final ConstraintLayout restrictAccessLayout;

  @NonNull
  public final TextView restrictTimeLabel;

  @NonNull
  public final SlotCustomSpinner restrictTimeSpinner;

  @NonNull
  public final ImageView sessionDialogCloseBtn;

  @NonNull
  public final SlotCustomSpinner sessionLengthSpinner;

  @NonNull
  public final TextView sessionReminderLabel;

  @NonNull
  public final LoadingButton startSessionBtn;

  @NonNull
  public final TextView yourSessionTitle;

  /**
   * Private: bind is the only caller, and it passes views it has already found non-null, in the
   * same order as the fields.
   */
  private SlotsSpainDialogFragmentSessionStartBinding(@NonNull ScrollView rootView,
      @NonNull SlotCustomSpinner activityReminderSpinner, @NonNull TextView freeSpinsCountLabel,
      @NonNull TextView maxBalanceLabel, @NonNull TextView maxSessionLabel,
      @NonNull SlotEditText maximumBalance, @NonNull TextView restrictAccessContent,
      @NonNull TextView restrictAccessLabel, @NonNull ConstraintLayout restrictAccessLayout,
      @NonNull TextView restrictTimeLabel, @NonNull SlotCustomSpinner restrictTimeSpinner,
      @NonNull ImageView sessionDialogCloseBtn, @NonNull SlotCustomSpinner sessionLengthSpinner,
      @NonNull TextView sessionReminderLabel, @NonNull LoadingButton startSessionBtn,
      @NonNull TextView yourSessionTitle) {
    this.rootView = rootView;
    this.activityReminderSpinner = activityReminderSpinner;
    this.freeSpinsCountLabel = freeSpinsCountLabel;
    this.maxBalanceLabel = maxBalanceLabel;
    this.maxSessionLabel = maxSessionLabel;
    this.maximumBalance = maximumBalance;
    this.restrictAccessContent = restrictAccessContent;
    this.restrictAccessLabel = restrictAccessLabel;
    this.restrictAccessLayout = restrictAccessLayout;
    this.restrictTimeLabel = restrictTimeLabel;
    this.restrictTimeSpinner = restrictTimeSpinner;
    this.sessionDialogCloseBtn = sessionDialogCloseBtn;
    this.sessionLengthSpinner = sessionLengthSpinner;
    this.sessionReminderLabel = sessionReminderLabel;
    this.startSessionBtn = startSessionBtn;
    this.yourSessionTitle = yourSessionTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotsSpainDialogFragmentSessionStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlotsSpainDialogFragmentSessionStartBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new ScrollView; adding it to the parent
    // afterwards is what attaches it. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(Layout.slots_spain_dialog_fragment_session_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotsSpainDialogFragmentSessionStartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.activityReminderSpinner;
      // Each step reassigns id before its lookup, so when a break fires, id still names the view
      // that was just searched for.
      SlotCustomSpinner activityReminderSpinner = (SlotCustomSpinner) ViewBindings.findChildViewById(rootView, id);
      if (activityReminderSpinner == null) {
        break missingId;
      }

      id = ViewIds.freeSpinsCountLabel;
      TextView freeSpinsCountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeSpinsCountLabel == null) {
        break missingId;
      }

      id = ViewIds.maxBalanceLabel;
      TextView maxBalanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxBalanceLabel == null) {
        break missingId;
      }

      id = ViewIds.maxSessionLabel;
      TextView maxSessionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxSessionLabel == null) {
        break missingId;
      }

      id = ViewIds.maximumBalance;
      // When the id exists but belongs to another class, the failure surfaces as
      // ClassCastException, not as the missing-view message.
      SlotEditText maximumBalance = (SlotEditText) ViewBindings.findChildViewById(rootView, id);
      if (maximumBalance == null) {
        break missingId;
      }

      id = ViewIds.restrictAccessContent;
      TextView restrictAccessContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restrictAccessContent == null) {
        break missingId;
      }

      id = ViewIds.restrictAccessLabel;
      TextView restrictAccessLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restrictAccessLabel == null) {
        break missingId;
      }

      id = ViewIds.restrictAccessLayout;
      // The restriction block's container is required as a whole, separately from its label and
      // content text views.
      ConstraintLayout restrictAccessLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (restrictAccessLayout == null) {
        break missingId;
      }

      id = ViewIds.restrictTimeLabel;
      TextView restrictTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restrictTimeLabel == null) {
        break missingId;
      }

      id = ViewIds.restrictTimeSpinner;
      SlotCustomSpinner restrictTimeSpinner = (SlotCustomSpinner) ViewBindings.findChildViewById(rootView, id);
      if (restrictTimeSpinner == null) {
        break missingId;
      }

      id = ViewIds.sessionDialogCloseBtn;
      ImageView sessionDialogCloseBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sessionDialogCloseBtn == null) {
        break missingId;
      }

      id = ViewIds.sessionLengthSpinner;
      SlotCustomSpinner sessionLengthSpinner = (SlotCustomSpinner) ViewBindings.findChildViewById(rootView, id);
      if (sessionLengthSpinner == null) {
        break missingId;
      }

      id = ViewIds.sessionReminderLabel;
      TextView sessionReminderLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sessionReminderLabel == null) {
        break missingId;
      }

      id = ViewIds.startSessionBtn;
      // LoadingButton is a custom widget type; if the view under this id has any other class, this
      // cast throws ClassCastException.
      LoadingButton startSessionBtn = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (startSessionBtn == null) {
        break missingId;
      }

      id = ViewIds.yourSessionTitle;
      TextView yourSessionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yourSessionTitle == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after all fifteen children were found, so a wrong root
      // type is reported after any missing child, not before.
      return new SlotsSpainDialogFragmentSessionStartBinding((ScrollView) rootView,
          activityReminderSpinner, freeSpinsCountLabel, maxBalanceLabel, maxSessionLabel,
          maximumBalance, restrictAccessContent, restrictAccessLabel, restrictAccessLayout,
          restrictTimeLabel, restrictTimeSpinner, sessionDialogCloseBtn, sessionLengthSpinner,
          sessionReminderLabel, startSessionBtn, yourSessionTitle);
    }
    // Example: if sessionLengthSpinner is absent, the first eleven lookups succeed and id holds
    // ViewIds.sessionLengthSpinner. The message then ends with that entry's resource name, and the
    // views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException when the id is unknown to these
    // resources, and that exception would then replace this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
