/*
 * Binds one row of the members menu list: an icon, a title, and the row's LinearLayout root. bind
 * checks the icon and the title by id and throws naming the first one missing. The row layout
 * itself is taken from the root rather than searched for. inflate creates the row, optionally adds
 * it to a parent, and calls bind.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class MembersMenuDynamicListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView membersMenuCellIcon;

  @NonNull
  public final TextView membersMenuCellTitle;

  /**
   * The same object as the root returned by getRoot, exposed under its layout name.
   */
  @NonNull
  public final LinearLayout membersMenuDynamicCellLayout;

  private MembersMenuDynamicListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView membersMenuCellIcon, @NonNull TextView membersMenuCellTitle,
      @NonNull LinearLayout membersMenuDynamicCellLayout) {
    this.rootView = rootView;
    this.membersMenuCellIcon = membersMenuCellIcon;
    this.membersMenuCellTitle = membersMenuCellTitle;
    this.membersMenuDynamicCellLayout = membersMenuDynamicCellLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembersMenuDynamicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembersMenuDynamicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but defers attaching, so bind gets the row root
    // itself; attaching with a null parent would fail on addView.
    View root = inflater.inflate(Layout.members_menu_dynamic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembersMenuDynamicListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The two required lookups set id before searching, so a break always reports the view
    // actually missing.
    missingId: {
      id = ViewIds.membersMenuCellIcon;
      ImageView membersMenuCellIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (membersMenuCellIcon == null) {
        break missingId;
      }

      id = ViewIds.membersMenuCellTitle;
      TextView membersMenuCellTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (membersMenuCellTitle == null) {
        break missingId;
      }

      // The cell layout is the root itself, so it is taken by cast instead of a child lookup,
      // which searches only beneath the root. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout membersMenuDynamicCellLayout = (LinearLayout) rootView;

      return new MembersMenuDynamicListItemBinding((LinearLayout) rootView, membersMenuCellIcon,
          membersMenuCellTitle, membersMenuDynamicCellLayout);
    }
    // Reached only after a break. For example, if the title is missing, id equals
    // ViewIds.membersMenuCellTitle and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
