/*
 * A second click router of the same shape as OnClickRouter: a stored target and an int kind, with
 * the kind picking one of 29 fixed static handlers (kinds 0 to 28) or a default. The target is
 * cast to the handler's expected type only at click time. Several targets appear in both routers
 * with a different action in each, such as the bonus dialog's positive handler here against its
 * negative one there, or PasscodeHandler's cancel here against its submit there. A kind must
 * therefore be chosen against this class's table, not OnClickRouter's.
 */
package com.calbeza.component.components.bonus_dialog;

import com.calbeza.component.components.casino.prefs.CasinoPreferencesFragment;
import com.calbeza.component.components.casino.recent.CasinoRecentFragment;
import com.calbeza.component.components.footer.FooterView;
import com.calbeza.component.components.gameinfo.GameInfoFragment2;
import com.calbeza.component.components.login.passcode.PasscodeHandler;
import com.calbeza.component.components.login.passcode.PasscodeSetupDialogFragment;
import com.calbeza.component.components.members_menu.MembersMenuAdapter2;
import com.calbeza.component.components.members_menu.MembersMenuFragment;
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabFragment;
import com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate.ExpiredFreeSpinsDelegate;
import com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate.MyOffersClaimedAdapterDelegate;
import com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate.UnclaimedFreeSpinsDelegate;
import com.calbeza.component.components.prize_drops.views.PrizeDropsDialog;
import com.calbeza.component.components.rooms.RoomPodViewHolder;
import com.calbeza.component.components.rooms.RoomsPageFragment;
import com.calbeza.component.components.rooms.RoomsTabController;
import com.calbeza.component.components.search.SearchFragment;
import com.calbeza.component.components.session_header.SessionHeaderDkFragment;
import com.calbeza.component.components.session_header.SessionHeaderFragment2;
import com.calbeza.component.feeds.PrizeDropsInfoModalResponse;

import app.dialog2.DecisionDialogFragment;
import app.dialog2.TitledDialogFragment;
import app.loggedin.LoggedInDialog;
import app.offers.OffersFragment;

import sessionlimit.SessionLimitRepository;

import inactivity2.InactivityDialogFragment;

import items.ItemClickHandler;

import buttons.ActionButtonHandler;

import actions.ActionHandler;

/**
 * Implements View.OnClickListener, so an instance is set directly on a view. Its public final
 * fields fix the routing for the listener's lifetime.
 */
public final class OnClickRouterSecondary implements android.view.View.OnClickListener {
    /**
     * Index into the switch below. Its meaning differs from the same number in OnClickRouter: for
     * example, kind 10 here calls DecisionDialogFragment's negative handler, while kind 7 there
     * calls its positive one.
     */
    public final int kind;
    /**
     * Cast to the selected handler's type only on click, so a mismatch with kind shows up then as
     * ClassCastException. A null target passes the cast unchanged.
     */
    public final java.lang.Object target;

    /**
     * Takes target before kind, the reverse of the field order.
     */
    public OnClickRouterSecondary(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        int i = this.kind;
        java.lang.Object obj = this.target;
        // Each case returns after its single call, so one click runs one handler and never falls
        // through.
        switch (i) {
            case 0:
                // Positive-button counterpart of kind 0 in OnClickRouter.
                BonusDialogFragment.onPositiveClick((BonusDialogFragment) obj, view);
                return;
            case 1:
                OffersFragment.onOffersIconClick((OffersFragment) obj, view);
                return;
            case 2:
                CasinoPreferencesFragment.onSortButtonClicked((CasinoPreferencesFragment) obj, view);
                return;
            case 3:
                CasinoRecentFragment.onCloseClicked((CasinoRecentFragment) obj, view);
                return;
            case 4:
                ItemClickHandler.onItemClick((ItemClickHandler) obj, view);
                return;
            case 5:
                FooterView.onGreeceFooterClick((FooterView) obj, view);
                return;
            case 6:
                GameInfoFragment2.onPlayButtonClick((GameInfoFragment2) obj, view);
                return;
            case 7:
                InactivityDialogFragment.onLogOutClick((InactivityDialogFragment) obj, view);
                return;
            case 8:
                ActionButtonHandler.onButtonClick((ActionButtonHandler) obj, view);
                return;
            case 9:
                TitledDialogFragment.handleOkClick((TitledDialogFragment) obj, view);
                return;
            case 10:
                DecisionDialogFragment.handleNegativeClick((DecisionDialogFragment) obj, view);
                return;
            case 11:
                PasscodeHandler.onCancelClick((PasscodeHandler) obj, view);
                return;
            case 12:
                PasscodeSetupDialogFragment.onSkipClick((PasscodeSetupDialogFragment) obj, view);
                return;
            case 13:
                ActionHandler.onSecondaryClick((ActionHandler) obj, view);
                return;
            case 14:
                MembersMenuFragment.onParentLayoutClicked((MembersMenuFragment) obj, view);
                return;
            case 15:
                MembersMenuAdapter2.MembersMenuViewHolder.onDepositClick((MembersMenuAdapter2.MembersMenuViewHolder) obj, view);
                return;
            case 16:
                MyOffersTabFragment.onTabSelected((MyOffersTabFragment) obj, view);
                return;
            case 17:
                MyOffersClaimedAdapterDelegate.ClaimedOfferViewHolder.onRedeemClick((MyOffersClaimedAdapterDelegate.ClaimedOfferViewHolder) obj, view);
                return;
            case 18:
                // The target here is a PrizeDropsInfoModalResponse, not the ClaimedOfferViewHolder
                // that kind 17 passes to the same holder class.
                MyOffersClaimedAdapterDelegate.ClaimedOfferViewHolder.onInfoClick((PrizeDropsInfoModalResponse) obj, view);
                return;
            case 19:
                ExpiredFreeSpinsDelegate.ExpiredFreeSpinsViewHolder.onTcLinkClicked2((ExpiredFreeSpinsDelegate.ExpiredFreeSpinsViewHolder) obj, view);
                return;
            case 20:
                UnclaimedFreeSpinsDelegate.UnclaimedFreeSpinsViewHolder.onAcceptClicked((UnclaimedFreeSpinsDelegate.UnclaimedFreeSpinsViewHolder) obj, view);
                return;
            case 21:
                SessionLimitRepository.onLimitClick((SessionLimitRepository) obj, view);
                return;
            case 22:
                LoggedInDialog.onContinueClick((LoggedInDialog) obj, view);
                return;
            case 23:
                PrizeDropsDialog.onKeepClick((PrizeDropsDialog) obj, view);
                return;
            case 24:
                // The view goes first and the target, a String, second.
                RoomPodViewHolder.onRoomClick(view, (String) obj);
                return;
            case 25:
                RoomsPageFragment.handleSortClick((RoomsPageFragment) obj, view);
                return;
            case 26:
                RoomsTabController.onTabClick((RoomsTabController) obj, view);
                return;
            case 27:
                SearchFragment.handleCancelButtonClick((SearchFragment) obj, view);
                return;
            case 28:
                SessionHeaderDkFragment.onRegulatoryHeaderLinkClick((SessionHeaderDkFragment) obj, view);
                return;
            // Any kind other than 0 to 28, including negatives, reaches this case, so the target
            // must then be a SessionHeaderFragment2.
            default:
                SessionHeaderFragment2.onResponsibleGamblingLinkClick((SessionHeaderFragment2) obj, view);
                return;
        }
    }
}
