/*
 * Binds the categories drawer's pair of show buttons. inflate builds the layout, and bind finds
 * the show-all and show-selected buttons by id under a LinearLayout root. Binding fails with a
 * NullPointerException naming the first button it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class CategoriesDrawerShowButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton showAllButton;

  @NonNull
  public final AppCompatButton showSelectedButton;

  private CategoriesDrawerShowButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton showAllButton, @NonNull AppCompatButton showSelectedButton) {
    this.rootView = rootView;
    this.showAllButton = showAllButton;
    this.showSelectedButton = showSelectedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesDrawerShowButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesDrawerShowButtonsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the new LinearLayout root, since attaching
    // through inflate would return the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(Layout.categories_drawer_show_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesDrawerShowButtonsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.showAllButton;
      // If a view with this id exists but is not an AppCompatButton, the cast throws
      // ClassCastException; only a missing view takes the break.
      AppCompatButton showAllButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = ViewIds.showSelectedButton;
      AppCompatButton showSelectedButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (showSelectedButton == null) {
        break missingId;
      }

      return new CategoriesDrawerShowButtonsBinding((LinearLayout) rootView, showAllButton,
          showSelectedButton);
    }
    // Checks run in field order, so if both buttons are missing, only showAllButton is named in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
