/*
 * Gives typed access to a footer layout made of a LinearLayout root and three text views. inflate
 * creates the tree and passes it to bind. bind takes the root as the group field, then looks up
 * the three text views in a fixed order and throws on the first missing one, naming it. getRoot
 * and groupCodiceFiscaleTelebet refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbeza.component.R;

/**
 * View binding for {@code R.layout.footer_codice_fiscale_telebet}.
 */
public final class FooterCodiceFiscaleTelebet implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupCodiceFiscaleTelebet;

  @NonNull
  public final TextView txtViewCodeFiscale;

  @NonNull
  public final TextView txtViewDivider;

  @NonNull
  public final TextView txtViewTelebet;

  private FooterCodiceFiscaleTelebet(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupCodiceFiscaleTelebet, @NonNull TextView txtViewCodeFiscale,
      @NonNull TextView txtViewDivider, @NonNull TextView txtViewTelebet) {
    this.rootView = rootView;
    this.groupCodiceFiscaleTelebet = groupCodiceFiscaleTelebet;
    this.txtViewCodeFiscale = txtViewCodeFiscale;
    this.txtViewDivider = txtViewDivider;
    this.txtViewTelebet = txtViewTelebet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCodiceFiscaleTelebet inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCodiceFiscaleTelebet inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_codice_fiscale_telebet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCodiceFiscaleTelebet bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The group is the root itself, so it needs no ID lookup and can never be reported missing;
      // id is first set below, before any break can reach the error path.
      LinearLayout groupCodiceFiscaleTelebet = (LinearLayout) rootView;

      // Lookups run in the order code, divider, telebet; with the divider absent, id holds
      // R.id.txtViewDivider when the block exits, and that name appears in the message.
      id = R.id.txtViewCodeFiscale;
      TextView txtViewCodeFiscale = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtViewCodeFiscale == null) {
        break missingId;
      }

      id = R.id.txtViewDivider;
      TextView txtViewDivider = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtViewDivider == null) {
        break missingId;
      }

      id = R.id.txtViewTelebet;
      TextView txtViewTelebet = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtViewTelebet == null) {
        break missingId;
      }

      return new FooterCodiceFiscaleTelebet((LinearLayout) rootView, groupCodiceFiscaleTelebet,
          txtViewCodeFiscale, txtViewDivider, txtViewTelebet);
    }
    // Reached only through a break, with id set to the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
