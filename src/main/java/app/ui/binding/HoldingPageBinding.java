/*
 * Binds a ConstraintLayout-rooted page layout to typed fields for four guidelines, an
 * unavailable-message text view, a logo container and the root itself. The inflate overloads
 * create the tree from the layout resource and hand it to bind. bind looks the children up one by
 * one and either builds the binding or throws, naming the first absent view. The scrollView field
 * is not looked up: it is the root cast to ConstraintLayout, so it and getRoot() return the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class HoldingPageBinding implements ViewBinding {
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
   * Same object as rootView; bind fills both from the root cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout scrollView;

  @NonNull
  public final TextView textViewUnavailable;

  @NonNull
  public final FrameLayout viewGroupLogos;

  private HoldingPageBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineLogos,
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
  public static HoldingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoldingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added with addView
    // after inflation, and the parent must then be non-null.
    View root = inflater.inflate(Layout.holding_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoldingPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first in this
      // order is reported.
      id = ViewIds.guideline_logos;
      Guideline guidelineLogos = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLogos == null) {
        break missingId;
      }

      id = ViewIds.guideline_message_end;
      Guideline guidelineMessageEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessageEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_message_start;
      Guideline guidelineMessageStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessageStart == null) {
        break missingId;
      }

      id = ViewIds.guideline_messages_viewGroup;
      Guideline guidelineMessagesViewGroup = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMessagesViewGroup == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root's own view is obtained by casting;
      // a root that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // lookups.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      id = ViewIds.textViewUnavailable;
      TextView textViewUnavailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUnavailable == null) {
        break missingId;
      }

      id = ViewIds.viewGroupLogos;
      FrameLayout viewGroupLogos = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewGroupLogos == null) {
        break missingId;
      }

      return new HoldingPageBinding((ConstraintLayout) rootView, guidelineLogos, guidelineMessageEnd,
          guidelineMessageStart, guidelineMessagesViewGroup, constraintlayout, textViewUnavailable,
          viewGroupLogos);
    }
    // Only a break reaches this, with id left at the failed lookup; for example, a layout lacking
    // the logos frame leaves id at ViewIds.viewGroupLogos, after the five earlier lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
