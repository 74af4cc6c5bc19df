/*
 * Routes checked-state changes to one of two handlers by kind. Kind 0 passes a GamePodViewHolder
 * and a GameDictionary to onGameInfoToggled. Any other kind passes an OnCheckedChangeListener and
 * its SwitchWithText to SwitchWithText.notifyCheckedChanged. The button and its new state are
 * forwarded unchanged.
 */
package com.calbeza.component.components.casino.search;

import android.widget.CompoundButton;

import com.calbeza.component.components.gamepod.GameDictionary;
import com.calbeza.component.widgets.SwitchWithText;

public final class SearchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object listener;
    public final Object target;
    public final int kind;

    /**
     * Unlike the other constructors here, kind comes first, followed by listener and then target.
     */
    public SearchCheckedChangeListener(int kind, Object listener, Object target) {
        this.kind = kind;
        this.listener = listener;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int kind = this.kind;
        Object target = this.target;
        Object listener = this.listener;
        switch (kind) {
            case 0:
                GamePodViewHolder.onGameInfoToggled(
                        (GamePodViewHolder) listener, (GameDictionary) target, button, isChecked);
                break;
            default:
                SwitchWithText.notifyCheckedChanged(
                        (CompoundButton.OnCheckedChangeListener) listener, (SwitchWithText) target,
                        button, isChecked);
                break;
        }
    }
}
