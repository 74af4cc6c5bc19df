/*
 * Gives typed access to the footer layout's image, its text, and its top and bottom border views.
 * Both inflate overloads inflate Layout.footer_greece_container and pass the result to bind. bind
 * finds the four children in order and throws on the first one that is missing; otherwise it
 * returns a holder whose root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class FooterGreeceBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View and never cast, so any view class under this id is accepted; the same
   * holds for topBorderView.
   */
  @NonNull
  public final View bottomBorderView;

  @NonNull
  public final ImageView footerImage;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View topBorderView;

  private FooterGreeceBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBorderView,
      @NonNull ImageView footerImage, @NonNull TextView footerText, @NonNull View topBorderView) {
    this.rootView = rootView;
    this.bottomBorderView = bottomBorderView;
    this.footerImage = footerImage;
    this.footerText = footerText;
    this.topBorderView = topBorderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterGreeceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterGreeceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(Layout.footer_greece_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterGreeceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookup order is bottom border, image, text, top border; if both the image and the text are
    // absent, the error names footerImage because it is checked first.
    missingId: {
      id = ViewIds.bottomBorderView;
      View bottomBorderView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomBorderView == null) {
        break missingId;
      }

      id = ViewIds.footerImage;
      ImageView footerImage =
          (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.topBorderView;
      View topBorderView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBorderView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // and it runs only after all four lookups have succeeded.
      return new FooterGreeceBinding((ConstraintLayout) rootView, bottomBorderView, footerImage,
          footerText, topBorderView);
    }
    // id holds the last value assigned, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
