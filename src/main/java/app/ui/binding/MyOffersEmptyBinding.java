/*
 * Binds the empty state of the my offers tab, a LinearLayout holding a text view and a link
 * button. The inflate overloads create the tree unattached, add it to the parent only when asked,
 * and defer to bind. bind requires both children and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.R;

public final class MyOffersEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonNoOffersLink;

  @NonNull
  public final TextView textViewNoOffersText;

  private MyOffersEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonNoOffersLink, @NonNull TextView textViewNoOffersText) {
    this.rootView = rootView;
    this.buttonNoOffersLink = buttonNoOffersLink;
    this.textViewNoOffersText = textViewNoOffersText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOffersEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOffersEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind expects. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.my_offers_tab_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOffersEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button first, then text. A null result breaks to the throw with id still set, so
    // only the first missing view appears in the message.
    missingId: {
      id = R.id.buttonNoOffersLink;
      AppCompatButton buttonNoOffersLink = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNoOffersLink == null) {
        break missingId;
      }

      id = R.id.textViewNoOffersText;
      TextView textViewNoOffersText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNoOffersText == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new MyOffersEmptyBinding((LinearLayout) rootView, buttonNoOffersLink,
          textViewNoOffersText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
