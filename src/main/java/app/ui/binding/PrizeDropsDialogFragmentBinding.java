/*
 * Binds a dialog layout whose LinearLayout root holds a single ComposeView. inflate creates the
 * tree and hands it to bind. bind finds the ComposeView by ID and either wraps it with the root or
 * throws a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.calbeza.component.R;

/**
 * View binding for {@code R.layout.prize_drops_dialog_fragment}.
 */
public final class PrizeDropsDialogFragmentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the host view is held here; this class sets no content on it.
   */
  @NonNull
  public final ComposeView prizeDropsDialog;

  private PrizeDropsDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView prizeDropsDialog) {
    this.rootView = rootView;
    this.prizeDropsDialog = prizeDropsDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeDropsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeDropsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the attach step below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.prize_drops_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeDropsDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.prize_drops_dialog;
      // A view with this ID that is not a ComposeView throws ClassCastException rather than the
      // missing-view error.
      ComposeView prizeDropsDialog = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prizeDropsDialog == null) {
        break missingId;
      }

      return new PrizeDropsDialogFragmentBinding((LinearLayout) rootView, prizeDropsDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
