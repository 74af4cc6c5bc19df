/*
 * Holds typed references into the casino_navbar_session_check_container layout: a LinearLayout
 * root and the ProgressBar inside it. Both inflate overloads lead into bind. bind looks up the
 * spinner below the root and throws a NullPointerException naming the resource when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class CasinoNavbarSessionCheckContainerBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ProgressBar progressBarSpinner;

  private CasinoNavbarSessionCheckContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBarSpinner) {
    this.rootView = rootView;
    this.progressBarSpinner = progressBarSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CasinoNavbarSessionCheckContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CasinoNavbarSessionCheckContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(Layout.casino_navbar_session_check_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CasinoNavbarSessionCheckContainerBinding.bind(root);
  }

  @NonNull
  public static CasinoNavbarSessionCheckContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.progressBarSpinner;
      // findChildViewById searches below rootView and never matches rootView itself.
      ProgressBar progressBarSpinner = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpinner == null) {
        break missingId;
      }

      return new CasinoNavbarSessionCheckContainerBinding((LinearLayout) rootView, progressBarSpinner);
    }
    // id still holds the constant set just before the failed lookup, so the message names the
    // missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
