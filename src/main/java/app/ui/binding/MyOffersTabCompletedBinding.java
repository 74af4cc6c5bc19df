/*
 * Gives typed access to the five child views of the my_offers_tab_completed layout, whose root is
 * a LinearLayout. Both inflate overloads build the tree and pass its root to bind. bind searches
 * for the image view and then the four text views in the order the fields are declared. The first
 * missing view ends bind with a NullPointerException that gives its resource name. When all five
 * are found, the private constructor stores them.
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

/**
 * View binding class for layout: my_offers_tab_completed.xml
 */
public final class MyOffersTabCompletedBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBonusTicked;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewOC;

  @NonNull
  public final TextView textViewTCLink;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so every instance comes from bind with all five views already confirmed to be
   * present.
   */
  private MyOffersTabCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewBonusTicked, @NonNull TextView textViewDesc,
      @NonNull TextView textViewOC, @NonNull TextView textViewTCLink,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewBonusTicked = imageViewBonusTicked;
    this.textViewDesc = textViewDesc;
    this.textViewOC = textViewOC;
    this.textViewTCLink = textViewTCLink;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOffersTabCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so placing getRoot() into a hierarchy is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOffersTabCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent still supplies layout params,
    // the inflated root is returned for bind, and attaching is a separate step.
    View root = inflater.inflate(Layout.my_offers_tab_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOffersTabCompletedBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, its ID is written to id. A break leaves id set to the view that was not
    // found. The four text views are all TextView, so only the ID, not the type, tells a failure
    // apart in the message.
    missingId: {
      id = ViewIds.imageViewBonusTicked;
      ImageView imageViewBonusTicked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewBonusTicked == null) {
        break missingId;
      }

      id = ViewIds.textViewDesc;
      TextView textViewDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = ViewIds.textViewOC;
      TextView textViewOC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOC == null) {
        break missingId;
      }

      id = ViewIds.textViewTCLink;
      TextView textViewTCLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTCLink == null) {
        break missingId;
      }

      id = ViewIds.textViewTitle;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's top
      // element has another type.
      return new MyOffersTabCompletedBinding((LinearLayout) rootView, imageViewBonusTicked,
          textViewDesc, textViewOC, textViewTCLink, textViewTitle);
    }
    // Reached only through a break. The resource name, in the form package:id/entry, names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
