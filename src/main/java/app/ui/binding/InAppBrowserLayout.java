/*
 * Binds a browser screen layout: a top bar with a close image and a title, plus an included web
 * view section that gets its own nested binding. inflate creates the tree and delegates to bind,
 * which looks up each child by ID in order. bind wraps the web view section with
 * WebviewScreenBinding.bind and throws a NullPointerException naming the first ID it cannot find.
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

import com.calbeza.component.R;

/**
 * View binding for {@code R.layout.inappbrowser_layout}.
 */
public final class InAppBrowserLayout implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageButtonClose;

  @NonNull
  public final LinearLayout lnLayoutTopNavBar;

  @NonNull
  public final TextView txtViewTitleInAppBrowser;

  /**
   * Holds a binding object for the included section rather than a view, so that section's children
   * are reached through this field.
   */
  @NonNull
  public final WebviewScreenBinding webViewLayout;

  private InAppBrowserLayout(@NonNull LinearLayout rootView,
      @NonNull ImageView imageButtonClose, @NonNull LinearLayout lnLayoutTopNavBar,
      @NonNull TextView txtViewTitleInAppBrowser, @NonNull WebviewScreenBinding webViewLayout) {
    this.rootView = rootView;
    this.imageButtonClose = imageButtonClose;
    this.lnLayoutTopNavBar = lnLayoutTopNavBar;
    this.txtViewTitleInAppBrowser = txtViewTitleInAppBrowser;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppBrowserLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppBrowserLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inappbrowser_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppBrowserLayout bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageButtonClose;
      ImageView imageButtonClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.lnLayoutTopNavBar;
      LinearLayout lnLayoutTopNavBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lnLayoutTopNavBar == null) {
        break missingId;
      }

      id = R.id.txtViewTitleInAppBrowser;
      TextView txtViewTitleInAppBrowser = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtViewTitleInAppBrowser == null) {
        break missingId;
      }

      id = R.id.web_view_layout;
      // Found as a plain View with no cast, since only the nested bind call consumes it; a missing
      // section breaks out like the other children.
      View webViewLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the section is known to exist, so it always receives a
      // non-null view.
      WebviewScreenBinding binding_webViewLayout = WebviewScreenBinding.bind(webViewLayout);

      // The root is cast to LinearLayout here, so a root of another type fails with
      // ClassCastException after all lookups have succeeded.
      return new InAppBrowserLayout((LinearLayout) rootView, imageButtonClose, lnLayoutTopNavBar,
          txtViewTitleInAppBrowser, binding_webViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
