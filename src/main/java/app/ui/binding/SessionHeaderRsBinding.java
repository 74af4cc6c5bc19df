/*
 * Binds a header layout on a RelativeLayout root with an elapsed-time text view, an image link and
 * a second text link. Both inflate overloads hand the inflated root to bind. bind looks up the
 * three children by id in that order and throws on the first one it cannot find, so returned
 * instances hold only non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

public final class SessionHeaderRsBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   /**
    * Looked up under ViewIds.elapsed_time_session_textview; the field name and the id name differ
    * in form.
    */
   @NonNull
   public final TextView elapsedTimeSessionTextview;

   @NonNull
   public final ImageView gamblingAuthorityLink;

   @NonNull
   public final TextView rgLink;

   private SessionHeaderRsBinding(@NonNull RelativeLayout rootView,
       @NonNull TextView elapsedTimeSessionTextview, @NonNull ImageView gamblingAuthorityLink,
       @NonNull TextView rgLink) {
     this.rootView = rootView;
     this.elapsedTimeSessionTextview = elapsedTimeSessionTextview;
     this.gamblingAuthorityLink = gamblingAuthorityLink;
     this.rgLink = rgLink;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static SessionHeaderRsBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, the root is neither attached nor given layout parameters from a container.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static SessionHeaderRsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // attachToParent is not passed on; the root is attached afterwards by addView, so parent must
     // be non-null when it is true.
     View root = inflater.inflate(Layout.session_header_rs, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static SessionHeaderRsBinding bind(@NonNull View rootView) {
     // id holds the last looked-up view id so a missing view can be reported by name.
     int id;
     missingId: {
       id = ViewIds.elapsed_time_session_textview;
       TextView elapsedTimeSessionTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (elapsedTimeSessionTextview == null) {
         break missingId;
       }
       id = ViewIds.gambling_authority_link;
       ImageView gamblingAuthorityLink = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (gamblingAuthorityLink == null) {
         break missingId;
       }
       id = ViewIds.rg_link;
       TextView rgLink = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (rgLink == null) {
         break missingId;
       }
       // The root cast throws ClassCastException if the root is not a RelativeLayout.
       return new SessionHeaderRsBinding((RelativeLayout) rootView, elapsedTimeSessionTextview,
           gamblingAuthorityLink, rgLink);
     }
     // Example: when the first two lookups succeed and rg_link is absent, id equals
     // ViewIds.rg_link and its resource name goes into the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
