/*
 * Wraps an inflated layout whose root is a ConstraintLayout holding two text views, and exposes
 * those views as final fields. Both inflate overloads end in bind, which looks up each child by id
 * and throws if one is absent, so every instance holds non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class BasicRegulatoryToastBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView regulatoryItemDetail;

   @NonNull
   public final TextView regulatoryItemDetailValue;

   private BasicRegulatoryToastBinding(@NonNull ConstraintLayout rootView,
       @NonNull TextView regulatoryItemDetail, @NonNull TextView regulatoryItemDetailValue) {
     this.rootView = rootView;
     this.regulatoryItemDetail = regulatoryItemDetail;
     this.regulatoryItemDetailValue = regulatoryItemDetailValue;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static BasicRegulatoryToastBinding inflate(@NonNull LayoutInflater inflater) {
     // A null parent means the root gets no layout parameters from any container and is not
     // attached anywhere.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static BasicRegulatoryToastBinding inflate(@NonNull LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // Inflation itself never attaches: parent only supplies layout parameters, and addView below
     // does the attaching, so parent must be non-null when attachToParent is true.
     View root = inflater.inflate(Layout.basic_regulatory_toast, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static BasicRegulatoryToastBinding bind(@NonNull View rootView) {
     // id holds the last looked-up view id so a missing view can be reported by name.
     int id;
     missingId: {
       id = ViewIds.regulatoryItemDetail;
       TextView regulatoryItemDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (regulatoryItemDetail == null) {
         break missingId;
       }
       id = ViewIds.regulatoryItemDetailValue;
       TextView regulatoryItemDetailValue = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (regulatoryItemDetailValue == null) {
         break missingId;
       }
       // The cast throws ClassCastException if the root is not a ConstraintLayout.
       return new BasicRegulatoryToastBinding((ConstraintLayout) rootView, regulatoryItemDetail,
           regulatoryItemDetailValue);
     }
     // Reached only by a break, so id names the first view not found; for example, it is
     // regulatoryItemDetailValue when the first lookup succeeds and the second returns null.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
