/*
 * Gives typed access to the join and login buttons of the logged-out navbar layout. inflate
 * creates the layout, optionally attaches it, and passes its root to bind. bind looks up the join
 * button, then the login button, and throws a NullPointerException naming the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class CasinoNavbarLoggedOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnJoin;

  @NonNull
  public final AppCompatButton btnLogin;

  private CasinoNavbarLoggedOutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnJoin, @NonNull AppCompatButton btnLogin) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CasinoNavbarLoggedOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CasinoNavbarLoggedOutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to the parent in the next
    // step, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(Layout.casino_navbar_logged_out_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CasinoNavbarLoggedOutBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view in the exception below.
    int id;
    missingId: {
      id = ViewIds.btnJoin;
      AppCompatButton btnJoin = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = ViewIds.btnLogin;
      AppCompatButton btnLogin = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // Only reached once both buttons are found. A root that is not a LinearLayout makes this
      // cast fail with ClassCastException.
      return new CasinoNavbarLoggedOutBinding((LinearLayout) rootView, btnJoin, btnLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
