/*
 * Binds a header layout showing a game name plus two icon-and-text groups, one for a net position
 * amount and one for a session duration, each held in its own LinearLayout. bind resolves all
 * seven children by id in declaration order and only then constructs the binding, casting the root
 * to LinearLayout. An absent child stops it with an exception naming that child's resource. The
 * inflate overloads create the tree from the header layout and pass it through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class SessionHeaderNetPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameNameTextView;

  @NonNull
  public final ImageView netPositionAmountIcon;

  /**
   * Found by id as a child, unlike the root; it is a separate LinearLayout nested below rootView.
   */
  @NonNull
  public final LinearLayout netPositionAmountLayout;

  @NonNull
  public final TextView netPositionAmountTextView;

  @NonNull
  public final ImageView sessionDurationIcon;

  @NonNull
  public final LinearLayout sessionDurationLayout;

  @NonNull
  public final TextView sessionDurationTextView;

  private SessionHeaderNetPositionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gameNameTextView, @NonNull ImageView netPositionAmountIcon,
      @NonNull LinearLayout netPositionAmountLayout, @NonNull TextView netPositionAmountTextView,
      @NonNull ImageView sessionDurationIcon, @NonNull LinearLayout sessionDurationLayout,
      @NonNull TextView sessionDurationTextView) {
    this.rootView = rootView;
    this.gameNameTextView = gameNameTextView;
    this.netPositionAmountIcon = netPositionAmountIcon;
    this.netPositionAmountLayout = netPositionAmountLayout;
    this.netPositionAmountTextView = netPositionAmountTextView;
    this.sessionDurationIcon = sessionDurationIcon;
    this.sessionDurationLayout = sessionDurationLayout;
    this.sessionDurationTextView = sessionDurationTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionHeaderNetPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root is detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionHeaderNetPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater; addView below performs the attachment, so the
    // view passed to bind is always the inflated layout root rather than the parent.
    View root = inflater.inflate(Layout.session_header_net_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionHeaderNetPositionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The seven lookups run in this order and stop at the first null, so a layout missing both
      // the amount icon and the duration text reports only the amount icon.
      id = ViewIds.gameNameTextView;
      TextView gameNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameNameTextView == null) {
        break missingId;
      }

      id = ViewIds.netPositionAmountIcon;
      ImageView netPositionAmountIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (netPositionAmountIcon == null) {
        break missingId;
      }

      id = ViewIds.netPositionAmountLayout;
      LinearLayout netPositionAmountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (netPositionAmountLayout == null) {
        break missingId;
      }

      id = ViewIds.netPositionAmountTextView;
      TextView netPositionAmountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (netPositionAmountTextView == null) {
        break missingId;
      }

      id = ViewIds.sessionDurationIcon;
      ImageView sessionDurationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sessionDurationIcon == null) {
        break missingId;
      }

      id = ViewIds.sessionDurationLayout;
      LinearLayout sessionDurationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sessionDurationLayout == null) {
        break missingId;
      }

      id = ViewIds.sessionDurationTextView;
      TextView sessionDurationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sessionDurationTextView == null) {
        break missingId;
      }

      // The root cast is the last step, so a wrong root type surfaces as ClassCastException only
      // after every child lookup succeeded.
      return new SessionHeaderNetPositionBinding((LinearLayout) rootView, gameNameTextView,
          netPositionAmountIcon, netPositionAmountLayout, netPositionAmountTextView,
          sessionDurationIcon, sessionDurationLayout, sessionDurationTextView);
    }
    // The message joins the fixed prefix with the full resource name that getResourceName returns
    // for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
