/*
 * Binds the dualdrop_summary layout into a caller's parent and exposes its three text views.
 * Unlike the other bindings here, it has no detached inflate. inflate adds the layout's views
 * straight into the parent and then binds against that parent, so getRoot returns the parent
 * rather than a view created from this layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class DualDropSummaryBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind was given, not a view inflated from
   * this layout.
   */
  @NonNull private final View rootView;

  @NonNull public final TextView textViewCommunityDescription;

  @NonNull public final TextView textViewMoreDetails;

  @NonNull public final TextView textViewWeeklyDescription;

  private DualDropSummaryBinding(@NonNull View rootView,
      @NonNull TextView textViewCommunityDescription, @NonNull TextView textViewMoreDetails,
      @NonNull TextView textViewWeeklyDescription) {
    this.rootView = rootView;
    this.textViewCommunityDescription = textViewCommunityDescription;
    this.textViewMoreDetails = textViewMoreDetails;
    this.textViewWeeklyDescription = textViewWeeklyDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DualDropSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view. For example, if
      // textViewMoreDetails is absent, textViewWeeklyDescription is never searched.
      id = ViewIds.textViewCommunityDescription;
      TextView textViewCommunityDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewCommunityDescription == null) {
        break missingId;
      }

      id = ViewIds.textViewMoreDetails;
      TextView textViewMoreDetails = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewMoreDetails == null) {
        break missingId;
      }

      id = ViewIds.textViewWeeklyDescription;
      TextView textViewWeeklyDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewWeeklyDescription == null) {
        break missingId;
      }

      return new DualDropSummaryBinding((View) rootView, textViewCommunityDescription,
          textViewMoreDetails, textViewWeeklyDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DualDropSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit despite @NonNull. The two-argument inflate below attaches the views
    // only to a non-null parent, and binding then needs that same parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(Layout.dualdrop_summary, parent);
    return DualDropSummaryBinding.bind(parent);
  }
}
