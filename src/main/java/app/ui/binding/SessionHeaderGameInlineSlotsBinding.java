/*
 * Exposes the session_header_game_inline_slots views under a LinearLayout root: a clock ImageView
 * and four TextViews for remaining time, balance, stakes and wins. The inflate overloads build
 * that root, optionally add it to a parent, and pass it to bind. bind alone resolves the five
 * children and either returns the populated binding or throws. Nothing here sets any text; callers
 * write to the public fields after binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class SessionHeaderGameInlineSlotsBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot. Unlike some other bindings in this package, no
   * field aliases it.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView clockIcon;

  @NonNull public final TextView remainingTimeSessionTextView;

  @NonNull public final TextView sessionBalanceTextView;

  @NonNull public final TextView sessionStakesTextView;

  @NonNull public final TextView sessionWinsTextView;

  private SessionHeaderGameInlineSlotsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clockIcon, @NonNull TextView remainingTimeSessionTextView,
      @NonNull TextView sessionBalanceTextView, @NonNull TextView sessionStakesTextView,
      @NonNull TextView sessionWinsTextView) {
    this.rootView = rootView;
    this.clockIcon = clockIcon;
    this.remainingTimeSessionTextView = remainingTimeSessionTextView;
    this.sessionBalanceTextView = sessionBalanceTextView;
    this.sessionStakesTextView = sessionStakesTextView;
    this.sessionWinsTextView = sessionWinsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionHeaderGameInlineSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: with a null parent, the root gets no parent layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionHeaderGameInlineSlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, so the returned View is always
    // this layout's root.
    View root = inflater.inflate(Layout.session_header_game_inline_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SessionHeaderGameInlineSlotsBinding.bind(root);
  }

  @NonNull
  public static SessionHeaderGameInlineSlotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five lookups run in field order. id is updated before each one so the code after the
      // block can report which lookup failed.
      id = ViewIds.clockIcon;
      ImageView clockIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      id = ViewIds.remainingTimeSessionTextView;
      TextView remainingTimeSessionTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeSessionTextView == null) {
        break missingId;
      }

      id = ViewIds.sessionBalanceTextView;
      TextView sessionBalanceTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sessionBalanceTextView == null) {
        break missingId;
      }

      id = ViewIds.sessionStakesTextView;
      TextView sessionStakesTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sessionStakesTextView == null) {
        break missingId;
      }

      id = ViewIds.sessionWinsTextView;
      TextView sessionWinsTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sessionWinsTextView == null) {
        break missingId;
      }

      // The root cast happens only after every child has been found, so a wrong root type surfaces
      // here as ClassCastException.
      return new SessionHeaderGameInlineSlotsBinding((LinearLayout) rootView, clockIcon,
          remainingTimeSessionTextView, sessionBalanceTextView, sessionStakesTextView,
          sessionWinsTextView);
    }
    // Example: if sessionStakesTextView is missing, id equals ViewIds.sessionStakesTextView and
    // the message ends with that resource's full name. sessionWinsTextView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
