/*
 * Routes a click to one of eight static handlers chosen by the integer kind, passing the stored
 * target, the stored argument and the clicked view. Kinds 0 and 1 go to footer link handlers, 2 to
 * a game pod holder, 3 to a claim handler, 4 to a chevron button, and 5 and 6 to Braze view
 * methods. Any other value goes to a Braze short news card method.
 */
package footer2;

import android.view.View;

import com.calbeza.component.components.footer.FooterView;
import com.calbeza.component.components.gamepod.GamePodViewHolder;
import com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate.MyOffersClaimedAdapterDelegate;
import com.calbeza.component.widgets.ChevronButton;
import com.braze.models.cards.BannerImageCard;
import com.braze.models.cards.ShortNewsCard;
import com.braze.ui.inappmessage.views.InAppMessageFullView;
import com.braze.ui.widget.BannerImageCardView;
import com.braze.ui.widget.ShortNewsCardView;

import app.ui.binding.MyOffersTabBonusBinding;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 to 6 have their own case.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchingClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // The casts assume target and argument have the types that belong to the kind, so a
        // mismatched pair fails with ClassCastException when the view is clicked.
        switch (kind) {
            case 0:
                FooterView.onSocialLinkClick((FooterView) target, (SocialItem) argument, view);
                return;
            case 1:
                FooterView.onRegulatoryLinkClick((FooterView) target, (RegulatoryItem) argument, view);
                return;
            case 2:
                GamePodViewHolder.handleBindClick((GamePodViewHolder) target, (View.OnClickListener) argument, view);
                return;
            case 3:
                MyOffersClaimedAdapterDelegate.ClaimHandler.onClaimClick((MyOffersTabBonusBinding) target, (MyOffersClaimedAdapterDelegate.ClaimHandler) argument, view);
                return;
            case 4:
                ChevronButton.onChevronClick((ChevronButton) target, (View.OnClickListener) argument, view);
                return;
            case 5:
                InAppMessageFullView.c((InAppMessageFullView) target, (View) argument, view);
                return;
            case 6:
                BannerImageCardView.c((BannerImageCardView) target, (BannerImageCard) argument, view);
                return;
            // Any kind other than 0 to 6, including negative values, lands here.
            default:
                ShortNewsCardView.c((ShortNewsCardView) target, (ShortNewsCard) argument, view);
                return;
        }
    }
}
