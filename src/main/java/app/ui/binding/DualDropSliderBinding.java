/*
 * Binds the dual-drop slider layout, which nests smaller bindings: two jackpot pods, two ticket
 * pods and a club pod, plus an optional slider row. bind walks the children in a fixed order, and
 * each required child is bound with its own binding's bind as soon as it is found, before the next
 * lookup. A missing required child ends the walk with a NullPointerException naming its id. A
 * missing slider row simply leaves sliderRowContainer null. The root must be a RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class DualDropSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The community and weekly jackpot pods share this binding type, but each is bound to its own
   * child view, found by a different id.
   */
  @NonNull
  public final DualDropJackpotBinding communityJackpotPod;

  @NonNull
  public final DualDropJackpotTicketsBinding communityJackpotTicketsPod;

  @NonNull
  public final DualDropJackpotClubBinding dualDropJackpotClub;

  @NonNull
  public final LinearLayout linearLayoutJackpotSlider;

  /**
   * The only field that may be null: it is null when the layout has no child with the slider row
   * id, so callers must check it before use.
   */
  public final GamePodSliderBinding sliderRowContainer;

  @NonNull
  public final DualDropJackpotBinding weeklyJackpotPod;

  @NonNull
  public final DualDropJackpotTicketsBinding weeklyJackpotTicketsPod;

  private DualDropSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull DualDropJackpotBinding communityJackpotPod,
      @NonNull DualDropJackpotTicketsBinding communityJackpotTicketsPod,
      @NonNull DualDropJackpotClubBinding dualDropJackpotClub,
      @NonNull LinearLayout linearLayoutJackpotSlider, GamePodSliderBinding sliderRowContainer,
      @NonNull DualDropJackpotBinding weeklyJackpotPod,
      @NonNull DualDropJackpotTicketsBinding weeklyJackpotTicketsPod) {
    this.rootView = rootView;
    this.communityJackpotPod = communityJackpotPod;
    this.communityJackpotTicketsPod = communityJackpotTicketsPod;
    this.dualDropJackpotClub = dualDropJackpotClub;
    this.linearLayoutJackpotSlider = linearLayoutJackpotSlider;
    this.sliderRowContainer = sliderRowContainer;
    this.weeklyJackpotPod = weeklyJackpotPod;
    this.weeklyJackpotTicketsPod = weeklyJackpotTicketsPod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualDropSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualDropSliderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.dualdrop_slider_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualDropSliderBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view in the exception below.
    int id;
    missingId: {
      id = ViewIds.communityJackpotPod;
      View communityJackpotPod = ViewBindings.findChildViewById(rootView, id);
      if (communityJackpotPod == null) {
        break missingId;
      }
      // The nested bind runs right after the lookup, so the community pod's own binding is built
      // before the next child is even searched for.
      DualDropJackpotBinding communityJackpotPodBinding = DualDropJackpotBinding.bind(communityJackpotPod);

      id = ViewIds.communityJackpotTicketsPod;
      View communityJackpotTicketsPod = ViewBindings.findChildViewById(rootView, id);
      if (communityJackpotTicketsPod == null) {
        break missingId;
      }
      DualDropJackpotTicketsBinding communityJackpotTicketsPodBinding = DualDropJackpotTicketsBinding.bind(communityJackpotTicketsPod);

      id = ViewIds.dualDrop_jackpot_club;
      View dualDropJackpotClub = ViewBindings.findChildViewById(rootView, id);
      if (dualDropJackpotClub == null) {
        break missingId;
      }
      DualDropJackpotClubBinding dualDropJackpotClubBinding = DualDropJackpotClubBinding.bind(dualDropJackpotClub);

      id = ViewIds.linearLayoutJackpotSlider;
      LinearLayout linearLayoutJackpotSlider =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutJackpotSlider == null) {
        break missingId;
      }

      // The slider row is optional in this layout.
      View viewholderGamePodSlider = ViewBindings.findChildViewById(rootView, ViewIds.sliderRowContainer);
      // This lookup leaves id untouched, so if a later required child is missing, the error still
      // names that child rather than the slider row.
      GamePodSliderBinding sliderRowContainer;
      if (viewholderGamePodSlider == null) {
        sliderRowContainer = null;
      } else {
        sliderRowContainer = GamePodSliderBinding.bind(viewholderGamePodSlider);
      }

      id = ViewIds.weeklyJackpotPod;
      View weeklyJackpotPod = ViewBindings.findChildViewById(rootView, id);
      if (weeklyJackpotPod == null) {
        break missingId;
      }
      DualDropJackpotBinding weeklyJackpotPodBinding = DualDropJackpotBinding.bind(weeklyJackpotPod);

      id = ViewIds.weeklyJackpotTicketsPod;
      View weeklyJackpotTicketsPod = ViewBindings.findChildViewById(rootView, id);
      if (weeklyJackpotTicketsPod == null) {
        break missingId;
      }
      DualDropJackpotTicketsBinding weeklyJackpotTicketsPodBinding = DualDropJackpotTicketsBinding.bind(weeklyJackpotTicketsPod);

      // Reached only when all five required children are present. The RelativeLayout cast fails
      // with ClassCastException for any other root type.
      return new DualDropSliderBinding((RelativeLayout) rootView, communityJackpotPodBinding,
          communityJackpotTicketsPodBinding, dualDropJackpotClubBinding, linearLayoutJackpotSlider,
          sliderRowContainer, weeklyJackpotPodBinding, weeklyJackpotTicketsPodBinding);
    }
    // Example: if only weeklyJackpotTicketsPod is absent, every earlier pod has already been bound
    // and id holds the weeklyJackpotTicketsPod id, which is what the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
