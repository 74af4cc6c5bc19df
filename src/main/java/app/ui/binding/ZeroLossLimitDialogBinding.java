/*
 * Binds a dialog layout on a ConstraintLayout root with a continue button, a close image and a
 * text view. The inflate overloads hand the inflated root to bind. bind resolves the three ids in
 * order and throws a NullPointerException naming the first one missing, so all fields are non-null
 * once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class ZeroLossLimitDialogBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatButton buttonContinue;

   @NonNull
   public final ImageView closeBtn;

   @NonNull
   public final TextView txtViewZeroLost;

   private ZeroLossLimitDialogBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppCompatButton buttonContinue, @NonNull ImageView closeBtn,
       @NonNull TextView txtViewZeroLost) {
     this.rootView = rootView;
     this.buttonContinue = buttonContinue;
     this.closeBtn = closeBtn;
     this.txtViewZeroLost = txtViewZeroLost;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ZeroLossLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent is used, so the dialog root is returned unattached and without container layout
     // parameters.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ZeroLossLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // The inflater never attaches; addView below does, and needs a non-null parent when
     // attachToParent is true.
     View root = inflater.inflate(Layout.zero_loss_limit_dialog, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ZeroLossLimitDialogBinding bind(@NonNull View rootView) {
     // id holds the last looked-up view id so a missing view can be reported by name.
     int id;
     missingId: {
       id = ViewIds.buttonContinue;
       // The cast fails with ClassCastException, rather than the missing-view error, if the view
       // under this id is not an AppCompatButton.
       AppCompatButton buttonContinue = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
       if (buttonContinue == null) {
         break missingId;
       }
       id = ViewIds.closeBtn;
       ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (closeBtn == null) {
         break missingId;
       }
       id = ViewIds.txtViewZeroLost;
       TextView txtViewZeroLost = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (txtViewZeroLost == null) {
         break missingId;
       }
       // The root cast needs a ConstraintLayout and runs only after all three lookups succeed.
       return new ZeroLossLimitDialogBinding((ConstraintLayout) rootView, buttonContinue, closeBtn,
           txtViewZeroLost);
     }
     // For example, a layout without closeBtn leaves id at ViewIds.closeBtn, and txtViewZeroLost
     // is never looked up.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
