/*
 * Binds the webview screen layout under a FrameLayout root. Its views are an error container, a
 * ComposeView, a placeholder view, four session header frames, the webview container with its
 * RelativeLayout parent, and a progress bar. The inflate overloads inflate the layout unattached
 * and pass its root to bind. bind resolves all ten child views in field order, so a returned
 * binding has every field set, and a layout missing any of them fails at bind time rather than
 * later, when a field is used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.compose.ui.platform.ComposeView;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class WebviewScreenBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout childErrorContainer;

  @NonNull
  public final ComposeView composeView;

  /**
   * Typed as a plain View, so bind applies no cast and any view type carrying this id is accepted.
   */
  @NonNull
  public final View placeHolder;

  @NonNull
  public final FrameLayout sessionHeaderBarInline;

  @NonNull
  public final FrameLayout sessionHeaderBarOverlay;

  @NonNull
  public final FrameLayout sessionHeaderBarTopOverlay;

  @NonNull
  public final FrameLayout sessionHeaderTopBar;

  @NonNull
  public final FrameLayout webviewContainer;

  @NonNull
  public final RelativeLayout webviewContainerParent;

  @NonNull
  public final ProgressBar webviewProgressBar;

  private WebviewScreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout childErrorContainer, @NonNull ComposeView composeView,
      @NonNull View placeHolder, @NonNull FrameLayout sessionHeaderBarInline,
      @NonNull FrameLayout sessionHeaderBarOverlay,
      @NonNull FrameLayout sessionHeaderBarTopOverlay, @NonNull FrameLayout sessionHeaderTopBar,
      @NonNull FrameLayout webviewContainer, @NonNull RelativeLayout webviewContainerParent,
      @NonNull ProgressBar webviewProgressBar) {
    this.rootView = rootView;
    this.childErrorContainer = childErrorContainer;
    this.composeView = composeView;
    this.placeHolder = placeHolder;
    this.sessionHeaderBarInline = sessionHeaderBarInline;
    this.sessionHeaderBarOverlay = sessionHeaderBarOverlay;
    this.sessionHeaderBarTopOverlay = sessionHeaderBarTopOverlay;
    this.sessionHeaderTopBar = sessionHeaderTopBar;
    this.webviewContainer = webviewContainer;
    this.webviewContainerParent = webviewContainerParent;
    this.webviewProgressBar = webviewProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params without becoming the return
    // value; addView then attaches, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(Layout.webview_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The first lookup sets id before any break can happen, so the error path always reads an
      // assigned id.
      id = ViewIds.childErrorContainer;
      FrameLayout childErrorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (childErrorContainer == null) {
        break missingId;
      }

      // Same compose_view id name the prize drop banner binding uses; each binding searches only
      // below its own root.
      id = ViewIds.compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.placeHolder;
      // No cast, matching the View-typed field.
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = ViewIds.sessionHeaderBarInline;
      FrameLayout sessionHeaderBarInline = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sessionHeaderBarInline == null) {
        break missingId;
      }

      id = ViewIds.sessionHeaderBarOverlay;
      FrameLayout sessionHeaderBarOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sessionHeaderBarOverlay == null) {
        break missingId;
      }

      id = ViewIds.sessionHeaderBarTopOverlay;
      FrameLayout sessionHeaderBarTopOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sessionHeaderBarTopOverlay == null) {
        break missingId;
      }

      id = ViewIds.sessionHeaderTopBar;
      FrameLayout sessionHeaderTopBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sessionHeaderTopBar == null) {
        break missingId;
      }

      id = ViewIds.webviewContainer;
      FrameLayout webviewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      id = ViewIds.webviewContainerParent;
      RelativeLayout webviewContainerParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (webviewContainerParent == null) {
        break missingId;
      }

      // Last check; passing it means all ten children exist.
      id = ViewIds.webviewProgressBar;
      ProgressBar webviewProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups, so a wrong root type shows
      // up as ClassCastException only once every child has been found.
      return new WebviewScreenBinding((FrameLayout) rootView, childErrorContainer, composeView,
          placeHolder, sessionHeaderBarInline, sessionHeaderBarOverlay,
          sessionHeaderBarTopOverlay, sessionHeaderTopBar, webviewContainer,
          webviewContainerParent, webviewProgressBar);
    }
    // For example, if childErrorContainer and compose_view resolve but placeHolder does not, id is
    // ViewIds.placeHolder and later frames are never checked, so only placeHolder is named even if
    // sessionHeaderTopBar is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
