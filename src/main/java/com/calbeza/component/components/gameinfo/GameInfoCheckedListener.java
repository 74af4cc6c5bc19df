/*
 * A checked-change listener reused by three handlers: the game info favourite toggle, the
 * AltLoginAdapter passcode switch and the members menu show-balance switch. The target is stored
 * untyped and cast per kind, and the button and its new checked state are passed through
 * unchanged.
 */
package com.calbeza.component.components.gameinfo;

import android.widget.CompoundButton;

import com.calbeza.component.components.members_menu.AltLoginAdapter;
import com.calbeza.component.components.members_menu.MembersMenuShowBalanceAdapterDelegate;

public final class GameInfoCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    // Selects which handler is called and how target is cast.
    public final int kind;

    public GameInfoCheckedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checkedChanged) {
        // Kind 0 needs a GameInfoFragment and kind 1 an AltLoginViewHolder. Every other value
        // assumes a ShowBalanceViewHolder, so a wrong pairing throws ClassCastException.
        switch (kind) {
            case 0: GameInfoFragment.onFavouriteCheckedChanged((GameInfoFragment) target, compoundButton, checkedChanged); break;
            case 1: AltLoginAdapter.AltLoginViewHolder.onPasscodeCheckedChanged((AltLoginAdapter.AltLoginViewHolder) target, compoundButton, checkedChanged); break;
            default: MembersMenuShowBalanceAdapterDelegate.ShowBalanceViewHolder.onShowBalanceChecked((MembersMenuShowBalanceAdapterDelegate.ShowBalanceViewHolder) target, compoundButton, checkedChanged); break;
        }
    }
}
