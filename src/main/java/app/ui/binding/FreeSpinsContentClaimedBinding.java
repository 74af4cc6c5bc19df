/*
 * Binds the claimed free-spins content into an existing parent. inflate adds the layout's views
 * straight into the parent, and bind then searches that parent, so the parent itself becomes the
 * root. None of the six children is required: any that is not found stays null, including the
 * nested reels binding. Callers must null-check every field before use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class FreeSpinsContentClaimedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * May be null, as may every public field here, when the view is absent from the inflated tree.
   */
  public final Guideline centerGuideline;

  public final LinearLayout centerPadding;

  public final TextView claimedHeaderTextView;

  public final FreeSpinsReelsBinding claimedReelsView;

  public final TextView claimedSpinsTextView;

  public final ConstraintLayout freeSpinsClaimedViews;

  private FreeSpinsContentClaimedBinding(@NonNull View rootView, Guideline centerGuideline,
      LinearLayout centerPadding, TextView claimedHeaderTextView,
      FreeSpinsReelsBinding claimedReelsView, TextView claimedSpinsTextView,
      ConstraintLayout freeSpinsClaimedViews) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.centerPadding = centerPadding;
    this.claimedHeaderTextView = claimedHeaderTextView;
    this.claimedReelsView = claimedReelsView;
    this.claimedSpinsTextView = claimedSpinsTextView;
    this.freeSpinsClaimedViews = freeSpinsClaimedViews;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeSpinsContentClaimedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is inflated into the parent and the parent then serves
    // as the root; without a parent there is nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent and returns the parent, which is
    // why its result is ignored and the parent is bound instead.
    inflater.inflate(Layout.freespins_content_claimed, parent);
    return bind(parent);
  }

  @NonNull
  public static FreeSpinsContentClaimedBinding bind(@NonNull View rootView) {
    // Every child is optional here; a missing view is kept as null.
    Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds.centerGuideline);
    LinearLayout centerPadding = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.centerPadding);
    TextView claimedHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.claimedHeaderTextView);
    View claimedReelsView = ViewBindings.findChildViewById(rootView, ViewIds.claimedReelsView);
    // Only a view that was found is handed to FreeSpinsReelsBinding.bind; when it is absent, the
    // field is null and no exception is thrown.
    FreeSpinsReelsBinding binding_claimedReelsView = claimedReelsView != null
        ? FreeSpinsReelsBinding.bind(claimedReelsView) : null;
    TextView claimedSpinsTextView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.claimedSpinsTextView);
    ConstraintLayout freeSpinsClaimedViews = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
        ViewIds.freeSpinsClaimedViews);
    return new FreeSpinsContentClaimedBinding(rootView, centerGuideline, centerPadding,
        claimedHeaderTextView, binding_claimedReelsView, claimedSpinsTextView,
        freeSpinsClaimedViews);
  }
}
