/*
 * Binds the logged-in navigation bar: a balance container, an account dropdown image and the
 * balance value text under a RelativeLayout root. inflate builds the tree and passes its root to
 * bind, which resolves the three children in order and throws, naming the first missing id. A
 * successful bind gives final, non-null references that callers update directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class NavbarLoggedInBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountViewBalanceContainer;

  @NonNull
  public final ImageView imgViewAccountDropdown;

  @NonNull
  public final TextView txtViewAccountBalanceValue;

  private NavbarLoggedInBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accountViewBalanceContainer,
      @NonNull ImageView imgViewAccountDropdown, @NonNull TextView txtViewAccountBalanceValue) {
    this.rootView = rootView;
    this.accountViewBalanceContainer = accountViewBalanceContainer;
    this.imgViewAccountDropdown = imgViewAccountDropdown;
    this.txtViewAccountBalanceValue = txtViewAccountBalanceValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavbarLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and takes no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavbarLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back rather than parent; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(Layout.navbar_logged_in_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavbarLoggedInBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id left at the failing id.
    missingId: {
      id = ViewIds.accountViewBalanceContainer;
      LinearLayout accountViewBalanceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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

      // Throws ClassCastException if the root element is not a RelativeLayout.
      return new NavbarLoggedInBinding((RelativeLayout) rootView, accountViewBalanceContainer,
          imgViewAccountDropdown, txtViewAccountBalanceValue);
    }
    // For example, if imgViewAccountDropdown is missing, id equals ViewIds.imgViewAccountDropdown
    // here and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
