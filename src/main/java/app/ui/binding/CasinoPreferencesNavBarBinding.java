/*
 * Wraps an inflated navigation-bar layout whose root is a BlurView and exposes its switch, button
 * and two text views as typed fields. Callers either go through an inflate overload, which ends in
 * bind, or call bind on a view tree they already have. bind finds every required child, and a
 * binding object exists only when all of them were found. The fields are final and set once in the
 * private constructor, so a binding always points at the views of the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.utilities.BlurView;
import com.calbeza.component.widgets.SwitchWithText;

import androidx.viewbinding.ViewBinding;

public final class CasinoPreferencesNavBarBinding implements ViewBinding {
  @NonNull
  private final BlurView rootView;

  @NonNull
  public final SwitchWithText sizeSwitch;

  @NonNull
  public final AppCompatButton sortButton;

  @NonNull
  public final TextView sortByText;

  @NonNull
  public final TextView viewText;

  private CasinoPreferencesNavBarBinding(@NonNull BlurView rootView,
      @NonNull SwitchWithText sizeSwitch, @NonNull AppCompatButton sortButton,
      @NonNull TextView sortByText, @NonNull TextView viewText) {
    this.rootView = rootView;
    this.sizeSwitch = sizeSwitch;
    this.sortButton = sortButton;
    this.sortByText = sortByText;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public BlurView getRoot() {
    return rootView;
  }

  @NonNull
  public static CasinoPreferencesNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no layout parameters
    // from a container and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CasinoPreferencesNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachment is false, so inflation can build layout
    // parameters from it; attaching is done separately below, only when requested.
    View root = inflater.inflate(Layout.casino_preferences_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CasinoPreferencesNavBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.sizeSwitch;
      SwitchWithText sizeSwitch = (SwitchWithText) ViewBindings.findChildViewById(rootView, id);
      if (sizeSwitch == null) {
        break missingId;
      }

      id = ViewIds.sortButton;
      AppCompatButton sortButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = ViewIds.sortByText;
      TextView sortByText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sortByText == null) {
        break missingId;
      }

      id = ViewIds.viewText;
      TextView viewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a BlurView; by this point
      // all four children were found.
      return new CasinoPreferencesNavBarBinding((BlurView) rootView, sizeSwitch, sortButton,
          sortByText, viewText);
    }
    // Reached only by a break, so id holds the first lookup that failed; for example, if the sort
    // button is absent, id is still ViewIds.sortButton and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
