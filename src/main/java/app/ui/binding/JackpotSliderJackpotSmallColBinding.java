/*
 * Gives typed access to the two text views of the jackpot_slider_jackpot_small_col layout, whose
 * root is a RelativeLayout. inflate builds the tree and passes it to bind. bind finds both
 * children by ID and throws, naming the resource, if either one is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * View binding class for layout: jackpot_slider_jackpot_small_col.xml
 */
public final class JackpotSliderJackpotSmallColBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewJackpotSmall;

  @NonNull
  public final TextView textViewJackpotSmallValue;

  /**
   * Private, so instances come only from bind once both text views have been found.
   */
  private JackpotSliderJackpotSmallColBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textViewJackpotSmall, @NonNull TextView textViewJackpotSmallValue) {
    this.rootView = rootView;
    this.textViewJackpotSmall = textViewJackpotSmall;
    this.textViewJackpotSmallValue = textViewJackpotSmallValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JackpotSliderJackpotSmallColBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JackpotSliderJackpotSmallColBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives layout params that fit the parent and still
    // returns the inflated root, which bind needs.
    View root = inflater.inflate(Layout.jackpot_slider_jackpot_small_col, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JackpotSliderJackpotSmallColBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched for. The first failed search breaks out with that ID, so the
    // second search is skipped whenever the first one fails.
    missingId: {
      id = ViewIds.textViewJackpotSmall;
      TextView textViewJackpotSmall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewJackpotSmall == null) {
        break missingId;
      }

      id = ViewIds.textViewJackpotSmallValue;
      TextView textViewJackpotSmallValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewJackpotSmallValue == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout; any other type
      // throws ClassCastException.
      return new JackpotSliderJackpotSmallColBinding((RelativeLayout) rootView,
          textViewJackpotSmall, textViewJackpotSmallValue);
    }
    // Reached only through a break. The resource name makes the message identify which of the two
    // views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
