/*
 * Turns one View.OnClickListener class into a router for many screens. Each instance stores a
 * target object and an int kind. On click, the kind selects one static handler, and the target is
 * passed to it after a cast to the type that handler expects. Kinds 0 to 28 map to fixed handlers,
 * and every other value, negative or above 28, falls to the splash-screen settings handler.
 * OnClickRouterSecondary uses the same scheme with a different table, so a kind number only has
 * meaning together with the router class it is given to.
 */
package com.calbeza.component.components.bonus_dialog;

import com.calbeza.component.components.casino.gamespage.CasinoViewPagerGamepodViewHolder;
import com.calbeza.component.components.casinonj.LimitReachedDialogFragment;
import com.calbeza.component.components.categories.CategoriesNavBarFragment;
import com.calbeza.component.components.gameinfo.GameInfoFragment;
import com.calbeza.component.components.login.passcode.PasscodeHandler;
import com.calbeza.component.components.login.passcode.PasscodeSetupDialogFragment;
import com.calbeza.component.components.members_menu.MembersMenuAdapter2;
import com.calbeza.component.components.members_menu.MembersMenuFragment;
import com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate.FreeSpinsDelegate;
import com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate.MyOffersClaimedAdapterDelegate;
import com.calbeza.component.components.members_menu.myoffers_tab.adapter_delegate.NoOffersDelegate;
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabFragment;
import com.calbeza.component.components.prize_drops.views.PrizeDropsDialog;
import com.calbeza.component.components.session_header.SessionHeaderDkFragment;
import com.calbeza.component.components.session_header.SessionHeaderRowFragment;
import com.calbeza.component.components.session_header.SessionHeaderRsFragment;
import com.calbeza.component.components.session_header.UsaSessionHeaderFragment;
import com.calbeza.component.components.slots.session_dialogs.ConfirmationDialog;
import com.calbeza.component.components.slots.session_dialogs.GameSessionDialog;
import com.calbeza.component.components.slots.session_dialogs.SessionEndDialog;
import com.calbeza.component.components.slots.session_dialogs.SessionTimeoutDialog;
import com.calbeza.component.components.slots.session_dialogs.SessionWarningDialog;
import com.calbeza.component.components.splash_screen.SplashScreenFragment;

import app.dialog2.DecisionDialogFragment;
import app.dialog2.MessageDialogFragment;
import app.loggedin.LoggedInDialog;
import app.ui.binding.SessionHeaderUsaBinding;

import banner.BannerLinkHandler;

import gamepod.GamePodViewModel;

import actions.ActionHandler;

// Dispatches a click to the handler selected by kind, passing the stored target.
public final class OnClickRouter implements android.view.View.OnClickListener {
    /**
     * Selects the handler and must match the type of target, since the cast happens only on click.
     * Example: kind 4 expects a GameInfoFragment and calls GameInfoFragment.onCloseClicked with
     * it.
     */
    public final int kind;
    /**
     * Passed to the chosen handler after a cast. A null target passes the cast and reaches the
     * handler as null. A target of the wrong type throws ClassCastException when the view is
     * clicked, not when the listener is built.
     */
    public final java.lang.Object target;

