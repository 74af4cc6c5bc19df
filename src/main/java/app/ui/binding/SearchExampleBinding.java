/*
 * Binds a search example row layout: a search icon, the search term text and a chevron image in a
 * LinearLayout. inflate builds the tree and calls bind, which checks the three views in order and
 * throws, naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class SearchExampleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewChevron;

  @NonNull
  public final ImageView imageViewSearchIcon;

  @NonNull
  public final TextView txtViewSearchTerm;

  private SearchExampleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewChevron,
      @NonNull ImageView imageViewSearchIcon, @NonNull TextView txtViewSearchTerm) {
    this.rootView = rootView;
    this.imageViewChevron = imageViewChevron;
    this.imageViewSearchIcon = imageViewSearchIcon;
    this.txtViewSearchTerm = txtViewSearchTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchExampleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching waits for the check below, so bind always
    // receives the inflated root.
    View root = inflater.inflate(Layout.search_example_viewholder, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchExampleBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are missing: first the chevron, then
    // the icon, then the term text.
    missingId: {
      id = ViewIds.imageViewChevron;
      ImageView imageViewChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewChevron == null) {
        break missingId;
      }

      id = ViewIds.imageViewSearchIcon;
      ImageView imageViewSearchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearchIcon == null) {
        break missingId;
      }

      id = ViewIds.txtViewSearchTerm;
      TextView txtViewSearchTerm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewSearchTerm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SearchExampleBinding((LinearLayout) rootView, imageViewChevron, imageViewSearchIcon,
          txtViewSearchTerm);
    }
    // id still holds the failing lookup's id, so the message gives that view's package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
