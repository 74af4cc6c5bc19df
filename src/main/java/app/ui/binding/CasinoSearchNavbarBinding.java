/*
 * Exposes the three child views of a search bar layout rooted in a LinearLayout: a cancel button,
 * a text field and a clear icon. The inflate overloads inflate the layout and hand the root to
 * bind, which resolves each child by id in order and fails fast on the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class CasinoSearchNavbarBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final AppCompatButton buttonCancel;

   @NonNull
   public final EditText editTextSearch;

   @NonNull
   public final ImageView imageViewClear;

   private CasinoSearchNavbarBinding(@NonNull LinearLayout rootView,
       @NonNull AppCompatButton buttonCancel, @NonNull EditText editTextSearch,
       @NonNull ImageView imageViewClear) {
     this.rootView = rootView;
     this.buttonCancel = buttonCancel;
     this.editTextSearch = editTextSearch;
     this.imageViewClear = imageViewClear;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static CasinoSearchNavbarBinding inflate(@NonNull LayoutInflater inflater) {
     // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
     // itself.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static CasinoSearchNavbarBinding inflate(@NonNull LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // attachToParent is not passed to the inflater; the root is attached by addView afterwards,
     // which needs a non-null parent.
     View root = inflater.inflate(Layout.casino_search_navbar, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static CasinoSearchNavbarBinding bind(@NonNull View rootView) {
     // id holds the last looked-up view id so a missing view can be reported by name.
     int id;
     // Lookups run in the order cancel button, text field, clear icon; reordering them changes
     // which id is reported when several views are missing.
     missingId: {
       id = ViewIds.buttonCancel;
       AppCompatButton buttonCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
       if (buttonCancel == null) {
         break missingId;
       }
       id = ViewIds.editTextSearch;
       EditText editTextSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
       if (editTextSearch == null) {
         break missingId;
       }
       id = ViewIds.imageViewClear;
       ImageView imageViewClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageViewClear == null) {
         break missingId;
       }
       return new CasinoSearchNavbarBinding((LinearLayout) rootView, buttonCancel, editTextSearch,
           imageViewClear);
     }
     // If, say, the cancel button and text field are found but the clear icon is not, id still
     // equals ViewIds.imageViewClear here, and its resource name goes into the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
