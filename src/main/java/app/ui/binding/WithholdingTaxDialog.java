/*
 * Binds a dialog layout with a title, a message, a group and two buttons to typed fields. inflate
 * creates the tree from R.layout.withholding_tax_dialog and passes it to bind. bind looks up the
 * five children by ID in a fixed order, stops at the first one missing and throws a
 * NullPointerException naming it. Otherwise it builds an immutable binding around the LinearLayout
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.calbeza.component.R;

/**
 * View binding for {@code R.layout.withholding_tax_dialog}.
 */
public final class WithholdingTaxDialog implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonNegative;

  @NonNull
  public final AppCompatButton buttonPositive;

  /**
   * Found by ID among the children, so unlike the root it is a separate LinearLayout inside the
   * tree.
   */
  @NonNull
  public final LinearLayout group1;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private WithholdingTaxDialog(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonNegative, @NonNull AppCompatButton buttonPositive,
      @NonNull LinearLayout group1, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.group1 = group1;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithholdingTaxDialog inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithholdingTaxDialog inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment happens during inflation; the parent only shapes the root's layout parameters,
    // and addView is then called on it directly, so attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.withholding_tax_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithholdingTaxDialog bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is negative button, positive button, group, message, title. If both the group
      // and the title are missing, only group1 is reported, because the break happens before the
      // title is ever looked up.
      id = R.id.buttonNegative;
      AppCompatButton buttonNegative = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPositive;
      AppCompatButton buttonPositive = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.group1;
      LinearLayout group1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a root of another
      // type fails with ClassCastException at this point.
      return new WithholdingTaxDialog((LinearLayout) rootView, buttonNegative, buttonPositive,
          group1, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
