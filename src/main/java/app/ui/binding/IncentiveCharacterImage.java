/*
 * Binds a LinearLayout-rooted layout with a single required image view. inflate creates the tree
 * and hands it to bind. bind looks up the image by ID and either returns a binding holding the
 * root and image or throws a NullPointerException carrying the image's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbeza.component.R;

/**
 * View binding for {@code R.layout.incentive_character_image}.
 */
public final class IncentiveCharacterImage implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView characterImage;

  private IncentiveCharacterImage(@NonNull LinearLayout rootView,
      @NonNull ImageView characterImage) {
    this.rootView = rootView;
    this.characterImage = characterImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncentiveCharacterImage inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncentiveCharacterImage inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are kept apart: the parent only provides layout parameters here,
    // and with attachToParent true the next step calls addView on it, so it must then be non-null.
    View root = inflater.inflate(R.layout.incentive_character_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncentiveCharacterImage bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.characterImage;
      ImageView characterImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (characterImage == null) {
        break missingId;
      }

      return new IncentiveCharacterImage((LinearLayout) rootView, characterImage);
    }
    // Only reached when the image lookup broke out, so id here always holds R.id.characterImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
