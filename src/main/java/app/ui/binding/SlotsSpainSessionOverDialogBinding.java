/*
 * Exposes the ten child views of a dialog layout rooted in a ConstraintLayout: a guideline, a
 * LoadingButton and eight text views. bind resolves them one by one in declaration order and
 * throws on the first one that is missing, reporting that id's resource name. Only after all ten
 * are found does the private constructor store them. The inflate overloads create the views from
 * the layout resource and route them through bind, and getRoot returns the root passed to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.LoadingButton;

public final class SlotsSpainSessionOverDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper rather than visible content, yet bind still requires
   * it, so removing it from the layout makes every bind of this dialog fail.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final LoadingButton okBtn;

  @NonNull
  public final TextView restrictFutureSession;

  @NonNull
  public final TextView sessionBalanceLabel;

  @NonNull
  public final TextView sessionBalanceValue;

  @NonNull
  public final TextView sessionOverTitle;

  @NonNull
  public final TextView totalStakesLabel;

  @NonNull
  public final TextView totalStakesValue;

  @NonNull
  public final TextView totalWinsLabel;

  @NonNull
  public final TextView totalWinsValue;

  private SlotsSpainSessionOverDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull LoadingButton okBtn,
      @NonNull TextView restrictFutureSession, @NonNull TextView sessionBalanceLabel,
      @NonNull TextView sessionBalanceValue, @NonNull TextView sessionOverTitle,
      @NonNull TextView totalStakesLabel, @NonNull TextView totalStakesValue,
      @NonNull TextView totalWinsLabel, @NonNull TextView totalWinsValue) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.okBtn = okBtn;
    this.restrictFutureSession = restrictFutureSession;
    this.sessionBalanceLabel = sessionBalanceLabel;
    this.sessionBalanceValue = sessionBalanceValue;
    this.sessionOverTitle = sessionOverTitle;
    this.totalStakesLabel = totalStakesLabel;
    this.totalStakesValue = totalStakesValue;
    this.totalWinsLabel = totalWinsLabel;
    this.totalWinsValue = totalWinsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotsSpainSessionOverDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from centerGuideline to totalWinsValue; reordering them changes which id is
    // reported when more than one view is missing.
    missingId: {
      id = ViewIds.centerGuideline;
      Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = ViewIds.okBtn;
      LoadingButton okBtn = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = ViewIds.restrictFutureSession;
      TextView restrictFutureSession = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restrictFutureSession == null) {
        break missingId;
      }

      // Label and value views are looked up as separate children, so each label and its value must
      // both be present.
      id = ViewIds.sessionBalanceLabel;
      TextView sessionBalanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sessionBalanceLabel == null) {
        break missingId;
      }

      id = ViewIds.sessionBalanceValue;
      TextView sessionBalanceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sessionBalanceValue == null) {
        break missingId;
      }

      id = ViewIds.sessionOverTitle;
      TextView sessionOverTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sessionOverTitle == null) {
        break missingId;
      }

      id = ViewIds.totalStakesLabel;
      TextView totalStakesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalStakesLabel == null) {
        break missingId;
      }

      id = ViewIds.totalStakesValue;
      TextView totalStakesValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalStakesValue == null) {
        break missingId;
      }

      id = ViewIds.totalWinsLabel;
      TextView totalWinsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalWinsLabel == null) {
        break missingId;
      }

      id = ViewIds.totalWinsValue;
      TextView totalWinsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalWinsValue == null) {
        break missingId;
      }

      // All ten lookups have passed here; the root cast still throws ClassCastException if bind is
      // handed something other than a ConstraintLayout.
      return new SlotsSpainSessionOverDialogBinding((ConstraintLayout) rootView, centerGuideline,
          okBtn, restrictFutureSession, sessionBalanceLabel, sessionBalanceValue, sessionOverTitle,
          totalStakesLabel, totalStakesValue, totalWinsLabel, totalWinsValue);
    }
    // Example: with okBtn and totalWinsValue both missing, the second lookup breaks out, so the
    // message names okBtn only and totalWinsValue is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SlotsSpainSessionOverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller places getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlotsSpainSessionOverDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater supply layout params while attaching stays false here; a
    // true attachToParent triggers addView below, which fails if parent is null.
    View root = inflater.inflate(Layout.slots_spain_session_over_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
