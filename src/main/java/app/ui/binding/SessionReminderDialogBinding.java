/*
 * Binds the session reminder dialog layout: two body texts, a title, a close image and a
 * LoadingButton for starting a new session, all under a ScrollView root. inflate creates the tree
 * and passes its root to bind. bind finds the five required children in order and throws with the
 * resource name of the first one missing. On success every field is final and non-null, and
 * getRoot returns the ScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.LoadingButton;

public final class SessionReminderDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView gamblingContent;

  @NonNull
  public final TextView gamblingContentTwo;

  @NonNull
  public final ImageView setupCloseBtn;

  @NonNull
  public final TextView setupSessionTitle;

  @NonNull
  public final LoadingButton startNewSessionBtn;

  /**
   * Reachable only through bind, which has already checked every argument.
   */
  private SessionReminderDialogBinding(@NonNull ScrollView rootView,
      @NonNull TextView gamblingContent, @NonNull TextView gamblingContentTwo,
      @NonNull ImageView setupCloseBtn, @NonNull TextView setupSessionTitle,
      @NonNull LoadingButton startNewSessionBtn) {
    this.rootView = rootView;
    this.gamblingContent = gamblingContent;
    this.gamblingContentTwo = gamblingContentTwo;
    this.setupCloseBtn = setupCloseBtn;
    this.setupSessionTitle = setupSessionTitle;
    this.startNewSessionBtn = startNewSessionBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionReminderDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned; parent only provides layout params.
    View root = inflater.inflate(Layout.slots_spain_session_reminder_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionReminderDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup exits to the throw, leaving id at the id that failed.
    missingId: {
      id = ViewIds.gamblingContent;
      TextView gamblingContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gamblingContent == null) {
        break missingId;
      }

      id = ViewIds.gamblingContentTwo;
      TextView gamblingContentTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gamblingContentTwo == null) {
        break missingId;
      }

      id = ViewIds.setupCloseBtn;
      ImageView setupCloseBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (setupCloseBtn == null) {
        break missingId;
      }

      id = ViewIds.setupSessionTitle;
      TextView setupSessionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupSessionTitle == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only if all four earlier views were found.
      id = ViewIds.startNewSessionBtn;
      LoadingButton startNewSessionBtn = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (startNewSessionBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new SessionReminderDialogBinding((ScrollView) rootView, gamblingContent,
          gamblingContentTwo, setupCloseBtn, setupSessionTitle, startNewSessionBtn);
    }
    // For example, a missing gamblingContentTwo leaves id at ViewIds.gamblingContentTwo, and the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
