package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.HorizontalFlowLayout;

public final class FooterContainerBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ConstraintLayout flowLayoutHelpLinks;

   @NonNull
   public final ConstraintLayout flowLayoutRegulatedFooterLinks;

   @NonNull
   public final HorizontalFlowLayout flowLayoutSocialLinks;

   /**
    * Refers to the same object as rootView, since bind assigns the root itself rather than
    * searching for a child.
    */
   @NonNull
   public final LinearLayout footerContainer;

   /**
    * A nested binding rather than a view; its own fields give access to the included block's
    * children.
    */
   @NonNull
   public final FooterGreeceBinding footerGreeceContainer;

   @NonNull
   public final Flow helpLinksFlow;

   @NonNull
   public final ImageView imageViewBet365Logo;

   @NonNull
   public final FooterCodiceFiscaleTelebet includeCodiceFiscaleTelebet;

   @NonNull
   public final FooterSocialIconContainerBinding includeSocialIconContainer;

   @NonNull
   public final Flow regulatedLinksFlow;

   @NonNull
   public final TextView txtViewCopyright;

   private FooterContainerBinding(@NonNull LinearLayout rootView,
       @NonNull ConstraintLayout flowLayoutHelpLinks,
       @NonNull ConstraintLayout flowLayoutRegulatedFooterLinks,
       @NonNull HorizontalFlowLayout flowLayoutSocialLinks, @NonNull LinearLayout footerContainer,
       @NonNull FooterGreeceBinding footerGreeceContainer, @NonNull Flow helpLinksFlow,
       @NonNull ImageView imageViewBet365Logo,
       @NonNull FooterCodiceFiscaleTelebet includeCodiceFiscaleTelebet,
       @NonNull FooterSocialIconContainerBinding includeSocialIconContainer,
       @NonNull Flow regulatedLinksFlow, @NonNull TextView txtViewCopyright) {
     this.rootView = rootView;
     this.flowLayoutHelpLinks = flowLayoutHelpLinks;
     this.flowLayoutRegulatedFooterLinks = flowLayoutRegulatedFooterLinks;
     this.flowLayoutSocialLinks = flowLayoutSocialLinks;
     this.footerContainer = footerContainer;
     this.footerGreeceContainer = footerGreeceContainer;
     this.helpLinksFlow = helpLinksFlow;
     this.imageViewBet365Logo = imageViewBet365Logo;
     this.includeCodiceFiscaleTelebet = includeCodiceFiscaleTelebet;
     this.includeSocialIconContainer = includeSocialIconContainer;
     this.regulatedLinksFlow = regulatedLinksFlow;
     this.txtViewCopyright = txtViewCopyright;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FooterContainerBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent is used, so the footer root is neither attached nor given container layout
     // parameters.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FooterContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // Inflation never attaches; a true attachToParent is honoured by addView below, which
     // requires a non-null parent.
     View root = inflater.inflate(Layout.footer_container, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FooterContainerBinding bind(@NonNull View rootView) {
     // id holds the last looked-up view id so a missing view can be reported by name.
     int id;
     missingId: {
       id = ViewIds.flowLayoutHelpLinks;
       // Each found view is cast to the expected type; a view of another type under this id throws
       // ClassCastException rather than the missing-view error.
       ConstraintLayout flowLayoutHelpLinks = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
       if (flowLayoutHelpLinks == null) {
         break missingId;
       }
       id = ViewIds.flowLayoutRegulatedFooterLinks;
       ConstraintLayout flowLayoutRegulatedFooterLinks = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
       if (flowLayoutRegulatedFooterLinks == null) {
         break missingId;
       }
       id = ViewIds.flowLayoutSocialLinks;
       HorizontalFlowLayout flowLayoutSocialLinks = (HorizontalFlowLayout) ViewBindings.findChildViewById(rootView, id);
       if (flowLayoutSocialLinks == null) {
         break missingId;
       }
       // The footer container is the root itself, so no lookup runs and id keeps its previous
       // value. A root that is not a LinearLayout throws ClassCastException here, after the first
       // three lookups have succeeded.
       LinearLayout footerContainer = (LinearLayout) rootView;

       id = ViewIds.footerGreeceContainer;
       View footerGreeceContainer = ViewBindings.findChildViewById(rootView, id);
       if (footerGreeceContainer == null) {
         break missingId;
       }
       // The included block is bound by its own bind, which may throw for its own missing children
       // before this method checks the remaining ids.
       FooterGreeceBinding binding_footerGreeceContainer = FooterGreeceBinding.bind(footerGreeceContainer);

       // The field name helpLinksFlow differs from the id name help_links_flow; the lookup goes by
       // the id constant only.
       id = ViewIds.help_links_flow;
       Flow helpLinksFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
       if (helpLinksFlow == null) {
         break missingId;
       }
       id = ViewIds.imageViewBet365Logo;
       ImageView imageViewBet365Logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageViewBet365Logo == null) {
         break missingId;
       }
       id = ViewIds.includeCodiceFiscaleTelebet;
       View includeCodiceFiscaleTelebet = ViewBindings.findChildViewById(rootView, id);
       if (includeCodiceFiscaleTelebet == null) {
         break missingId;
       }
       // Same pattern as the earlier include: the view is found here and passed to the nested
       // type's bind, which checks its own children.
       FooterCodiceFiscaleTelebet binding_includeCodiceFiscaleTelebet = FooterCodiceFiscaleTelebet.bind(includeCodiceFiscaleTelebet);

       id = ViewIds.includeSocialIconContainer;
       View includeSocialIconContainer = ViewBindings.findChildViewById(rootView, id);
       if (includeSocialIconContainer == null) {
         break missingId;
       }
       FooterSocialIconContainerBinding binding_includeSocialIconContainer = FooterSocialIconContainerBinding.bind(includeSocialIconContainer);

       id = ViewIds.regulated_links_flow;
       Flow regulatedLinksFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
       if (regulatedLinksFlow == null) {
         break missingId;
       }
       id = ViewIds.txtViewCopyright;
       TextView txtViewCopyright = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (txtViewCopyright == null) {
         break missingId;
       }
       return new FooterContainerBinding((LinearLayout) rootView, flowLayoutHelpLinks,
           flowLayoutRegulatedFooterLinks, flowLayoutSocialLinks, footerContainer,
           binding_footerGreeceContainer, helpLinksFlow, imageViewBet365Logo,
           binding_includeCodiceFiscaleTelebet, binding_includeSocialIconContainer,
           regulatedLinksFlow, txtViewCopyright);
     }
     // Example: if every view up to the logo is found but the included social icon block is
     // missing, id equals ViewIds.includeSocialIconContainer and its resource name appears in the
     // message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
