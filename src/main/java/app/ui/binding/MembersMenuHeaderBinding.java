/*
 * Gives typed access to the members menu header: the deposit container, the refresh-balance
 * button, the balance column, the balance text and the username text. inflate creates the header
 * row and passes its root to bind. bind looks these five children up one after another and builds
 * the binding only when all are found. The first absent child stops the walk with a
 * NullPointerException naming its id. A child of the wrong type, or a root that is not a
 * RelativeLayout, fails with ClassCastException instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class MembersMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a LinearLayout rather than a button, so the view with this id in the layout must be a
   * LinearLayout for the cast in bind to succeed.
   */
  @NonNull
  public final LinearLayout buttonDeposit;

  @NonNull
  public final ImageButton imageButtonRefreshBalance;

  @NonNull
  public final RelativeLayout relativeLayoutBalanceColumn;

  @NonNull
  public final TextView textViewBalance;

  @NonNull
  public final TextView textViewUsername;

  private MembersMenuHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonDeposit, @NonNull ImageButton imageButtonRefreshBalance,
      @NonNull RelativeLayout relativeLayoutBalanceColumn, @NonNull TextView textViewBalance,
      @NonNull TextView textViewUsername) {
    this.rootView = rootView;
    this.buttonDeposit = buttonDeposit;
    this.imageButtonRefreshBalance = imageButtonRefreshBalance;
    this.relativeLayoutBalanceColumn = relativeLayoutBalanceColumn;
    this.textViewBalance = textViewBalance;
    this.textViewUsername = textViewUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembersMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembersMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent only to get layout params. attachToParent true adds it
    // manually below, and therefore needs a non-null parent.
    View root = inflater.inflate(Layout.members_menu_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembersMenuHeaderBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view in the exception below.
    int id;
    missingId: {
      id = ViewIds.buttonDeposit;
      LinearLayout buttonDeposit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonDeposit == null) {
        break missingId;
      }

      id = ViewIds.imageButtonRefreshBalance;
      ImageButton imageButtonRefreshBalance =
          (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRefreshBalance == null) {
        break missingId;
      }

      id = ViewIds.relativeLayoutBalanceColumn;
      RelativeLayout relativeLayoutBalanceColumn =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBalanceColumn == null) {
        break missingId;
      }

      id = ViewIds.textViewBalance;
      TextView textViewBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBalance == null) {
        break missingId;
      }

      id = ViewIds.textViewUsername;
      TextView textViewUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUsername == null) {
        break missingId;
      }

      return new MembersMenuHeaderBinding((RelativeLayout) rootView, buttonDeposit,
          imageButtonRefreshBalance, relativeLayoutBalanceColumn, textViewBalance, textViewUsername);
    }
    // Example: with every child present except textViewUsername, four lookups succeed and id is
    // left at textViewUsername, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
