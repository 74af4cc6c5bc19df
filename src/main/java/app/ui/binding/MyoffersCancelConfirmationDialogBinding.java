/*
 * Binds a confirmation dialog layout with a LinearLayout root holding a negative AppCompatButton,
 * a positive LoadingButton and two text views. bind checks the four children in that order and
 * throws on the first one that is missing. The constructor runs only once all four are found. Both
 * inflate routes end in bind, so a binding made either way has passed the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.LoadingButton;

public final class MyoffersCancelConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final LoadingButton btnPositive;

  @NonNull
  public final TextView txtViewHeader;

  @NonNull
  public final TextView txtViewTxt;

  private MyoffersCancelConfirmationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull LoadingButton btnPositive,
      @NonNull TextView txtViewHeader, @NonNull TextView txtViewTxt) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.txtViewHeader = txtViewHeader;
    this.txtViewTxt = txtViewTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyoffersCancelConfirmationDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btnNegative;
      AppCompatButton btnNegative = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = ViewIds.btnPositive;
      // btnPositive is cast to LoadingButton, so the layout must provide a view of that class, or
      // a subclass, under this id.
      LoadingButton btnPositive = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // The id constants txtView_header and txtView_txt use underscores while the fields drop
      // them; the error message shows the resource name derived from the id, not the field name.
      id = ViewIds.txtView_header;
      TextView txtViewHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewHeader == null) {
        break missingId;
      }

      id = ViewIds.txtView_txt;
      TextView txtViewTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewTxt == null) {
        break missingId;
      }

      return new MyoffersCancelConfirmationDialogBinding((LinearLayout) rootView, btnNegative,
          btnPositive, txtViewHeader, txtViewTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MyoffersCancelConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyoffersCancelConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the addView below does any attaching, so bind always receives
    // the dialog's own root.
    View root = inflater.inflate(Layout.myoffers_cancel_action_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
