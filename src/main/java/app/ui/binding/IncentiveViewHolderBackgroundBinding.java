/*
 * Binds a background layout on a ConstraintLayout root made of a plain center view, four image
 * views and two included character-image blocks. bind resolves ids in a fixed order. The two
 * character blocks are found as plain views and passed to the same nested type's bind, giving two
 * independent binding objects. Any absent id ends the lookup with a NullPointerException naming
 * it, so returned instances never hold null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class IncentiveViewHolderBackgroundBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Typed as a plain View, so bind stores it without a cast.
    */
   @NonNull
   public final View centerView;

   @NonNull
   public final ImageView imageViewBackground;

   /**
    * Left and right share one nested binding type but wrap different included roots, found under
    * different ids.
    */
   @NonNull
   public final IncentiveCharacterImage imageViewCharacterLeft;

   @NonNull
   public final IncentiveCharacterImage imageViewCharacterRight;

   @NonNull
   public final ImageView imageViewLogo;

   @NonNull
   public final ImageView imageViewSplash;

   private IncentiveViewHolderBackgroundBinding(@NonNull ConstraintLayout rootView,
       @NonNull View centerView, @NonNull ImageView imageViewBackground,
       @NonNull IncentiveCharacterImage imageViewCharacterLeft,
       @NonNull IncentiveCharacterImage imageViewCharacterRight, @NonNull ImageView imageViewLogo,
       @NonNull ImageView imageViewSplash) {
     this.rootView = rootView;
     this.centerView = centerView;
     this.imageViewBackground = imageViewBackground;
     this.imageViewCharacterLeft = imageViewCharacterLeft;
     this.imageViewCharacterRight = imageViewCharacterRight;
     this.imageViewLogo = imageViewLogo;
     this.imageViewSplash = imageViewSplash;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static IncentiveViewHolderBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static IncentiveViewHolderBackgroundBinding inflate(@NonNull LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // The parent is used only for layout parameters; attaching is done by addView below and
     // requires a non-null parent when attachToParent is true.
     View root = inflater.inflate(Layout.incentive_view_holder_background, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static IncentiveViewHolderBackgroundBinding bind(@NonNull View rootView) {
     // id holds the last looked-up view id so a missing view can be reported by name.
     int id;
     missingId: {
       id = ViewIds.centerView;
       // No cast here, so any view type under this id is accepted.
       View centerView = ViewBindings.findChildViewById(rootView, id);
       if (centerView == null) {
         break missingId;
       }
       id = ViewIds.imageViewBackground;
       ImageView imageViewBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageViewBackground == null) {
         break missingId;
       }
       id = ViewIds.imageViewCharacterLeft;
       View imageViewCharacterLeft = ViewBindings.findChildViewById(rootView, id);
       if (imageViewCharacterLeft == null) {
         break missingId;
       }
       // The nested bind runs before the right-hand lookup, so a missing child inside the left
       // block is reported by that nested bind rather than here.
       IncentiveCharacterImage binding_imageViewCharacterLeft = IncentiveCharacterImage.bind(imageViewCharacterLeft);

       id = ViewIds.imageViewCharacterRight;
       View imageViewCharacterRight = ViewBindings.findChildViewById(rootView, id);
       if (imageViewCharacterRight == null) {
         break missingId;
       }
       IncentiveCharacterImage binding_imageViewCharacterRight = IncentiveCharacterImage.bind(imageViewCharacterRight);

       id = ViewIds.imageViewLogo;
       ImageView imageViewLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageViewLogo == null) {
         break missingId;
       }
       id = ViewIds.imageViewSplash;
       ImageView imageViewSplash = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageViewSplash == null) {
         break missingId;
       }
       // The root cast throws ClassCastException if the root is not a ConstraintLayout; it runs
       // only after all six lookups succeed.
       return new IncentiveViewHolderBackgroundBinding((ConstraintLayout) rootView, centerView,
           imageViewBackground, binding_imageViewCharacterLeft, binding_imageViewCharacterRight,
           imageViewLogo, imageViewSplash);
     }
     // For example, if the logo is absent, id was last set to ViewIds.imageViewLogo, so that name
     // is reported even though the splash image is never checked.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
