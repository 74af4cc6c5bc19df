/*
 * Holds typed references to the views of the casino game info popup layout, so callers need not
 * look each one up by id. The static inflate methods build the view tree and hand its root to
 * bind. bind resolves every required child in a fixed order and fails fast with the resource name
 * of the first one it cannot find. On success it returns an immutable holder whose fields all
 * point into that one tree, including a nested binding for the top info container.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class CasinoGameInfoPopupBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonPlay;

  @NonNull
  public final Flow featuresContainerFlow;

  @NonNull
  public final TextView featuresTextView;

  @NonNull
  public final Flow infoContainerFlow;

  @NonNull
  public final ConstraintLayout infoContainerRoot;

  @NonNull
  public final ImageView popupAnchor;

  @NonNull
  public final TextView popupLinkTextView;

  /**
   * A nested binding for the included item layout rather than a raw view, so its children are
   * reachable as typed fields too.
   */
  @NonNull
  public final CasinoGameInfoItemBinding topInfoContainer;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private CasinoGameInfoPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonPlay, @NonNull Flow featuresContainerFlow,
      @NonNull TextView featuresTextView, @NonNull Flow infoContainerFlow,
      @NonNull ConstraintLayout infoContainerRoot, @NonNull ImageView popupAnchor,
      @NonNull TextView popupLinkTextView, @NonNull CasinoGameInfoItemBinding topInfoContainer) {
    this.rootView = rootView;
    this.buttonPlay = buttonPlay;
    this.featuresContainerFlow = featuresContainerFlow;
    this.featuresTextView = featuresTextView;
    this.infoContainerFlow = infoContainerFlow;
    this.infoContainerRoot = infoContainerRoot;
    this.popupAnchor = popupAnchor;
    this.popupLinkTextView = popupLinkTextView;
    this.topInfoContainer = topInfoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CasinoGameInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given a parent's layout params, so the
    // caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CasinoGameInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated view itself rather than parent; parent
    // only supplies layout params, and attaching is done below when requested.
    View root = inflater.inflate(Layout.casino_game_info_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CasinoGameInfoPopupBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any lookup that returns null breaks out to the throw below, and id still
    // holds the id that failed.
    missingId: {
      id = ViewIds.buttonPlay;
      // Lookups run in this order, so when several views are missing only the first in this
      // sequence is reported.
      AppCompatButton buttonPlay = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = ViewIds.featuresContainerFlow;
      Flow featuresContainerFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (featuresContainerFlow == null) {
        break missingId;
      }

      id = ViewIds.featuresTextView;
      TextView featuresTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featuresTextView == null) {
        break missingId;
      }

      id = ViewIds.infoContainerFlow;
      Flow infoContainerFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (infoContainerFlow == null) {
        break missingId;
      }

      id = ViewIds.infoContainerRoot;
      ConstraintLayout infoContainerRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoContainerRoot == null) {
        break missingId;
      }

      id = ViewIds.popupAnchor;
      ImageView popupAnchor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popupAnchor == null) {
        break missingId;
      }

      id = ViewIds.popupLinkTextView;
      TextView popupLinkTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupLinkTextView == null) {
        break missingId;
      }

      id = ViewIds.topInfoContainer;
      // Fetched as a plain View because it goes to the item binding's bind, which resolves its own
      // children; any exception that call throws propagates from here.
      View topInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (topInfoContainer == null) {
        break missingId;
      }
      CasinoGameInfoItemBinding binding_topInfoContainer = CasinoGameInfoItemBinding.bind(topInfoContainer);

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new CasinoGameInfoPopupBinding((LinearLayout) rootView, buttonPlay,
          featuresContainerFlow, featuresTextView, infoContainerFlow, infoContainerRoot,
          popupAnchor, popupLinkTextView, binding_topInfoContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name; if popupAnchor were
    // absent, id would hold ViewIds.popupAnchor and the message would end with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
