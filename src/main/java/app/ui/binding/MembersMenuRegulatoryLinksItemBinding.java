/*
 * Gives typed access to a list-item layout whose root is a RelativeLayout holding an icon. bind
 * performs one child lookup, for the icon, and reuses the root itself as the cell layout field, so
 * the icon is the only view that can be reported missing. The inflate overloads produce the tree
 * from the item layout and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class MembersMenuRegulatoryLinksItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView membersMenuRegulatoryLinkCellIcon;

  /**
   * Refers to the same RelativeLayout as rootView, since bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout membersMenuRegulatoryLinkCellLayout;

  private MembersMenuRegulatoryLinksItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView membersMenuRegulatoryLinkCellIcon,
      @NonNull RelativeLayout membersMenuRegulatoryLinkCellLayout) {
    this.rootView = rootView;
    this.membersMenuRegulatoryLinkCellIcon = membersMenuRegulatoryLinkCellIcon;
    this.membersMenuRegulatoryLinkCellLayout = membersMenuRegulatoryLinkCellLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembersMenuRegulatoryLinksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembersMenuRegulatoryLinksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the item layout parameters from that
    // parent; the root is added only when attachToParent is true.
    View root = inflater.inflate(Layout.members_menu_regulatory_links_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembersMenuRegulatoryLinksItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.membersMenuRegulatoryLinkCellIcon;
      ImageView membersMenuRegulatoryLinkCellIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (membersMenuRegulatoryLinkCellIcon == null) {
        break missingId;
      }

      // The root is not part of the child search, so it is cast instead; a different root type
      // fails here with ClassCastException rather than the missing-view exception.
      RelativeLayout membersMenuRegulatoryLinkCellLayout = (RelativeLayout) rootView;

      return new MembersMenuRegulatoryLinksItemBinding((RelativeLayout) rootView, membersMenuRegulatoryLinkCellIcon, membersMenuRegulatoryLinkCellLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
