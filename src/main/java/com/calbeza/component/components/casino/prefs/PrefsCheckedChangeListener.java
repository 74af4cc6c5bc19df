/*
 * Relays a checked-state change to one of two handlers selected by kind. Kind 0 goes to
 * CasinoPreferencesFragment's size switch handler, and any other kind goes to
 * AltLoginAdapter.AltLoginViewHolder's fingerprint handler. The button and its new state pass
 * through unchanged, alongside the owner cast to the matching type.
 */
package com.calbeza.component.components.casino.prefs;

import android.widget.CompoundButton;

import com.calbeza.component.components.members_menu.AltLoginAdapter;

public final class PrefsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final int kind;

    public PrefsCheckedChangeListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                CasinoPreferencesFragment.onSizeSwitchCheckedChanged(
                        (CasinoPreferencesFragment) owner, button, isChecked);
                break;
            default:
                AltLoginAdapter.AltLoginViewHolder.onFingerprintCheckedChanged(
                        (AltLoginAdapter.AltLoginViewHolder) owner, button, isChecked);
                break;
        }
    }
}
