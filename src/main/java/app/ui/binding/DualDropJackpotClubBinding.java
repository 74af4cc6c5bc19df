/*
 * Gives typed access to the jackpot club header layout, which has a logo image, a DualDropTextView
 * header and a plain subheader. inflate builds the layout, optionally adds it to a parent, and
 * hands the root to bind. bind looks up all three views and throws a NullPointerException that
 * names the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.DualDropTextView;

/**
 * Instances exist only through bind, so all three view fields are always non-null once
 * constructed.
 */
public final class DualDropJackpotClubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final DualDropTextView textViewDualDropHeader;

  @NonNull
  public final TextView textViewDualDropSubHeader;

  private DualDropJackpotClubBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewLogo, @NonNull DualDropTextView textViewDualDropHeader,
      @NonNull TextView textViewDualDropSubHeader) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.textViewDualDropHeader = textViewDualDropHeader;
    this.textViewDualDropSubHeader = textViewDualDropSubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualDropJackpotClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualDropJackpotClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params without attaching. Attaching
    // happens only below, and only when asked for, which needs a non-null parent.
    View root = inflater.inflate(Layout.dualdrop_jackpot_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualDropJackpotClubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id set to the view that was not found, and the code after the block uses it
    // for the error message.
    missingId: {
      id = ViewIds.imageViewLogo;
      ImageView imageViewLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = ViewIds.textViewDualDropHeader;
      // The header must be the custom DualDropTextView. A plain TextView under this id would fail
      // the cast instead of being reported as missing.
      DualDropTextView textViewDualDropHeader = (DualDropTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDualDropHeader == null) {
        break missingId;
      }

      id = ViewIds.textViewDualDropSubHeader;
      TextView textViewDualDropSubHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDualDropSubHeader == null) {
        break missingId;
      }

      return new DualDropJackpotClubBinding((LinearLayout) rootView, imageViewLogo,
          textViewDualDropHeader, textViewDualDropSubHeader);
    }
    // Only reached by a break, so id is never left unassigned here. The message carries the full
    // resource name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
