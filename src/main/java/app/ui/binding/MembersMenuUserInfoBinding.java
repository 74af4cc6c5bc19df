/*
 * Binds a LinearLayout root that contains two included sub-layouts, a balances section and a
 * header row, and exposes each as its own nested binding instead of as raw views. bind finds each
 * included root by id and hands it to the nested type's bind, balances first and header second,
 * throwing on the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class MembersMenuUserInfoBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   /**
    * Child views of the balances section are reached through this object's fields, not through
    * this class.
    */
   @NonNull
   public final MembersMenuBalancesBinding membersMenuBalancesSection;

   @NonNull
   public final MembersMenuHeaderBinding membersMenuHeaderRow;

   private MembersMenuUserInfoBinding(@NonNull LinearLayout rootView,
       @NonNull MembersMenuBalancesBinding membersMenuBalancesSection,
       @NonNull MembersMenuHeaderBinding membersMenuHeaderRow) {
     this.rootView = rootView;
     this.membersMenuBalancesSection = membersMenuBalancesSection;
     this.membersMenuHeaderRow = membersMenuHeaderRow;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static MembersMenuUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static MembersMenuUserInfoBinding inflate(@NonNull LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // Parent only supplies layout parameters here; a true attachToParent adds the root through
     // addView, so parent must then be non-null.
     View root = inflater.inflate(Layout.members_menu_user_info, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MembersMenuUserInfoBinding bind(@NonNull View rootView) {
     // id holds the last looked-up view id so a missing view can be reported by name.
     int id;
     missingId: {
       id = ViewIds.membersMenuBalancesSection;
       View membersMenuBalancesSection = ViewBindings.findChildViewById(rootView, id);
       if (membersMenuBalancesSection == null) {
         break missingId;
       }
       // The nested bind may itself throw for a missing child of the section before the header row
       // is looked up.
       MembersMenuBalancesBinding binding_membersMenuBalancesSection = MembersMenuBalancesBinding.bind(membersMenuBalancesSection);

       id = ViewIds.membersMenuHeaderRow;
       View membersMenuHeaderRow = ViewBindings.findChildViewById(rootView, id);
       if (membersMenuHeaderRow == null) {
         break missingId;
       }
       MembersMenuHeaderBinding binding_membersMenuHeaderRow = MembersMenuHeaderBinding.bind(membersMenuHeaderRow);

       return new MembersMenuUserInfoBinding((LinearLayout) rootView,
           binding_membersMenuBalancesSection, binding_membersMenuHeaderRow);
     }
     // If the header row is missing, id was last set to ViewIds.membersMenuHeaderRow and its
     // resource name is reported.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
