/*
 * Gives typed access to the show-balance switch and the divider in members_menu_show_balance_item.
 * Both inflate overloads end in bind, which looks up the divider and then the switch under the
 * root. It returns a binding only if both are present and the root is a LinearLayout; otherwise it
 * throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * Binding for the members_menu_show_balance_item layout: the show-balance switch and the divider
 * under it.
 */
public final class ShowBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View membersMenuShowBalanceDivider;

  @NonNull
  public final Switch membersMenuShowBalanceSwitch;

  private ShowBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull View membersMenuShowBalanceDivider, @NonNull Switch membersMenuShowBalanceSwitch) {
    this.rootView = rootView;
    this.membersMenuShowBalanceDivider = membersMenuShowBalanceDivider;
    this.membersMenuShowBalanceSwitch = membersMenuShowBalanceSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowBalanceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand below; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(Layout.members_menu_show_balance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowBalanceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error after the block names the view that was missing.
    int id;
    missingId: {
      id = ViewIds.membersMenuShowBalanceDivider;
      View membersMenuShowBalanceDivider = ViewBindings.findChildViewById(rootView, id);
      if (membersMenuShowBalanceDivider == null) {
        break missingId;
      }

      id = ViewIds.membersMenuShowBalanceSwitch;
      // The return type is inferred from the Switch variable, so a view of another type throws
      // ClassCastException at this assignment.
      Switch membersMenuShowBalanceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (membersMenuShowBalanceSwitch == null) {
        break missingId;
      }

      // Reached only when both children were found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ShowBalanceBinding((LinearLayout) rootView, membersMenuShowBalanceDivider,
          membersMenuShowBalanceSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both views are missing, the divider is named, because its lookup breaks out first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
