/*
 * Gives typed access to the views of the session_header_row layout. Both inflate overloads end in
 * bind, which looks up the elapsed-time text, the gambling-authority image and the rg_link text
 * under the given root. If all three are found it builds the binding; otherwise it throws, naming
 * the first id it could not find. The root view is exposed twice, through getRoot and through
 * sessionHeaderRowContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbeza.component.R;

/**
 * View binding for {@code R.layout.session_header_row}.
 */
public final class SessionHeaderRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView elapsedTimeSessionTextview;

  @NonNull
  public final ImageView gamblingAuthorityLink;

  @NonNull
  public final TextView rgLink;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout sessionHeaderRowContainer;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its null check
   * there.
   */
  private SessionHeaderRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView elapsedTimeSessionTextview, @NonNull ImageView gamblingAuthorityLink,
      @NonNull TextView rgLink, @NonNull RelativeLayout sessionHeaderRowContainer) {
    this.rootView = rootView;
    this.elapsedTimeSessionTextview = elapsedTimeSessionTextview;
    this.gamblingAuthorityLink = gamblingAuthorityLink;
    this.rgLink = rgLink;
    this.sessionHeaderRowContainer = sessionHeaderRowContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the addView below.
    // With attachToParent true and a null parent, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.session_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionHeaderRowBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported. If both the elapsed-time text and rg_link are
    // absent, only elapsed_time_session_textview is named.
    missingId: {
      id = R.id.elapsed_time_session_textview;
      TextView elapsedTimeSessionTextview = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (elapsedTimeSessionTextview == null) {
        break missingId;
      }

      id = R.id.gambling_authority_link;
      // A view under this id that is not an ImageView throws ClassCastException here rather than
      // the missing-view error.
      ImageView gamblingAuthorityLink = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gamblingAuthorityLink == null) {
        break missingId;
      }

      id = R.id.rg_link;
      TextView rgLink = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rgLink == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it adds no missing-view case.
      RelativeLayout sessionHeaderRowContainer = (RelativeLayout) rootView;

      // Throws ClassCastException if the layout root is not a RelativeLayout. Both root fields
      // receive this same object.
      return new SessionHeaderRowBinding((RelativeLayout) rootView, elapsedTimeSessionTextview,
          gamblingAuthorityLink, rgLink, sessionHeaderRowContainer);
    }
    // The name comes back in "package:type/entry" form and is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the first two views are found and rg_link is not, id still holds
    // R.id.rg_link, so the message ends in id/rg_link.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
