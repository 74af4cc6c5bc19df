/*
 * Gives typed access to the views of the regulatory_toast_dialog_dark layout, whose LinearLayout
 * root is also exposed as regulatoryToastDialog. Both inflate overloads build the tree and pass
 * its root to bind. bind finds the closing label, the recycler view and the title by ID, and takes
 * the dialog view from the root instead of searching for it. A missing child ends bind with a
 * NullPointerException that names the child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * View binding class for layout: regulatory_toast_dialog_dark.xml
 */
public final class RegulatoryToastDialogDarkBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and reached only through getRoot. It is the same object as regulatoryToastDialog.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView regulatoryToastClosingLabel;

  /**
   * The same instance as the root view, kept under its layout name as a second field.
   */
  @NonNull
  public final LinearLayout regulatoryToastDialog;

  @NonNull
  public final RecyclerView regulatoryToastRecyclerView;

  @NonNull
  public final TextView regulatoryToastTitle;

  /**
   * Private, so instances come only from bind once every child has been found.
   */
  private RegulatoryToastDialogDarkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView regulatoryToastClosingLabel, @NonNull LinearLayout regulatoryToastDialog,
      @NonNull RecyclerView regulatoryToastRecyclerView, @NonNull TextView regulatoryToastTitle) {
    this.rootView = rootView;
    this.regulatoryToastClosingLabel = regulatoryToastClosingLabel;
    this.regulatoryToastDialog = regulatoryToastDialog;
    this.regulatoryToastRecyclerView = regulatoryToastRecyclerView;
    this.regulatoryToastTitle = regulatoryToastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegulatoryToastDialogDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller has to add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegulatoryToastDialogDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot is false so that the call returns the
    // inflated root for bind.
    View root = inflater.inflate(Layout.regulatory_toast_dialog_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegulatoryToastDialogDarkBinding bind(@NonNull View rootView) {
    int id;
    // Each search records its ID in id first, so a break carries the ID of the missing view to the
    // message after the block.
    missingId: {
      id = ViewIds.regulatoryToastClosingLabel;
      TextView regulatoryToastClosingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regulatoryToastClosingLabel == null) {
        break missingId;
      }

      // Taken from the root without a search, so it cannot be missing and needs no null check. The
      // cast does require a LinearLayout root.
      LinearLayout regulatoryToastDialog = (LinearLayout) rootView;

      id = ViewIds.regulatoryToastRecyclerView;
      RecyclerView regulatoryToastRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (regulatoryToastRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.regulatoryToastTitle;
      TextView regulatoryToastTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regulatoryToastTitle == null) {
        break missingId;
      }

      // The same root is cast again and passed both as rootView and as regulatoryToastDialog.
      return new RegulatoryToastDialogDarkBinding((LinearLayout) rootView,
          regulatoryToastClosingLabel, regulatoryToastDialog, regulatoryToastRecyclerView,
          regulatoryToastTitle);
    }
    // Reached only through a break. The resource name makes the exception name the missing view
    // instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
