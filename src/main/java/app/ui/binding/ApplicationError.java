/*
 * Binds the views of the application error layout to typed fields. inflate builds the tree from
 * R.layout.application_error, optionally adds it to a parent and always passes it to bind. bind
 * finds the six required children by ID in a fixed order and throws on the first one that is
 * absent. Otherwise it passes them, with the root, to the private constructor, and getRoot returns
 * that inflated root.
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

import com.calbeza.component.R;

/**
 * View binding for {@code R.layout.application_error}.
 */
public final class ApplicationError implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLogos;

  @NonNull
  public final Guideline guidelineMessageEnd;

  @NonNull
  public final Guideline guidelineMessageStart;

  @NonNull
  public final Guideline guidelineMessagesViewGroup;

  /**
   * Set from the root itself, not from a child, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout scrollView;

  @NonNull
  public final TextView textViewUnavailable;

  @NonNull
  public final FrameLayout viewGroupLogos;

  private ApplicationError(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineLogos,
      @NonNull Guideline guidelineMessageEnd, @NonNull Guideline guidelineMessageStart,
      @NonNull Guideline guidelineMessagesViewGroup, @NonNull ConstraintLayout scrollView,
      @NonNull TextView textViewUnavailable, @NonNull FrameLayout viewGroupLogos) {
    this.rootView = rootView;
    this.guidelineLogos = guidelineLogos;
    this.guidelineMessageEnd = guidelineMessageEnd;
    this.guidelineMessageStart = guidelineMessageStart;
    this.guidelineMessagesViewGroup = guidelineMessagesViewGroup;
    this.scrollView = scrollView;
    this.textViewUnavailable = textViewUnavailable;
    this.viewGroupLogos = viewGroupLogos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplicationError inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplicationError inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root here; attaching happens in the next
    // step, which calls addView on parent and so requires it to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.application_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationError bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id naming the first
    // missing view. If guideline_message_start is absent, the first two lookups succeed, the third
    // breaks, and the remaining IDs are never checked.
    missingId: {
      id = R.id.guideline_logos;
      Guideline guidelineLogos = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineLogos == null) {
        break missingId;
      }

      id = R.id.guideline_message_end;
      Guideline guidelineMessageEnd = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessageEnd == null) {
        break missingId;
      }

      id = R.id.guideline_message_start;
      Guideline guidelineMessageStart = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessageStart == null) {
        break missingId;
      }

      id = R.id.guideline_messages_viewGroup;
      Guideline guidelineMessagesViewGroup = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessagesViewGroup == null) {
        break missingId;
      }

      // Cast rather than looked up, so no ID check applies; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout scrollView = (ConstraintLayout) rootView;

      id = R.id.textViewUnavailable;
      TextView textViewUnavailable = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewUnavailable == null) {
        break missingId;
      }

      id = R.id.viewGroupLogos;
      FrameLayout viewGroupLogos = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewGroupLogos == null) {
        break missingId;
      }

      return new ApplicationError((ConstraintLayout) rootView, guidelineLogos, guidelineMessageEnd,
          guidelineMessageStart, guidelineMessagesViewGroup, scrollView, textViewUnavailable,
          viewGroupLogos);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
