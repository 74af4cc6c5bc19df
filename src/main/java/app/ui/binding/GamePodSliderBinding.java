/*
 * Wraps the game_pod_slider layout: a LinearLayout root holding a title TextView and a
 * RecyclerView. The inflate overloads create the views and delegate to bind. bind resolves the two
 * children and aliases the root as sliderRowContainer. If it cannot find a child, it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class GamePodSliderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  /**
   * Same object as rootView, so changes made through either field affect the same view.
   */
  @NonNull public final LinearLayout sliderRowContainer;

  @NonNull public final TextView textViewSliderTitle;

  private GamePodSliderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout sliderRowContainer,
      @NonNull TextView textViewSliderTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sliderRowContainer = sliderRowContainer;
    this.textViewSliderTitle = textViewSliderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePodSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePodSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.game_pod_slider, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null. The view is added after inflation so
      // that inflate returns the layout root, not the parent.
      parent.addView(root);
    }
    return GamePodSliderBinding.bind(root);
  }

  @NonNull
  public static GamePodSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Set between the two lookups without a search. If the root is not a LinearLayout, bind
      // fails here with ClassCastException before textViewSliderTitle is checked.
      LinearLayout sliderRowContainer = (LinearLayout) rootView;

      id = ViewIds.textViewSliderTitle;
      TextView textViewSliderTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewSliderTitle == null) {
        break missingId;
      }

      return new GamePodSliderBinding((LinearLayout) rootView, recyclerView, sliderRowContainer,
          textViewSliderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
