/*
 * Wraps the members menu account grid layout, a FrameLayout holding one RecyclerView. inflate
 * creates the tree and passes its root to bind. bind fails with the resource name of the
 * RecyclerView's id if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class MembersMenuAccountGridBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView membersMenuAccountGridRecyclerView;

  private MembersMenuAccountGridBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView membersMenuAccountGridRecyclerView) {
    this.rootView = rootView;
    this.membersMenuAccountGridRecyclerView = membersMenuAccountGridRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembersMenuAccountGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches the root nor gives it a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembersMenuAccountGridBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params; attaching happens below when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(Layout.members_menu_account_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembersMenuAccountGridBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, a break here always reports membersMenuAccountGridRecyclerView.
    missingId: {
      id = ViewIds.membersMenuAccountGridRecyclerView;
      RecyclerView membersMenuAccountGridRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (membersMenuAccountGridRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new MembersMenuAccountGridBinding((FrameLayout) rootView,
          membersMenuAccountGridRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
