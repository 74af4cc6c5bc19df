/*
 * Wraps the session header layout with its elapsed-time text, an image link and a text link,
 * exposed under camel-case field names while the ids keep their underscore names. inflate builds
 * the layout and hands its root to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class SessionHeaderDkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView elapsedTimeSessionTextview;

  @NonNull
  public final ImageView gamblingAuthorityLink;

  @NonNull
  public final TextView rgLink;

  private SessionHeaderDkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView elapsedTimeSessionTextview,
      @NonNull ImageView gamblingAuthorityLink,
      @NonNull TextView rgLink) {
    this.rootView = rootView;
    this.elapsedTimeSessionTextview = elapsedTimeSessionTextview;
    this.gamblingAuthorityLink = gamblingAuthorityLink;
    this.rgLink = rgLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionHeaderDkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionHeaderDkBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; it is added manually below, so a true attachToParent
    // flag needs a non-null parent.
    View root = inflater.inflate(Layout.session_header_dk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionHeaderDkBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view in the exception below.
    int id;
    missingId: {
      // The id constant uses underscores while the field is camel case, so renaming one side does
      // not rename the other.
      id = ViewIds.elapsed_time_session_textview;
      TextView elapsedTimeSessionTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (elapsedTimeSessionTextview == null) {
        break missingId;
      }

      id = ViewIds.gambling_authority_link;
      ImageView gamblingAuthorityLink = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gamblingAuthorityLink == null) {
        break missingId;
      }

      id = ViewIds.rg_link;
      TextView rgLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rgLink == null) {
        break missingId;
      }

      // Reached only when all three children exist. The RelativeLayout cast throws
      // ClassCastException for any other root.
      return new SessionHeaderDkBinding((RelativeLayout) rootView, elapsedTimeSessionTextview,
          gamblingAuthorityLink, rgLink);
    }
    // If only rg_link is missing, the first two lookups pass and id still holds rg_link, so the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
