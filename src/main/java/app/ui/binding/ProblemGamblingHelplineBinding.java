/*
 * Binds a LinearLayout layout made of an included divider line and a link text view, and also
 * exposes the root itself as layoutSupplementary. bind finds the divider's root by id and passes
 * it to that nested type's bind, then looks up the link text view, throwing on the first id it
 * cannot find.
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
import com.calbeza.component.widgets.LinkTextView;

public final class ProblemGamblingHelplineBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final DivLineBinding divLine;

   /**
    * Same object as rootView; bind assigns the root directly instead of searching for it.
    */
   @NonNull
   public final LinearLayout layoutSupplementary;

   @NonNull
   public final LinkTextView problemGamblingHelpline;

   private ProblemGamblingHelplineBinding(@NonNull LinearLayout rootView,
       @NonNull DivLineBinding divLine, @NonNull LinearLayout layoutSupplementary,
       @NonNull LinkTextView problemGamblingHelpline) {
     this.rootView = rootView;
     this.divLine = divLine;
     this.layoutSupplementary = layoutSupplementary;
     this.problemGamblingHelpline = problemGamblingHelpline;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ProblemGamblingHelplineBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ProblemGamblingHelplineBinding inflate(@NonNull LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // The inflater never attaches; a true attachToParent results in addView below, which needs a
     // non-null parent.
     View root = inflater.inflate(Layout.problem_gambling_helpline, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ProblemGamblingHelplineBinding bind(@NonNull View rootView) {
     // id holds the last looked-up view id so a missing view can be reported by name.
     int id;
     missingId: {
       id = ViewIds.div_line;
       View div_line = ViewBindings.findChildViewById(rootView, id);
       if (div_line == null) {
         break missingId;
       }
       DivLineBinding binding_divLine = DivLineBinding.bind(div_line);

       // No lookup runs, so id still holds ViewIds.div_line; the cast throws ClassCastException if
       // the root is not a LinearLayout.
       LinearLayout layoutSupplementary = (LinearLayout) rootView;

       id = ViewIds.problemGamblingHelpline;
       // The cast assumes the view under this id is a LinkTextView; another type throws
       // ClassCastException rather than the missing-view error.
       LinkTextView problemGamblingHelpline = (LinkTextView) ViewBindings.findChildViewById(rootView, id);
       if (problemGamblingHelpline == null) {
         break missingId;
       }

       return new ProblemGamblingHelplineBinding((LinearLayout) rootView, binding_divLine,
           layoutSupplementary, problemGamblingHelpline);
     }
     // With the divider found but the link text absent, id is ViewIds.problemGamblingHelpline
     // here.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
