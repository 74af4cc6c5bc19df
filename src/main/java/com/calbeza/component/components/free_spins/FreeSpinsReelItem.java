/*
 * An adapter item shown on a slot reel that can report whether it is the starting entry and can
 * copy itself through clone.
 */
package com.calbeza.component.components.free_spins;

import com.calbeza.component.adapter_framework.AdapterItem;

import org.jetbrains.annotations.NotNull;

public interface FreeSpinsReelItem extends AdapterItem, Cloneable {

    public boolean isStartItem();

    @NotNull
    FreeSpinsReelItem clone();
}
