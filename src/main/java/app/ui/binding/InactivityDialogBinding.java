/*
 * Binds the inactivity dialog layout under a LinearLayout root. Its views are a button to change
 * the inactivity time, logout and remain-logged-in loading buttons, a loading wrapper, a scroll
 * view, two text views and a problem gambling helpline section. Both inflate overloads end in
 * bind, which looks up each required view in field order and stops at the first one not found. The
 * helpline section is wrapped in its own ProblemGamblingHelplineBinding rather than stored as a
 * raw view, so its children are reached through problemGamblingSection.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.LoadingButton;

public final class InactivityDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonChangeInactivityTime;

  @NonNull
  public final LoadingButton buttonLogout;

  @NonNull
  public final LoadingButton buttonRemainLoggedIn;

  /**
   * Refers to the same LinearLayout as rootView; bind fills both from one cast.
   */
  @NonNull
  public final LinearLayout lnLayoutInactivityDialog;

  @NonNull
  public final LinearLayout logOutLoadingWrapper;

  /**
   * Unlike the other fields, this holds a nested binding rather than a View.
   */
  @NonNull
  public final ProblemGamblingHelplineBinding problemGamblingSection;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewMaximumInactivityTime;

  @NonNull
  public final TextView textViewYouWillBeLoggedOutAt;

  private InactivityDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonChangeInactivityTime,
      @NonNull LoadingButton buttonLogout, @NonNull LoadingButton buttonRemainLoggedIn,
      @NonNull LinearLayout lnLayoutInactivityDialog, @NonNull LinearLayout logOutLoadingWrapper,
      @NonNull ProblemGamblingHelplineBinding problemGamblingSection,
      @NonNull ScrollView scrollView, @NonNull TextView textViewMaximumInactivityTime,
      @NonNull TextView textViewYouWillBeLoggedOutAt) {
    this.rootView = rootView;
    this.buttonChangeInactivityTime = buttonChangeInactivityTime;
    this.buttonLogout = buttonLogout;
    this.buttonRemainLoggedIn = buttonRemainLoggedIn;
    this.lnLayoutInactivityDialog = lnLayoutInactivityDialog;
    this.logOutLoadingWrapper = logOutLoadingWrapper;
    this.problemGamblingSection = problemGamblingSection;
    this.scrollView = scrollView;
    this.textViewMaximumInactivityTime = textViewMaximumInactivityTime;
    this.textViewYouWillBeLoggedOutAt = textViewYouWillBeLoggedOutAt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InactivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InactivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the dialog root; attaching to parent happens separately
    // below, and parent must be non-null in that case.
    View root = inflater.inflate(Layout.inactivity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InactivityDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.buttonChangeInactivityTime;
      AppCompatButton buttonChangeInactivityTime = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeInactivityTime == null) {
        break missingId;
      }

      id = ViewIds.buttonLogout;
      LoadingButton buttonLogout = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = ViewIds.buttonRemainLoggedIn;
      LoadingButton buttonRemainLoggedIn = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonRemainLoggedIn == null) {
        break missingId;
      }

      // No lookup for this field, so id still holds buttonRemainLoggedIn here; id is reassigned
      // before the next possible break, so that stale value is never reported.
      LinearLayout lnLayoutInactivityDialog = (LinearLayout) rootView;

      id = ViewIds.logOutLoadingWrapper;
      LinearLayout logOutLoadingWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logOutLoadingWrapper == null) {
        break missingId;
      }

      id = ViewIds.problemGamblingSection;
      // Kept as a plain View because it is only passed to ProblemGamblingHelplineBinding.bind,
      // which builds the nested binding from it.
      View problemGamblingSection = ViewBindings.findChildViewById(rootView, id);
      if (problemGamblingSection == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null; any
      // exception it throws passes straight to the caller of this bind.
      ProblemGamblingHelplineBinding binding_problemGamblingSection = ProblemGamblingHelplineBinding.bind(problemGamblingSection);

      id = ViewIds.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.textViewMaximumInactivityTime;
      TextView textViewMaximumInactivityTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMaximumInactivityTime == null) {
        break missingId;
      }

      id = ViewIds.textViewYouWillBeLoggedOutAt;
      TextView textViewYouWillBeLoggedOutAt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewYouWillBeLoggedOutAt == null) {
        break missingId;
      }

      // All eight lookups and the root cast have succeeded at this point, so every constructor
      // argument is non-null.
      return new InactivityDialogBinding((LinearLayout) rootView, buttonChangeInactivityTime,
          buttonLogout, buttonRemainLoggedIn, lnLayoutInactivityDialog, logOutLoadingWrapper,
          binding_problemGamblingSection, scrollView, textViewMaximumInactivityTime,
          textViewYouWillBeLoggedOutAt);
    }
    // For example, if buttonLogout resolves but buttonRemainLoggedIn does not, id equals
    // ViewIds.buttonRemainLoggedIn and the message is the fixed prefix followed by that resource's
    // name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
