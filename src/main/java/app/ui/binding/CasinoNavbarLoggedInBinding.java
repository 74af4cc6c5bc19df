/*
 * Wraps the logged-in casino navbar layout so callers reach its balance container, dropdown image
 * and balance text through typed fields instead of repeated id lookups. Either inflate overload
 * creates the layout and hands the root to bind. bind looks up each required child in a fixed
 * order and builds the instance only when all three are found. The first missing child stops the
 * lookups and becomes a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class CasinoNavbarLoggedInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountViewBalanceContainer;

  @NonNull
  public final ImageView imgViewAccountDropdown;

  @NonNull
  public final TextView txtViewAccountBalanceValue;

  private CasinoNavbarLoggedInBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountViewBalanceContainer,
      @NonNull ImageView imgViewAccountDropdown,
      @NonNull TextView txtViewAccountBalanceValue) {
    this.rootView = rootView;
    this.accountViewBalanceContainer = accountViewBalanceContainer;
    this.imgViewAccountDropdown = imgViewAccountDropdown;
    this.txtViewAccountBalanceValue = txtViewAccountBalanceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CasinoNavbarLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CasinoNavbarLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the inflater
    // from attaching the view. Attachment happens below only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(Layout.casino_navbar_logged_in_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CasinoNavbarLoggedInBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view in the exception below.
    int id;
    missingId: {
      id = ViewIds.accountViewBalanceContainer;
      LinearLayout accountViewBalanceContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountViewBalanceContainer == null) {
        break missingId;
      }

      id = ViewIds.imgViewAccountDropdown;
      ImageView imgViewAccountDropdown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgViewAccountDropdown == null) {
        break missingId;
      }

      id = ViewIds.txtViewAccountBalanceValue;
      TextView txtViewAccountBalanceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewAccountBalanceValue == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, since this cast throws ClassCastException
      // otherwise. Each child cast above has the same rule for its own view type.
      return new CasinoNavbarLoggedInBinding((LinearLayout) rootView, accountViewBalanceContainer,
          imgViewAccountDropdown, txtViewAccountBalanceValue);
    }
    // id still holds the lookup that failed, so a missing dropdown image yields "Missing required
    // view with ID: " followed by the resource name of imgViewAccountDropdown, in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
