/*
 * Binds the members_menu_logout_item layout. Its LinearLayout root is exposed both through getRoot
 * and as membersMenuLogoutLayout, alongside a title TextView inside it. inflate produces the root,
 * optionally adds it to a parent, and hands it to bind, the one place that resolves and checks the
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class MembersMenuLogoutItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it with a cast, not a lookup.
   */
  @NonNull public final LinearLayout membersMenuLogoutLayout;

  @NonNull public final TextView membersMenuLogoutTitle;

  private MembersMenuLogoutItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout membersMenuLogoutLayout, @NonNull TextView membersMenuLogoutTitle) {
    this.rootView = rootView;
    this.membersMenuLogoutLayout = membersMenuLogoutLayout;
    this.membersMenuLogoutTitle = membersMenuLogoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembersMenuLogoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembersMenuLogoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.members_menu_logout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MembersMenuLogoutItemBinding.bind(root);
  }

  @NonNull
  public static MembersMenuLogoutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a root that is not a LinearLayout raises ClassCastException
      // before any lookup.
      LinearLayout membersMenuLogoutLayout = (LinearLayout) rootView;

      id = ViewIds.membersMenuLogoutTitle;
      TextView membersMenuLogoutTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (membersMenuLogoutTitle == null) {
        break missingId;
      }

      return new MembersMenuLogoutItemBinding((LinearLayout) rootView, membersMenuLogoutLayout,
          membersMenuLogoutTitle);
    }
    // The title is the only lookup, so reaching here always means membersMenuLogoutTitle was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
