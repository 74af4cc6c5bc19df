/*
 * Wraps the div_line layout, whose root is a LinearLayout with no child views looked up, so the
 * holder consists of the root alone.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calbeza.component.R;

import androidx.viewbinding.ViewBinding;

public final class DivLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DivLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivLineBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.div_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivLineBinding bind(@NonNull View rootView) {
    // No child lookup runs here that would fail on a null root, so this check gives the null case
    // its own NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException at this cast.
    return new DivLineBinding((LinearLayout) rootView);
  }
}
