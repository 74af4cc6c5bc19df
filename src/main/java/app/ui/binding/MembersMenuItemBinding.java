/*
 * Binds the members menu list item layout, exposing its icon and icon container, title, message
 * counter and counter container as typed fields. inflate creates
 * Layout.members_menu_user_messages_list_item and calls bind. bind looks up five children in order
 * and throws on the first one that is absent. The root must be a RelativeLayout and serves twice,
 * as getRoot's result and as membersMenuDynamicCellLayout.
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
import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class MembersMenuItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView membersMenuCellIcon;

  @NonNull
  public final RelativeLayout membersMenuCellIconContainer;

  @NonNull
  public final TextView membersMenuCellTitle;

  /**
   * Same object as rootView; bind takes it straight from the root because findChildViewById
   * searches only the root's children.
   */
  @NonNull
  public final RelativeLayout membersMenuDynamicCellLayout;

  @NonNull
  public final TextView membersMenuMessagesCounter;

  @NonNull
  public final LinearLayout membersMenuMessagesCounterContainer;

  private MembersMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView membersMenuCellIcon, @NonNull RelativeLayout membersMenuCellIconContainer,
      @NonNull TextView membersMenuCellTitle, @NonNull RelativeLayout membersMenuDynamicCellLayout,
      @NonNull TextView membersMenuMessagesCounter,
      @NonNull LinearLayout membersMenuMessagesCounterContainer) {
    this.rootView = rootView;
    this.membersMenuCellIcon = membersMenuCellIcon;
    this.membersMenuCellIconContainer = membersMenuCellIconContainer;
    this.membersMenuCellTitle = membersMenuCellTitle;
    this.membersMenuDynamicCellLayout = membersMenuDynamicCellLayout;
    this.membersMenuMessagesCounter = membersMenuMessagesCounter;
    this.membersMenuMessagesCounterContainer = membersMenuMessagesCounterContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembersMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembersMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(Layout.members_menu_user_messages_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembersMenuItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookup order is icon, icon container, title, counter, counter container; if only the
      // counter is missing, the three earlier lookups pass and the error names
      // membersMenuMessagesCounter.
      id = ViewIds.membersMenuCellIcon;
      ImageView membersMenuCellIcon =
          (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (membersMenuCellIcon == null) {
        break missingId;
      }

      id = ViewIds.membersMenuCellIconContainer;
      RelativeLayout membersMenuCellIconContainer =
          (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (membersMenuCellIconContainer == null) {
        break missingId;
      }

      id = ViewIds.membersMenuCellTitle;
      TextView membersMenuCellTitle =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (membersMenuCellTitle == null) {
        break missingId;
      }

      // No id is assigned here, so id still names the title; if the root is not a RelativeLayout,
      // this cast throws ClassCastException rather than the missing-view error.
      RelativeLayout membersMenuDynamicCellLayout = (RelativeLayout) rootView;

      id = ViewIds.membersMenuMessagesCounter;
      TextView membersMenuMessagesCounter =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (membersMenuMessagesCounter == null) {
        break missingId;
      }

      id = ViewIds.membersMenuMessagesCounterContainer;
      LinearLayout membersMenuMessagesCounterContainer =
          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (membersMenuMessagesCounterContainer == null) {
        break missingId;
      }

      // rootView is cast again here; both casts yield the same object, so the root field and
      // membersMenuDynamicCellLayout are the same reference.
      return new MembersMenuItemBinding((RelativeLayout) rootView, membersMenuCellIcon,
          membersMenuCellIconContainer, membersMenuCellTitle, membersMenuDynamicCellLayout,
          membersMenuMessagesCounter, membersMenuMessagesCounterContainer);
    }
    // id holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
