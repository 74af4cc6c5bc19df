/*
 * Provides typed access to the user_country_location_restricted layout: four guidelines, two
 * TextViews and a FrameLayout for logos, all within a ConstraintLayout root that also serves as
 * scrollView. Inflation goes through the three-argument inflate, which leaves attaching to an
 * explicit addView, and every path ends in bind. bind resolves the children in field order and
 * stops at the first absent one. It turns that id into a resource name for the
 * NullPointerException it throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class UserCountryLocationRestrictedBinding implements ViewBinding {
  /**
   * Also the value of scrollView; both references point at the same ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Guideline guidelineLogos;

  @NonNull public final Guideline guidelineMessageEnd;

  @NonNull public final Guideline guidelineMessageStart;

  @NonNull public final Guideline guidelineMessagesViewGroup;

  /**
   * Not looked up: bind casts the root into this field, because findChildViewById skips the view
   * it is called on.
   */
  @NonNull public final ConstraintLayout scrollView;

  @NonNull public final TextView textViewDownload;

  @NonNull public final TextView textViewUnavailable;

  @NonNull public final FrameLayout viewGroupLogos;

  private UserCountryLocationRestrictedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLogos, @NonNull Guideline guidelineMessageEnd,
      @NonNull Guideline guidelineMessageStart, @NonNull Guideline guidelineMessagesViewGroup,
      @NonNull ConstraintLayout scrollView, @NonNull TextView textViewDownload,
      @NonNull TextView textViewUnavailable, @NonNull FrameLayout viewGroupLogos) {
    this.rootView = rootView;
    this.guidelineLogos = guidelineLogos;
    this.guidelineMessageEnd = guidelineMessageEnd;
    this.guidelineMessageStart = guidelineMessageStart;
    this.guidelineMessagesViewGroup = guidelineMessagesViewGroup;
    this.scrollView = scrollView;
    this.textViewDownload = textViewDownload;
    this.textViewUnavailable = textViewUnavailable;
    this.viewGroupLogos = viewGroupLogos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCountryLocationRestrictedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCountryLocationRestrictedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so inflate returns this layout's
    // root. Attaching with a null parent throws at addView.
    View root = inflater.inflate(Layout.user_country_location_restricted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return UserCountryLocationRestrictedBinding.bind(root);
  }

  @NonNull
  public static UserCountryLocationRestrictedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four guideline ids use underscore names such as guideline_logos while the fields are
      // camelCase. The error message therefore shows the resource name, not the field name.
      id = ViewIds.guideline_logos;
      Guideline guidelineLogos = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineLogos == null) {
        break missingId;
      }

      id = ViewIds.guideline_message_end;
      Guideline guidelineMessageEnd = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessageEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_message_start;
      Guideline guidelineMessageStart = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessageStart == null) {
        break missingId;
      }

      id = ViewIds.guideline_messages_viewGroup;
      Guideline guidelineMessagesViewGroup = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessagesViewGroup == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException. By this point
      // the guidelines have been found, but the text views have not yet been checked.
      ConstraintLayout scrollView = (ConstraintLayout) rootView;

      id = ViewIds.textViewDownload;
      TextView textViewDownload = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewDownload == null) {
        break missingId;
      }

      id = ViewIds.textViewUnavailable;
      TextView textViewUnavailable = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewUnavailable == null) {
        break missingId;
      }

      // viewGroupLogos is checked last, so reaching the return means all seven looked-up children
      // exist.
      id = ViewIds.viewGroupLogos;
      FrameLayout viewGroupLogos = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewGroupLogos == null) {
        break missingId;
      }

      return new UserCountryLocationRestrictedBinding((ConstraintLayout) rootView, guidelineLogos,
          guidelineMessageEnd, guidelineMessageStart, guidelineMessagesViewGroup, scrollView,
          textViewDownload, textViewUnavailable, viewGroupLogos);
    }
    // If several views are missing, only the first in lookup order is reported. For example, with
    // textViewDownload and viewGroupLogos both absent, the message names textViewDownload's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
