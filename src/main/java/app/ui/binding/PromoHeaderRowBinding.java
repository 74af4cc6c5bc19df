/*
 * Binds the promo header row layout, whose only named child is a RecyclerView. inflate creates
 * Layout.promoheader_row_container and passes it to bind. bind finds that child, throws an
 * exception naming its id if it is absent, and otherwise wraps it together with the LinearLayout
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class PromoHeaderRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as found; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewPromoHeader;

  private PromoHeaderRowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewPromoHeader) {
    this.rootView = rootView;
    this.recyclerViewPromoHeader = recyclerViewPromoHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(Layout.promoheader_row_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoHeaderRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With a single lookup, the error path can only ever name recyclerViewPromoHeader.
    missingId: {
      id = ViewIds.recyclerViewPromoHeader;
      RecyclerView recyclerViewPromoHeader =
          (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPromoHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even though the child
      // was found.
      return new PromoHeaderRowBinding((LinearLayout) rootView, recyclerViewPromoHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
