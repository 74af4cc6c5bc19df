/*
 * Wraps the members_menu_account_links layout, whose LinearLayout root holds a single
 * RecyclerView. The inflate overloads inflate the layout and pass it to bind. bind finds the
 * RecyclerView by id and either returns the binding or throws a NullPointerException that names
 * the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class MembersMenuAccountLinksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView membersMenuAccountLinksRecyclerView;

  /**
   * Private, so the RecyclerView field is set only after bind has confirmed it is present.
   */
  private MembersMenuAccountLinksBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView membersMenuAccountLinksRecyclerView) {
    this.rootView = rootView;
    this.membersMenuAccountLinksRecyclerView = membersMenuAccountLinksRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembersMenuAccountLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembersMenuAccountLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the method gets the inflated LinearLayout back instead of parent;
    // parent only supplies layout params here.
    View root = inflater.inflate(Layout.members_menu_account_links, parent, false);
    // Callers that pass true must also pass a parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembersMenuAccountLinksBinding bind(@NonNull View rootView) {
    // Any missing child view jumps to the exception below.
    int id;
    missingId: {
      // With only one lookup, the exception can only ever name
      // membersMenuAccountLinksRecyclerView.
      id = ViewIds.membersMenuAccountLinksRecyclerView;
      RecyclerView membersMenuAccountLinksRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (membersMenuAccountLinksRecyclerView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens after the lookup, so a root of another type
      // fails here with ClassCastException.
      return new MembersMenuAccountLinksBinding((LinearLayout) rootView, membersMenuAccountLinksRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
