/*
 * Binds the members menu tab label layout, a LinearLayout root with one TextView. inflate builds
 * the tree and bind finds the label, throwing with the id's resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class MembersMenuTabLabelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewTabLabel;

  private MembersMenuTabLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewTabLabel) {
    this.rootView = rootView;
    this.textViewTabLabel = textViewTabLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembersMenuTabLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembersMenuTabLabelBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; addView below does the attach and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(Layout.members_menu_tab_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembersMenuTabLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.textViewTabLabel;
      TextView textViewTabLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTabLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type gives ClassCastException rather
      // than the missing-view error.
      return new MembersMenuTabLabelBinding((LinearLayout) rootView, textViewTabLabel);
    }
    // Reached only when textViewTabLabel was not found, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
