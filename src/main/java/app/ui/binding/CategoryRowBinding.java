/*
 * Binds the views of the categories drawer item layout into typed final fields. Both inflate
 * overloads inflate without attaching, add the result to the parent only when asked, and pass the
 * root to bind. bind looks up each required child and throws if one is absent. The root must be a
 * LinearLayout, since bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.R;

public final class CategoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox categoryCheckbox;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final LinearLayout categoryRowRoot;

  private CategoryRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox categoryCheckbox,
      @NonNull ImageView categoryIcon, @NonNull TextView categoryName,
      @NonNull LinearLayout categoryRowRoot) {
    this.rootView = rootView;
    this.categoryCheckbox = categoryCheckbox;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.categoryRowRoot = categoryRowRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, and bind
    // needs that root. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.categories_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw below with id still set to the view that was not
    // found. If several are missing, only the first in checkbox, icon, name order is reported.
    missingId: {
      id = R.id.categoryCheckbox;
      CheckBox categoryCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (categoryCheckbox == null) {
        break missingId;
      }

      id = R.id.categoryIcon;
      ImageView categoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // Not looked up: this is the root itself, the same object getRoot returns.
      LinearLayout categoryRowRoot = (LinearLayout) rootView;

      return new CategoryRowBinding((LinearLayout) rootView, categoryCheckbox, categoryIcon,
          categoryName, categoryRowRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
