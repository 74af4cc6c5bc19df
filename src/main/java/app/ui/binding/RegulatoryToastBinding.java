/*
 * Binds the dark regulatory toast layout, exposing a detail label and its value as two TextViews
 * on a ConstraintLayout root. inflate creates Layout.basic_regulatory_toast_dark and calls bind.
 * bind checks the label first, then the value, and throws an exception naming the first id that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class RegulatoryToastBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Paired with regulatoryItemDetailValue; both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView regulatoryItemDetail;

  @NonNull
  public final TextView regulatoryItemDetailValue;

  private RegulatoryToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView regulatoryItemDetail, @NonNull TextView regulatoryItemDetailValue) {
    this.rootView = rootView;
    this.regulatoryItemDetail = regulatoryItemDetail;
    this.regulatoryItemDetailValue = regulatoryItemDetailValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegulatoryToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegulatoryToastBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(Layout.basic_regulatory_toast_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegulatoryToastBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // If both views are absent, the error names regulatoryItemDetail, since the labeled block is
      // left at the first failed check.
      id = ViewIds.regulatoryItemDetail;
      TextView regulatoryItemDetail =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (regulatoryItemDetail == null) {
        break missingId;
      }

      id = ViewIds.regulatoryItemDetailValue;
      TextView regulatoryItemDetailValue =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (regulatoryItemDetailValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RegulatoryToastBinding((ConstraintLayout) rootView, regulatoryItemDetail,
          regulatoryItemDetailValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