    /**
     * Takes target first and kind second. Both fields are final, so an instance always routes to
     * the same handler; a view needing another handler needs a new instance.
     */
    public OnClickRouter(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        int i = this.kind;
        java.lang.Object obj = this.target;
        // Every case returns right after its call, so exactly one handler runs per click and none
        // falls through.
        switch (i) {
            case 0:
                // Kind 0 calls the bonus dialog's negative handler; the positive one is kind 0 of
                // OnClickRouterSecondary.
                BonusDialogFragment.onNegativeClick((BonusDialogFragment) obj, view);
                return;
            case 1:
                // The target here is a GamePodViewModel, not the view holder whose static method
                // is called.
                CasinoViewPagerGamepodViewHolder.onPlayButtonClick((GamePodViewModel) obj, view);
                return;
            case 2:
                LimitReachedDialogFragment.onPositiveClick((LimitReachedDialogFragment) obj, view);
                return;
            case 3:
                CategoriesNavBarFragment.handleButtonClick((CategoriesNavBarFragment) obj, view);
                return;
            case 4:
                GameInfoFragment.onCloseClicked((GameInfoFragment) obj, view);
                return;
            case 5:
                // This handler takes the view first and the target, a String, second.
                BannerLinkHandler.onBannerClick(view, (String) obj);
                return;
            case 6:
                MessageDialogFragment.handleOkClick((MessageDialogFragment) obj, view);
                return;
            case 7:
                DecisionDialogFragment.handlePositiveClick((DecisionDialogFragment) obj, view);
                return;
            case 8:
                PasscodeHandler.onSubmitClick((PasscodeHandler) obj, view);
                return;
            case 9:
                PasscodeSetupDialogFragment.onConfirmClick((PasscodeSetupDialogFragment) obj, view);
                return;
            case 10:
                ActionHandler.onClick((ActionHandler) obj, view);
                return;
            case 11:
                MembersMenuFragment.onContainerLayoutClicked((MembersMenuFragment) obj, view);
                return;
            case 12:
                MembersMenuAdapter2.MembersMenuViewHolder.onRefreshClick((MembersMenuAdapter2.MembersMenuViewHolder) obj, view);
                return;
            case 13:
                MyOffersTabFragment.handleTabClick((MyOffersTabFragment) obj, view);
                return;
            case 14:
                MyOffersClaimedAdapterDelegate.ClaimedOfferViewHolder.onClaimClick((MyOffersClaimedAdapterDelegate.ClaimedOfferViewHolder) obj, view);
                return;
            case 15:
                NoOffersDelegate.NoOffersViewHolder.onNoOffersLinkClicked((NoOffersDelegate.NoOffersViewHolder) obj, view);
                return;
            case 16:
                FreeSpinsDelegate.FreeSpinsViewHolder2.onTcLinkClicked((FreeSpinsDelegate.FreeSpinsViewHolder2) obj, view);
                return;
            case 17:
                LoggedInDialog.onDepositClick((LoggedInDialog) obj, view);
                return;
            case 18:
                PrizeDropsDialog.onOptOutClick((PrizeDropsDialog) obj, view);
                return;
            case 19:
                SessionHeaderDkFragment.onGamblingAuthorityLinkClick((SessionHeaderDkFragment) obj, view);
                return;
            case 20:
                SessionHeaderRowFragment.openRegulatoryLink((SessionHeaderRowFragment) obj, view);
                return;
            case 21:
                SessionHeaderRsFragment.openRegulatoryLink((SessionHeaderRsFragment) obj, view);
                return;
            case 22:
                // The target here is a SessionHeaderUsaBinding rather than the fragment, unlike
                // kind 23, which passes the UsaSessionHeaderFragment itself.
                UsaSessionHeaderFragment.onClearSearchClicked((SessionHeaderUsaBinding) obj, view);
                return;
            case 23:
                UsaSessionHeaderFragment.onRegulatoryLinkClicked((UsaSessionHeaderFragment) obj, view);
                return;
            case 24:
                SessionWarningDialog.onAcknowledgeClick((SessionWarningDialog) obj, view);
                return;
            case 25:
                SessionTimeoutDialog.onDismissClick((SessionTimeoutDialog) obj, view);
                return;
            case 26:
                SessionEndDialog.onExitClick((SessionEndDialog) obj, view);
                return;
            case 27:
                GameSessionDialog.onRestrictAccessClick((GameSessionDialog) obj, view);
                return;
            case 28:
                ConfirmationDialog.onPositiveClick((ConfirmationDialog) obj, view);
                return;
            // Catch-all for any kind outside 0 to 28, for example 29 or -1. In that case the
            // target must be a SplashScreenFragment or the cast fails at click time.
            default:
                SplashScreenFragment.handleSettingsClick((SplashScreenFragment) obj, view);
                return;
        }
    }
}
